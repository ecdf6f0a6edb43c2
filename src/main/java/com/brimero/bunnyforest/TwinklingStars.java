/*
 * Flickers six star sprites on the background layer, placed at fixed coordinates. LoadTextures
 * creates the Star holders, so it must run before AddToScene, which gives each one a sprite,
 * additive blending and random start state. Manage runs only while Settings.mStars is set; it
 * switches each star between alpha 1 and 0.3 at random, at most about every 30 ms. Enable shows or
 * hides all six sprites.
 */
package com.brimero.bunnyforest;

import android.content.Context;
import android.opengl.GLES10;

import java.util.Random;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class TwinklingStars 
{
	private TextureRegion texRegion;	
	private Random mRandom = new Random();
	
	static final int STAR_COUNT = 6;
	
	public Star[] mStar = new Star[STAR_COUNT];

	class Star
	{
		float X;
		float Y;
		float Alpha;
		int r;
		boolean alphaUp;
		long twitchTimer;
		
	    Sprite sprite;
	    
	    private void Init()
		{
			X = sprite.getX();
			Y = sprite.getY();
			Alpha = mRandom.nextFloat();
			alphaUp = mRandom.nextBoolean();
			r = mRandom.nextInt(2);
			// Random start offsets up to 29 ms keep the stars from all flipping on the same frame.
			twitchTimer = System.currentTimeMillis() + mRandom.nextInt(30);
		}
	}
	
	public void LoadTextures(Texture pMainTexture, Context pContext) 
	{		
		// Cut from the shared texture at 989,113.
		texRegion = TextureRegionFactory.createFromAsset(pMainTexture, pContext, 
				"gfx/twinkling_star.png", 989, 113);
		
		
		for(int i=0; i<STAR_COUNT; i++)
		{
			mStar[i] = new Star();
		}
	}
	
	public void AddToScene(Scene pScene)
	{		
		mStar[0].sprite = new Sprite(67, 82, texRegion);
		mStar[1].sprite = new Sprite(26, 139, texRegion);
		mStar[2].sprite = new Sprite(103, 202, texRegion);
		mStar[3].sprite = new Sprite(160, 250, texRegion);
		mStar[4].sprite = new Sprite(57, 244, texRegion);
		mStar[5].sprite = new Sprite(209, 212, texRegion);
		
		
		for(int i=0; i<STAR_COUNT; i++)
	    {
			pScene.getChild(LiveWallpaper.LAYER_BACKGROUND).attachChild(mStar[i].sprite);	
			// GL_SRC_ALPHA with GL_ONE adds the star's colour onto what is behind it, so stars
			// only brighten the background.
			mStar[i].sprite.setBlendFunction(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE);
			// Init reads the sprite position, so it must follow the sprite assignment.
			mStar[i].Init();
	    	
	    }	
	}
	
	public void Enable(boolean pVisible)
	{
		for(int i=0; i<STAR_COUNT; i++)
	    {
			mStar[i].sprite.setVisible(pVisible);
	    }			
	}
		
	private void Twitching(Star p)
	{				
		// Each star re-rolls only after more than 30 ms since its last roll; r picks full alpha
		// (0) or dim alpha (1).
		if(System.currentTimeMillis() - p.twitchTimer > 30)
		{	
			p.twitchTimer = System.currentTimeMillis();
			p.r = mRandom.nextInt(2);
			if(p.r==0) p.sprite.setAlpha(1f);
			if(p.r==1) p.sprite.setAlpha(0.3f);
		}
	}
	
	public void Manage()
	{
		if(!Settings.mStars) return;
		for(int i=0; i<STAR_COUNT; i++)
		{
			Twitching(mStar[i]);
		}

	}
	
	private void ResizeSpriteSize(BaseSprite pSprite, float Size)
	{         
        pSprite.setWidth(pSprite.getWidth() * (Size));                 
        pSprite.setHeight(pSprite.getHeight() * (Size));        
    }
}
