/*
 * Animates 35 glowing fireflies that drift up or down the scene with a sideways wobble while
 * pulsing their alpha, respawning at the entry edge once they leave. LoadTextures fills the static
 * mFF array with random parameters, and AddToScene creates additively blended sprites on the scene
 * root. Manage, called each frame, moves, bounds-checks and fades each firefly, then places it
 * offset by SmoothCamera.Pos.
 */
package com.brimero.bunnyforest;

import android.content.Context;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class FireFlies
{
	class FireFly
	{
		Sprite sprite;
		int Layer;
		float X, Y, Size;
		float Scale;
		float Speed;
		float Alpha;
		boolean alphaUp;
		int startQuadrant; // 0 = top to bottom, 1 = bottom to top
		int mSideDir;
		float mSideAmplitude;
		double mSinCounter;
	}
	static final int FIREFLY_MAX_COUNT = 35;
	static final int FIREFLY_SPEED = 30;
	private Random mRandom = new Random();
	private TextureRegion textureRegion;
	public static FireFly mFF[] = new FireFly[FIREFLY_MAX_COUNT];
	
	public void LoadTextures(Texture pMainTexture, Context pContext)
	{
		this.textureRegion = TextureRegionFactory.createFromAsset(pMainTexture, pContext, "gfx/fireflies.png", 990, 0);
		for (int i = 0; i < FIREFLY_MAX_COUNT; i++)
		{
			this.mFF[i] = new FireFly();
			this.mFF[i].X = mRandom.nextInt(851);
			this.mFF[i].Y = mRandom.nextInt(LiveWallpaper.SCREEN_HEIGHT);
			// Scale lies in [0.1, 1.1); Size and Speed follow from it, so a scale of 1 gives Speed
			// 3 and a vertical rate of 33 per mFPSFactor unit.
			this.mFF[i].Scale = 0.1f + this.mRandom.nextFloat();
			this.mFF[i].Size = this.textureRegion.getWidth() * this.mFF[i].Scale;
			this.mFF[i].Speed = this.mFF[i].Scale * 3;
			// alphaUp ends true only when both draws are 0.
			if (this.mRandom.nextInt(2) == 0) this.mFF[i].alphaUp = true;
			if (this.mRandom.nextInt(2) == 1) this.mFF[i].alphaUp = false;
			this.mFF[i].Alpha = this.mRandom.nextFloat();
			
			this.mFF[i].startQuadrant = this.mRandom.nextInt(2);
			this.mFF[i].mSideAmplitude = (float) (0.5 * this.mRandom.nextInt(20));
	        this.mFF[i].mSinCounter = 1.56 + 0.01 * this.mRandom.nextInt(100);
			this.mFF[i].mSideDir = this.mRandom.nextInt(2);
		}
	}
	public void AddToScene(Scene pScene)
	{
		for (int i = 0; i < FIREFLY_MAX_COUNT; i++)
		{
			this.mFF[i].sprite = new Sprite(this.mFF[i].X, this.mFF[i].Y, this.textureRegion);
			// GL_SRC_ALPHA with GL_ONE adds each sprite's colour to what is behind it, so
			// overlapping fireflies brighten.
			this.mFF[i].sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			this.mFF[i].sprite.setScale(this.mFF[i].Scale);
			pScene.attachChild(this.mFF[i].sprite);
		}
	}
	public void Enable(boolean pVisible)
	{
		for (int i = 0; i < FIREFLY_MAX_COUNT; i++)
		{
			this.mFF[i].sprite.setVisible(pVisible);
		}
	}
	/**
	 * Ramps alpha by mFPSFactor and bounces between 0 and 1, clamping the overshoot; e.g. 0.9
	 * rising with factor 0.2 becomes 1.1, is clamped to 1 and turns downward.
	 */
	private void DynamicAlpha(FireFly ff)
	{
		if (ff.alphaUp) ff.Alpha += LiveWallpaper.mFPSFactor;
		if (!ff.alphaUp) ff.Alpha -= LiveWallpaper.mFPSFactor;
		if (ff.Alpha > 1)
		{
			ff.alphaUp = false;
			ff.Alpha = 1;
		}
		if (ff.Alpha < 0)
		{
			ff.alphaUp = true;
			ff.Alpha = 0;
		}
		ff.sprite.setAlpha(ff.Alpha);
	}
	private void Move(FireFly p)
	{
		// top to bottom
		if (p.startQuadrant == 0) p.Y += (FIREFLY_SPEED + p.Speed) * LiveWallpaper.mFPSFactor;
		// bottom to top
		if (p.startQuadrant == 1) p.Y -= (FIREFLY_SPEED + p.Speed) * LiveWallpaper.mFPSFactor;
		p.mSinCounter += 0.01 * (FIREFLY_SPEED + p.Speed) * LiveWallpaper.mFPSFactor;
		// Sideways step scales with amplitude, vertical speed and 0.25; amplitude 9.5 at speed 33
		// gives up to about 78 per unit.
		if (p.mSideDir == 0) p.X += Math.sin(p.mSinCounter) * p.mSideAmplitude * LiveWallpaper.mFPSFactor * (FIREFLY_SPEED + p.Speed) * 0.25;
		if (p.mSideDir == 1) p.X += Math.cos(p.mSinCounter) * p.mSideAmplitude * LiveWallpaper.mFPSFactor * (FIREFLY_SPEED + p.Speed) * 0.25;
		
	}
	/**
	 * Only the exit edge for the current direction is tested vertically. The firefly re-enters
	 * just above the top (Y = -Size) or at SCREEN_HEIGHT with a new random X and alpha, keeping
	 * its direction.
	 */
	private void CheckBoundary(FireFly p, float width, float height)
	{
		if (p.startQuadrant == 0 && (p.X > SmoothCamera.SCROLL_WIDTH || p.X + width < 0 || p.Y > LiveWallpaper.SCREEN_HEIGHT))
		{
			p.X = this.mRandom.nextInt(851);
			p.Y = -p.Size;
			p.Alpha = this.mRandom.nextFloat();
		}
		if (p.startQuadrant == 1 && (p.X > SmoothCamera.SCROLL_WIDTH || p.X + width < 0 || p.Y + height < 0))
		{
			p.X = this.mRandom.nextInt(851);
			p.Y = LiveWallpaper.SCREEN_HEIGHT;
			p.Alpha = this.mRandom.nextFloat();
		}
	}
	public void Manage()
	{
		if (Settings.mFireFlies)
		{
			for (int i = 0; i < FIREFLY_MAX_COUNT; i++)
			{
				this.Move(this.mFF[i]);
				this.CheckBoundary(this.mFF[i], this.mFF[i].Size, this.mFF[i].Size);
				this.DynamicAlpha(this.mFF[i]);
				this.mFF[i].sprite.setPosition(SmoothCamera.Pos + this.mFF[i].X, this.mFF[i].Y);
			}
		}
	}
}
