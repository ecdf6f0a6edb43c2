// Stand-in of AndEngine GLES1 (no registry serves it): only what this project calls.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** A sprite one tile in size that steps to the next tile each time its frame time has passed. */
public class AnimatedSprite extends BaseSprite {
	private final int mTileCount;
	private int mCurrentTileIndex;
	private long mFrameDurationMillis;
	private float mFrameProgressMillis;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public AnimatedSprite animate(final long pFrameDurationMillis) {
		this.mFrameDurationMillis = pFrameDurationMillis;
		this.mFrameProgressMillis = 0;
		return this;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mFrameDurationMillis > 0) {
			this.mFrameProgressMillis += pSecondsElapsed * 1000;
			while (this.mFrameProgressMillis >= this.mFrameDurationMillis) {
				this.mFrameProgressMillis -= this.mFrameDurationMillis;
				this.mCurrentTileIndex = (this.mCurrentTileIndex + 1) % this.mTileCount;
			}
		}
	}
}
