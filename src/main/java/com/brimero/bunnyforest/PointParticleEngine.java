/*
 * Drives a pool of 50 additively blended sprites that launch one after another from a given centre
 * point. Each particle starts at the configured scale and alpha, then shrinks and fades by one
 * step every time any particle launches. Callers configure the engine with SetIntervals, SetScale
 * and SetAlpha, then call MoveParticles once per frame. A shared timer advances each call and,
 * once it reaches the whole cycle length, resets and rearms every particle.
 */
package com.brimero.bunnyforest;

import android.opengl.GLES11;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class PointParticleEngine 
{
	private float mCurScale;
	private float mInterval;
	
	private float mScaleStart;
	private float mScaleStep;
	
	private float mAlphaStart;
	float mAlphaStep;
	
	private float mAlphaEnd;
	
	float mIntervalTimer;
		
	final static int SPRITE_COUNT = 50;
	
	particle[] mParticles = new particle[SPRITE_COUNT];
		
	public PointParticleEngine(Scene scene, int Layer, TextureRegion paintParticle)
	{
        for(int i=0;i<SPRITE_COUNT;i++)
        {
        	mParticles[i] = new particle();
        	
        	mParticles[i].sprite = new Sprite(100,100, paintParticle);
        	// GL_SRC_ALPHA with GL_ONE adds colour, so overlapping particles brighten instead of
        	// covering each other.
        	mParticles[i].sprite.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE);
        	scene.getChild(Layer).attachChild(mParticles[i].sprite);
        }
	}
	
	public void SetIntervals(float interval)
	{
		mInterval = interval;		
		// Particle i gets launch time (i+1)*interval; for example, interval 2 gives 2, 4, ... 100
		// against a cycle length of 50*2 = 100.
		float tmp = mInterval;
        for(int i=0;i<SPRITE_COUNT;i++)
        {
        	mParticles[i].IntervalTime = tmp;
        	tmp+=mInterval;
        }
	}
	
	public void SetScale(float scaleStart, float scaleEnd)
	{
		mScaleStart = scaleStart;
		// The range is spread over 50 steps, and abs makes the scale always shrink; for example,
		// 1.0 to 0.2 gives a step of 0.8/50 = 0.016.
		mScaleStep = Math.abs(scaleStart-scaleEnd)/SPRITE_COUNT;
	}
	
	public void SetAlpha(float alphaStart, float alphaEnd)
	{
		mAlphaStart = alphaStart;
		mAlphaStep = Math.abs(alphaStart-alphaEnd)/SPRITE_COUNT;
	}
	
	public void SetColor(float Red, float Green, float Blue)
	{
        for(int i=0;i<SPRITE_COUNT;i++)
        {
        	mParticles[i].sprite.setColor(Red, Green, Blue);
        }
	}
	
	public void SetVisible(boolean pVisible)
	{
        for(int i=0;i<SPRITE_COUNT;i++)
        {
        	mParticles[i].sprite.setVisible(pVisible);
        }
	}
	
	public void MoveParticles(float CenterX, float CenterY)
	{
		// The timer grows by 100*mFPSFactor per call, so cycle speed follows frame timing rather
		// than frame count.
		if(mIntervalTimer < mInterval*SPRITE_COUNT)
			mIntervalTimer += 100 * LiveWallpaper.mFPSFactor; //speed
		else
		{
			mIntervalTimer = 0.0f;
			for(int i=0;i<SPRITE_COUNT;i++)
				mParticles[i].lounched = false;
		}

        for(int i=0;i<SPRITE_COUNT;i++)
        {
        	// A particle fires once per cycle, when the timer passes its launch time. It snaps to
        	// the current centre and then stays there while it fades.
        	if((mParticles[i].IntervalTime<mIntervalTimer)&&(!mParticles[i].lounched))
        	{
        		mParticles[i].X = CenterX;
            	mParticles[i].Y = CenterY;
            	mParticles[i].lounched = true;
    			
            	mParticles[i].Scale = mScaleStart;
            	mParticles[i].Alpha = mAlphaStart;
            	
            	// each launch fades and shrinks all particles by one step
            	for(int j=0;j<SPRITE_COUNT;j++)
            	{
            		mParticles[j].Alpha -= mAlphaStep;
                	mParticles[j].Scale -= mScaleStep;
            	}
        	}
        	// Every sprite is refreshed each frame, including ones not yet relaunched, which keep
        	// their last faded values.
        	mParticles[i].sprite.setAlpha(mParticles[i].Alpha);
        	mParticles[i].sprite.setScale(mParticles[i].Scale);      
        	mParticles[i].sprite.setPosition(mParticles[i].X,mParticles[i].Y);
        }
	}
	
	class particle
	{
		Sprite sprite;
		
		float X;
		float Y;
		
		float Scale;
		float Alpha = 0.0f;
		
		float IntervalTime = 0.0f;
		boolean lounched = false;
	}
}
