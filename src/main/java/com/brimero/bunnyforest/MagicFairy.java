/*
 * Flies a single large glowing sprite, drawn as a particle trail on the foreground layer. It
 * crosses the scroll width sideways while bobbing up and down on a sine or cosine wave.
 * LoadTextures sets a random starting state. AddToScene creates the trail, which Enable and Manage
 * both use, so it must run first. When the sprite leaves the area, it restarts at the middle
 * height of the left or right edge.
 */
package com.brimero.bunnyforest;

import android.content.Context;

import java.util.Random;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class MagicFairy {
	private Random mRandom = new Random();
	
	public FireFly mFF = new FireFly();
	
	private TextureRegion textureRegion;
	
	static final int FIREFLIES_SPEED = 100;
	
	
	public void LoadTextures(Texture pMainTexture, Context pContext){
		textureRegion = TextureRegionFactory.createFromAsset(pMainTexture, pContext, "gfx/fireflies.png", 990, 0);
		// Starts at x 0..850 with scale 5. Size is the image width times 5, and Speed is 15.
		mFF.X = mRandom.nextInt(851);
		mFF.Y = mRandom.nextInt(LiveWallpaper.SCREEN_HEIGHT);
		mFF.Scale = 5.0f;
		mFF.Size = textureRegion.getWidth() * mFF.Scale;
		mFF.Speed = mFF.Scale * 3;
		
		// The two draws are independent, so alphaUp ends true only when the first gives 0 and the
		// second gives 0, one case in four.
		if(mRandom.nextInt(2) == 0) mFF.alphaUp = true;		
		if(mRandom.nextInt(2) == 1) mFF.alphaUp = false;
		
		mFF.Alpha = 1.0f;
		mFF.startQuadrant = mRandom.nextInt(2);
		// The amplitude runs from 0 to 9.5 in steps of 0.5, and the wave phase starts between 1.56
		// and 2.55.
		mFF.mSideAmplitude = (float)(mRandom.nextInt(20) * 0.5);
		mFF.mSinCounter = (float)(1.56 + mRandom.nextInt(100) * 0.01);
		mFF.mSideDir = mRandom.nextInt(2);	
	}
	
	public void AddToScene(Scene pScene){
		mFF.Trail = new PointParticleEngine(pScene, LiveWallpaper.LAYER_FOREGROUND, textureRegion);
		mFF.Trail.SetIntervals(2.0f);
		mFF.Trail.SetAlpha(0.3f, 0.01f);
		mFF.Trail.SetScale(mFF.Scale, mFF.Scale * 0.5f);
		mFF.Trail.SetColor(0.5f, 0.5f, 1.0f); 
	}	
	
	public void Enable(boolean pVisible){
		mFF.Trail.SetVisible(pVisible);
	}
	
	private void Move(FireFly p){
		if(p.startQuadrant == 0)
			p.X += LiveWallpaper.mFPSFactor * (p.Speed + FIREFLIES_SPEED);
		if(p.startQuadrant == 1)
			p.X -= LiveWallpaper.mFPSFactor * (p.Speed + FIREFLIES_SPEED);
		
		// For example, with mFPSFactor 0.03 the step is 0.03 × 115 = 3.45 units sideways and
		// 0.0345 added to the phase. Vertical motion follows the sine or the cosine of that phase,
		// depending on mSideDir.
		p.mSinCounter += LiveWallpaper.mFPSFactor * (p.Speed + FIREFLIES_SPEED) * 0.01f;
		if( p.mSideDir == 0 ) p.Y += Math.sin(p.mSinCounter) * p.mSideAmplitude * LiveWallpaper.mFPSFactor * (p.Speed + FIREFLIES_SPEED) * 0.25 ;
		if( p.mSideDir == 1 ) p.Y += Math.cos(p.mSinCounter) * p.mSideAmplitude * LiveWallpaper.mFPSFactor * (p.Speed + FIREFLIES_SPEED) * 0.25 ;	
	}
	
	private void CheckBoundary(FireFly p, float width, float height){		
		// On leaving the area, a new direction is drawn: 0 starts at x -10 moving right, and 1
		// starts at SCROLL_WIDTH moving left. Both start at y 400.
		if(p.X > SmoothCamera.SCROLL_WIDTH || p.X + width < 0 || p.Y > LiveWallpaper.SCREEN_HEIGHT || p.Y + height < 0){
			p.startQuadrant = mRandom.nextInt(2);
			
			if(p.startQuadrant == 0)
				{p.X= -10;  p.Y = 400;}
			if(p.startQuadrant == 1)
				{p.X = SmoothCamera.SCROLL_WIDTH;	 p.Y = 400;} 			
		}
	}	
	
	public void Manage(){
		if(!Settings.mMagicFairy)
			return;
		
		Move(mFF);
		CheckBoundary(mFF, mFF.Size, mFF.Size);		
		// The trail is placed in screen space by adding the camera scroll to X.
		mFF.Trail.MoveParticles(SmoothCamera.Pos + mFF.X,  mFF.Y);		
	}	
	
	/**
	 * State of one flying sprite. Trail is private, but the outer class can still reach it.
	 */
	public class FireFly {	
		float X;
		float Y;
		float Speed;
		float Size;
		float Alpha;
		int Layer;	
		float Scale;
		private PointParticleEngine Trail;
		boolean alphaUp;
		int startQuadrant;
		float mSinCounter;
		float mSideAmplitude;
		int mSideDir;
	}	
	
	private void ResizeSpriteSize(BaseSprite pSprite, float Size) {
		pSprite.setWidth(pSprite.getWidth() * Size);
		pSprite.setHeight(pSprite.getHeight() * Size);
	}
}
