/*
 * Animates five falling leaf sprites of two colours, each with its state kept in a Petals record.
 * Each frame they drift left and down and spin, with every step scaled by the frame time
 * LiveWallpaper.mFPSFactor. A leaf that leaves the screen waits a random delay, then respawns just
 * above the top. Movement happens only while Settings.mLeaves is true, and AddToScene must run
 * before Manage, Enable or SetVisible.
 */
package com.brimero.bunnyforest;

import android.content.Context;

import java.util.Random;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class Leaves {	
	private TextureRegion[] texRegLeaves = new TextureRegion[LEAVES_TYPE_COUNT];
	/**
	 * Static, so every Leaves instance shares it, and each AddToScene call replaces its contents.
	 */
	public static Petals[] mPetals = new Petals[Leaves.LEAVES_COUNT];
	Random mRandom = new Random();
	static final int LEAVES_COUNT = 5;
	static final int LEAVES_TYPE_COUNT = 2;
	static final int LEAVES_SPEED = 180;
	private float touchActiveArea;	
	
	public void LoadTextures(Texture mMainTexture, Context context) {		
		texRegLeaves[0] = TextureRegionFactory.createFromAsset(mMainTexture, context, "gfx/leave_red.png", 992, 34);
		texRegLeaves[1] = TextureRegionFactory.createFromAsset(mMainTexture, context, "gfx/leave_blue.png", 992, 75);
	}
	
	public void AddToScene(Scene mScene) {
		touchActiveArea = (float)(LiveWallpaper.mRealScreenWidth * 0.25);
		
		for(int i = 0 ; i < LEAVES_COUNT ; i++){
			mPetals[i] = new Petals();
			mPetals[i].type = 0;
			// Indices 0 to 2 use the red image (type 0) and indices 3 and 4 use the blue one (type
			// 1).
			if(i > 2)
				mPetals[i].type = 1;
			if(mPetals[i].type == 0)
				mPetals[i].X = mRandom.nextInt(457);
			
			if(mPetals[i].type == 1)
				mPetals[i].X = 457 + mRandom.nextInt(394);

			mPetals[i].Y = mRandom.nextInt(LiveWallpaper.SCREEN_HEIGHT);
			mPetals[i].Scale = 1.2f;
			// delayTime runs from 2 to 6 seconds, and SideSpeed from 0.2 to 1.1 in steps of 0.1.
			mPetals[i].delayTime = 2 + mRandom.nextInt(5);
			mPetals[i].SideSpeed = 0.2f + mRandom.nextInt(10) * 0.1f; 
			
			// rotSpeed is 40 to 80 degrees per second. rotDir is drawn as 1 or 2, and 2 becomes -1
			// to spin the other way.
			mPetals[i].rotSpeed = (mRandom.nextFloat() + 1.0f) * 40;
			mPetals[i].rotAngle = mRandom.nextInt(360);
			mPetals[i].rotDir = mRandom.nextInt(2) + 1;
			if(mPetals[i].rotDir == 2)		
				mPetals[i].rotDir = -1;
					
			mPetals[i].sprite = new Sprite(mPetals[i].X, mPetals[i].Y, texRegLeaves[mPetals[i].type])
			{
					@Override
					public void setAlpha(float pAlpha){
						super.setAlpha(pAlpha);
						super.setColor(pAlpha, pAlpha, pAlpha);
					}
					
			};

			ResizeSpriteSize(mPetals[i].sprite, 1.2f);
			// These sizes, taken after the 1.2 scale, are the margins that CheckBoundary uses.
			mPetals[i].Width = mPetals[i].sprite.getWidth();
			mPetals[i].Height = mPetals[i].sprite.getHeight();
			mScene.getChild(LiveWallpaper.LAYER_MIDLE2).attachChild(mPetals[i].sprite);
		}
	}	
	
	public void  Enable(boolean pVisible){
		for(int i = 0 ; i < LEAVES_COUNT ; i++){
			mPetals[i].sprite.setVisible(pVisible);
		}		
	}
	
	public void Manage(){
		if(!Settings.mLeaves)
			return;
		for(int i = 0 ; i < LEAVES_COUNT ; i++){
			// For example, with mFPSFactor 0.03, Scale 1.2 and SideSpeed 0.5, X drops by 3.24 and
			// Y grows by 6.48 this frame.
			mPetals[i].X -= LiveWallpaper.mFPSFactor * mPetals[i].Scale * mPetals[i].SideSpeed * LEAVES_SPEED;			
			mPetals[i].Y +=  LiveWallpaper.mFPSFactor * mPetals[i].Scale * LEAVES_SPEED;
			
			mPetals[i].rotAngle += LiveWallpaper.mFPSFactor * mPetals[i].rotDir * mPetals[i].rotSpeed;
			
			mPetals[i].sprite.setPosition(SmoothCamera.Pos + mPetals[i].X, mPetals[i].Y); 
			mPetals[i].sprite.setRotation(mPetals[i].rotAngle);
			// CheckBoundary changes p in place and returns that same object.
			mPetals[i] = CheckBoundary(mPetals[i]);
		}	
	}
	
	public class Petals {
		float Width;
		float Height;
		float X;
		float Y;
		float Scale;
		float rotAngle;
		float rotSpeed;
		int rotDir;
		Sprite sprite;	
		float SideSpeed;
		float timer;
		int type;
		int delayTime;
	}
	
	private Petals CheckBoundary(Petals p){
	
		// The left test reduces to p.X < 0. The bottom test fires once the top of the leaf is
		// below 800. The timer counts seconds only while the leaf is outside.
		if( p.X-p.Width < (-p.Width) || p.Y - p.Height > LiveWallpaper.SCREEN_HEIGHT){
			p.timer += LiveWallpaper.mFPSFactor;			 
		}
		
		// Respawns 20 units above the top: type 0 at x 250..499, type 1 at x 600..849. It also
		// draws a new speed and delay.
		if( p.timer  > p.delayTime){
			
			if(p.type == 0)
				p.X = 250 + mRandom.nextInt(250);
			
			if(p.type == 1)
				p.X = 600 + mRandom.nextInt(250);
			
			p.Y = -20;
			p.SideSpeed = 0.2f +  mRandom.nextInt(10) * 0.1f;
			p.delayTime = 2 + mRandom.nextInt(5);
			p.timer = 0;
		}
		
		return p;		
	}
	
	/**
	 * Does the same as Enable.
	 */
	public void SetVisible(boolean pVisible){
		for(int i = 0 ; i < LEAVES_COUNT ; i++)
			mPetals[i].sprite.setVisible(pVisible);
	}
	
	private void ResizeSpriteSize(Sprite pSprite, float Size) {
		pSprite.setWidth(pSprite.getWidth() * Size);
		pSprite.setHeight(pSprite.getHeight() * Size);
	}
}
