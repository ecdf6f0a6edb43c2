/*
 * Animates 20 additively blended raindrop sprites on the foreground layer. Each drop falls at
 * RAIN_SPEED times its own random factor between 1 and 2, and once it passes the bottom it wraps
 * to just above the top at a new random X. The order is LoadTextures to create the texture and
 * drop objects, then AddToScene to create the sprites and start positions, then Manage each frame.
 * Manage offsets every drop horizontally by SmoothCamera.Pos.
 */
package com.brimero.bunnyforest;

import android.content.Context;
import android.opengl.GLES11;

import java.util.Random;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class Rain 
{	
	private RainDrop[] mR;
	private Random mRandom = new Random();
	
	private TextureRegion texRegion;
	
	final static int RAINDROP_COUNT = 20;
	final static int RAIN_SPEED = 700;
	
	public Rain()
	{
		mR = new RainDrop[RAINDROP_COUNT];
	}
	
	public void LoadTextures(Texture pMainTexture, Context pContext)
	{
		texRegion = TextureRegionFactory.createFromAsset(pMainTexture, pContext, "gfx/raindrop.png", 1003, 113);
		
		for(int i=0;i<RAINDROP_COUNT;i++)
			mR[i] = new RainDrop();
	}
	
	public void AddToScene(Scene pScene)
	{
		for (int i = 0; i < RAINDROP_COUNT; i++) 
		{
			// X is drawn from 0 to 850 inclusive, and Y anywhere on screen, so drops start spread
			// out rather than in one band.
			mR[i].X = mRandom.nextInt(851);
			mR[i].Y = mRandom.nextInt(LiveWallpaper.SCREEN_HEIGHT);
			mR[i].sprite = new Sprite(mR[i].X, mR[i].Y, texRegion);
			mR[i].sprite.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE);
			mR[i].speed = mRandom.nextFloat() + 1.0f; 
			
            pScene.getChild(LiveWallpaper.LAYER_FOREGROUND).attachChild(mR[i].sprite);
		}
	}
	
	public void Enable(boolean pVisible) 
	{
		for (int i = 0; i < RAINDROP_COUNT; i++) 
			mR[i].sprite.setVisible(pVisible);		
	}
	
	private void Move(int i)
	{		
        // Distance scales with the frame factor; for example, factor 0.02 and speed 1.5 moves
        // 0.02*700*1.5 = 21 pixels.
        mR[i].Y += LiveWallpaper.mFPSFactor * RAIN_SPEED * mR[i].speed;
        
        // drop fell below the screen: restart it above the top at a new X
        if(mR[i].Y > LiveWallpaper.SCREEN_HEIGHT)
        {
          	mR[i].X = mRandom.nextInt(851);
        	mR[i].Y = -10;
        }
	}
	
	public void Manage()
	{		
		for (int i = 0; i < RAINDROP_COUNT; i++) 
		{	
			Move(i);			
			mR[i].sprite.setPosition(SmoothCamera.Pos+mR[i].X,mR[i].Y);
		}
	}
	
	private void ResizeSpriteSize(BaseSprite pSprite, float Size)
	{
		pSprite.setWidth(pSprite.getWidth() * Size);
		pSprite.setHeight(pSprite.getHeight() * Size);
	}
	
	class RainDrop
	{
		float X;
		float Y;
		float alpha;
		float speed;
		Sprite sprite;
	}
}
