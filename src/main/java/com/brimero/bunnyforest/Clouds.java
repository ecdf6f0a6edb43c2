/*
 * Draws two background cloud layers as UVSprites and feeds each a different per-frame amount
 * through MoveUVCoords, so the layers drift at different rates. LoadTextures must run before
 * AddToScene, which must run before Manage.
 */
package com.brimero.bunnyforest;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.util.GLHelper;

public class Clouds
{
    private float uu;
	private UVSprite sprite_Cloud0;
	private UVSprite sprite_Cloud1;
	private TextureRegion texRegion_Cloud0;
	private TextureRegion texRegion_Cloud1;
	public void LoadTextures(Texture pMainTexture0, Texture pMainTexture1, Context pContext)
	{
		this.texRegion_Cloud0 = TextureRegionFactory.createFromAsset(pMainTexture0, pContext, "gfx/cloud0.png", 0, 0);
		this.texRegion_Cloud1 = TextureRegionFactory.createFromAsset(pMainTexture1, pContext, "gfx/cloud1.png", 0, 0);
	}
	public void AddToScene(Scene pScene)
	{
		// onInitDraw enables texturing, the texture-coordinate array and dithering before each
		// sprite draws.
		this.sprite_Cloud0 = new UVSprite(0, 120, 512, 256, this.texRegion_Cloud0)
    	{
        	@Override
            protected void onInitDraw(GL10 pGL)
            {
                super.onInitDraw(pGL);
                GLHelper.enableTextures(pGL);
                GLHelper.enableTexCoordArray(pGL);
                GLHelper.enableDither(pGL);
            }
        };
        // Scales 512×256 to about 856×428; the resize multiplies the current size, so calling it
        // again would compound.
        ResizeUVSpriteSize(this.sprite_Cloud0, 1.672f);
        // A one-time shift of 20, applied only to the first layer before any per-frame drift.
        this.sprite_Cloud0.MoveUVCoords(20f, 0);
        
        this.sprite_Cloud1 = new UVSprite(0, 214, 512, 256, this.texRegion_Cloud1)
        {
        	@Override
        	protected void onInitDraw(GL10 pGL)
        	{
        		super.onInitDraw(pGL);
        		GLHelper.enableTextures(pGL);
        		GLHelper.enableTexCoordArray(pGL);
        		GLHelper.enableDither(pGL);
        	}
        };
        // 512×256 becomes 896×448.
        ResizeUVSpriteSize(this.sprite_Cloud1, 1.75f);
        
        pScene.getChild(LiveWallpaper.LAYER_BACKGROUND).attachChild(this.sprite_Cloud0);
        pScene.getChild(LiveWallpaper.LAYER_BACKGROUND).attachChild(this.sprite_Cloud1);
	}
	public void Manage()
	{
		this.sprite_Cloud0.MoveUVCoords(0.008f * LiveWallpaper.mFPSFactor, 0f);
		// Amounts scale with mFPSFactor; the second layer is fed 0.015/0.008, about 1.9 times as
		// much as the first.
		this.sprite_Cloud1.MoveUVCoords(0.015f * LiveWallpaper.mFPSFactor, 0f);
	}
	private void ResizeUVSpriteSize(BaseSprite pSprite, float Size)
	{
		pSprite.setWidth(pSprite.getWidth() * Size);
		pSprite.setHeight(pSprite.getHeight() * Size);
	}
}
