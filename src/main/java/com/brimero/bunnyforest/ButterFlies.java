/*
 * Animates two butterflies that fly horizontally across the scrollable scene with a vertical sine
 * or cosine wobble, respawning at an edge once they leave the bounds. LoadTextures must run first
 * to create the state with random parameters. AddToScene then makes looping animated sprites on
 * the foreground layer. Manage, called each frame, moves, bounds-checks and places each one offset
 * by SmoothCamera.Pos.
 */
package com.brimero.bunnyforest;

import android.content.Context;

import java.util.Random;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ButterFlies
{	
	static final int BUTTERFLIE_COUNT = 2;
	static final int BUTTERFLIE_SPEED = 90;
	
	class ButterFlie
	{
		AnimatedSprite sprite;
		float X, Y, Size;
		float Speed;
		float Scale;
		int startQuadrant;
		int spriteDir;
		int mSideDir;
		float mSideAmplitude;
		double mSinCounter;
	}
	private Random mRandom = new Random();
	private TiledTextureRegion mTextureRegion_butterFlie;
	private ButterFlie mB[] = new ButterFlie[BUTTERFLIE_COUNT];
	
	public void LoadTextures(Texture pMainTexture, Context pContext)
	{
        // 2 columns by 1 row gives two animation frames, cycled every 100 ms in AddToScene.
        mTextureRegion_butterFlie = TextureRegionFactory.createTiledFromAsset(pMainTexture, pContext, "gfx/blfy_anim.png", 318, 463, 2, 1);
        for (int i = 0; i < BUTTERFLIE_COUNT; i++)
        {
        	this.mB[i] = new ButterFlie();
        	// Ranges: X 0 to 850, amplitude 0 to 9.5 in steps of 0.5, phase 1.56 to 2.55, Speed in
        	// [1, 2).
        	this.mB[i].X = this.mRandom.nextInt(851);
        	this.mB[i].Y = this.mRandom.nextInt(LiveWallpaper.SCREEN_HEIGHT);
        	this.mB[i].startQuadrant = this.mRandom.nextInt(2);
        	this.mB[i].mSideAmplitude = (float) (0.5 * this.mRandom.nextInt(20));
        	this.mB[i].mSinCounter = 1.56 + 0.01 * this.mRandom.nextInt(100);
        	this.mB[i].mSideDir = this.mRandom.nextInt(2);
        	this.mB[i].Speed = 1 + this.mRandom.nextFloat();
        }
	}
	public void AddToScene(Scene pScene)
	{
		for (int i = 0; i < BUTTERFLIE_COUNT; i++)
		{
			this.mB[i].sprite = new AnimatedSprite(this.mB[i].X, this.mB[i].Y, this.mTextureRegion_butterFlie);
			this.mB[i].sprite.animate(100);
			// Rotating by -180 flips the sprite for left-to-right flight; right-to-left uses
			// rotation 0.
			if (this.mB[i].startQuadrant == 0) this.mB[i].sprite.setRotation(-180);
			pScene.getChild(LiveWallpaper.LAYER_FOREGROUND).attachChild(this.mB[i].sprite);
		}
	}
	public void Enable(boolean pVisible)
	{
		for (int i = 0; i < BUTTERFLIE_COUNT; i++)
		{
			this.mB[i].sprite.setVisible(pVisible);
		}
	}
	/**
	 * Horizontal step is Speed*90*factor, e.g. Speed 1.5 moves 135 per unit. Vertical wobble adds
	 * sin or cos of an advancing phase times amplitude*20, so amplitude 9.5 gives up to 190 per
	 * unit.
	 */
	private void Move(ButterFlie p)
	{
		// left to right
		if (p.startQuadrant == 0) p.X += p.Speed * BUTTERFLIE_SPEED * LiveWallpaper.mFPSFactor;
		// right to left
		if (p.startQuadrant == 1) p.X -= p.Speed * BUTTERFLIE_SPEED * LiveWallpaper.mFPSFactor;
		
		p.mSinCounter += 0.01f * (BUTTERFLIE_SPEED + p.Speed) * LiveWallpaper.mFPSFactor;
		if (p.mSideDir == 0) p.Y += Math.sin(p.mSinCounter) * p.mSideAmplitude * LiveWallpaper.mFPSFactor * 20;
		if (p.mSideDir == 1) p.Y += Math.cos(p.mSinCounter) * p.mSideAmplitude * LiveWallpaper.mFPSFactor * 20;
	}
	/**
	 * Respawns once the butterfly leaves the box from -200 to SCROLL_WIDTH horizontally and the
	 * screen height vertically, choosing a new direction and entering at y 400. A right-hand start
	 * exactly at SCROLL_WIDTH does not retrigger because the test is strict, and mSideDir and
	 * mSinCounter carry over.
	 */
	private void CheckBoundary(ButterFlie p, float width, float height)
	{
		if (p.X > SmoothCamera.SCROLL_WIDTH || p.X + width < -200 || p.Y > LiveWallpaper.SCREEN_HEIGHT || p.Y + height < 0)
		{
			p.startQuadrant = this.mRandom.nextInt(2);
			// left to right
			if (p.startQuadrant == 0)
			{
				p.X = -30;
				p.Y = 400;
				p.sprite.setRotation(-180);
				// re- randomize
				p.mSideAmplitude = (float) (0.5 * this.mRandom.nextInt(20));
				p.Speed = 1 + this.mRandom.nextFloat();
			}
			// right to left
			if (p.startQuadrant == 1)
			{
				p.X = SmoothCamera.SCROLL_WIDTH;
				p.Y = 400;
				p.sprite.setRotation(0);
				// re- randomize
				p.mSideAmplitude = (float) (0.5 * this.mRandom.nextInt(20));
				p.Speed = 1 + this.mRandom.nextFloat();
			}
		}
	}
	public void Manage()
	{
		if (Settings.mButterFlies)
		{
			for (int i = 0; i < BUTTERFLIE_COUNT; i++)
			{
				this.Move(this.mB[i]);
				this.CheckBoundary(this.mB[i], this.mB[i].Size, this.mB[i].Size);
				// Positions are kept in scene coordinates and offset by SmoothCamera.Pos when
				// placed.
				this.mB[i].sprite.setPosition(SmoothCamera.Pos + this.mB[i].X, this.mB[i].Y);
			}
		}
	}
	private void ResizeSpriteSize(BaseSprite pSprite, float Size)
	{
		pSprite.setWidth(pSprite.getWidth() * Size);
		pSprite.setHeight(pSprite.getHeight() * Size);
	}
}
