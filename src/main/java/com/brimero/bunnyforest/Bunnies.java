/*
 * Animates three bunnies that periodically rise from a hidden height, stay up for about five
 * seconds and sink back, and react to a touch by showing a sign, playing a sound and sinking
 * early. LoadTextures creates the Bunny objects and regions, AddToScene builds each bunny's
 * sprites under a dummy entity and records start positions, and Manage, run each frame, blinks,
 * hit-tests, moves and places each bunny offset by SmoothCamera.Pos. Timing mixes wall-clock
 * milliseconds with counters advanced by LiveWallpaper.mFPSFactor.
 */
package com.brimero.bunnyforest;

import android.content.Context;

import java.util.Random;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class Bunnies
{
	/**
	 * moveTimer must pass this before a rise starts; it also bounds the random reset, so later
	 * waits take 4 to 7 mFPSFactor units.
	 */
	private final int BUNNY_SPAWN_TIMER = 7;
	/**
	 * Pixels per mFPSFactor unit when rising; sinking is four times faster.
	 */
	private final int BUNNY_MOVE_SPEED = 300;
	
	static final int BUNNY_COUNT = 3;
	public Bunny[] mBunny = new Bunny[BUNNY_COUNT];
	private TextureRegion texRegion_Sign;
	private Random mRandom = new Random();
	
	public class Bunny
	{
		TextureRegion texRegion;
		TextureRegion texRegion_Eyes;
		long timer;
		long timer2 = System.currentTimeMillis();
		Sprite sprite;
		Sprite sprite_Eyes;
		Sprite sprite_Sign;
		boolean touched;
		boolean wasTouched;
		float bunnyHideY;
		float bunnyStartX, bunnyStartY;
		float X, Y;
		float moveTimer;
		float signTimer;
		float signX, signY;
		long forceHideTime;
		boolean forceHide;
		boolean move;
		Entity dummy;
		/**
		 * Starts a rise once moveTimer passes BUNNY_SPAWN_TIMER and climbs toward bunnyStartY for
		 * 5000 ms. After that, or as soon as forceHide is set, it sinks until past bunnyHideY and
		 * then re-arms moveTimer.
		 */
		private void Move()
		{
			if (this.moveTimer < BUNNY_SPAWN_TIMER) this.moveTimer += LiveWallpaper.mFPSFactor;
			if (this.moveTimer > BUNNY_SPAWN_TIMER && !this.move)
			{
				this.move = true;
				this.timer = System.currentTimeMillis();
			}
			if (this.move)
			{
				// rise out of hiding
				if (System.currentTimeMillis() - this.timer < 5000 && this.Y > this.bunnyStartY)
				{
					this.Y -= BUNNY_MOVE_SPEED * LiveWallpaper.mFPSFactor;
				}
				// time is up or bunny was touched
				if (System.currentTimeMillis() - this.timer > 5000 || this.forceHide)
				{
					// sink back into hiding
					if (this.Y < this.bunnyHideY) this.Y += BUNNY_MOVE_SPEED * LiveWallpaper.mFPSFactor * 4f;
					if (this.Y > this.bunnyHideY)
					{
						// nextInt(7) gives 0 to 6, so moveTimer restarts at 0 to 3.0; e.g. 1.5
						// leaves 5.5 units before the next rise.
						this.move = false;
						// re- calc movement time
						this.moveTimer = 0.5f * mRandom.nextInt(BUNNY_SPAWN_TIMER);
					}
				}
			}
		}
	    /**
	     * While the bunny is up, the eyes sprite shows for the 200 ms between 2000 and 2200 ms
	     * after timer2, then hides as timer2 restarts, giving a blink about every 2.2 s.
	     */
	    private void BlinkEyes()
	    {
	       if (this.move)
	       {
	          if (System.currentTimeMillis() - this.timer2 > 2000 && System.currentTimeMillis() - this.timer2 < 2200)
	          {
	        	 this.sprite_Eyes.setVisible(true);
	          }
	          if (System.currentTimeMillis() - this.timer2 > 2200)
	          {
	             this.timer2 = System.currentTimeMillis();
	             this.sprite_Eyes.setVisible(false);
	          }
	       }
	    }
	    /**
	     * The touch X comes in with SmoothCamera.Pos removed, so it matches the unscrolled X. A
	     * hit counts only once per appearance while moving; ReactOnTouch runs every frame touch is
	     * enabled, so its timers advance even without a hit.
	     */
	    private void Touch(float pToucX, float pTouchY)
		{
			if (Settings.mTouch)
			{
				if (LiveWallpaper.mTouchStatus.equals("down"))
				{
					if (pToucX > this.X && pToucX < this.X + this.sprite.getWidth() && pTouchY > this.Y && pTouchY < this.Y + sprite.getHeight())
					{
						if (this.move && !this.wasTouched)
						{
							this.touched = true;
							this.wasTouched = true;
						}
					}
				}
				ReactOnTouch();
			}
		}
	  	/**
	  	 * Consumes a new touch once, showing the sign for one mFPSFactor unit and stamping
	  	 * forceHideTime. 700 ms later forceHide makes Move sink early, and the flags clear once
	  	 * the bunny is hidden so it can be touched again.
	  	 */
	  	private void ReactOnTouch()
	  	{
	  		if (this.touched)
	  		{
	  			this.touched = false;
				this.signTimer = 1f;
				this.sprite_Sign.setVisible(true);
				LiveWallpaper.mMySound.PlaySound(1);
				this.forceHideTime = System.currentTimeMillis();
	  		}
	  		if (this.signTimer > 0) this.signTimer -= LiveWallpaper.mFPSFactor;
			if (this.signTimer <= 0) this.sprite_Sign.setVisible(false);
			if (System.currentTimeMillis() - this.forceHideTime > 700 && this.wasTouched) this.forceHide = true;
			if (!this.move)
			{
				this.forceHide = false;
				this.wasTouched = false;
			}
	    }
	  	/**
	  	 * Takes the dummy's placed position as the risen one, starts the bunny hidden at
	  	 * bunnyHideY and saves the sign's spot for camera offsetting; dummy, sprite_Sign and
	  	 * bunnyHideY must be set first.
	  	 */
	  	private void GetStartPossition()
	  	{
	  		this.bunnyStartX = this.dummy.getX();
	  		this.bunnyStartY = this.dummy.getY();
	  		this.X = this.dummy.getX();
	  		this.Y = this.bunnyHideY;
	  		this.signX = this.sprite_Sign.getX();
	  		this.signY = this.sprite_Sign.getY();
	  	}
	}
	/**
	 * Creates the Bunny objects, so it must precede AddToScene; the number pairs place each image
	 * in pMainTexture, and all three bunnies share one sign region.
	 */
	public void LoadTextures(Texture pMainTexture, Context pContext)
	{
		for (int i = 0; i < BUNNY_COUNT; i++)
		{
			this.mBunny[i] = new Bunny();
		}
		this.mBunny[0].texRegion = TextureRegionFactory.createFromAsset(pMainTexture, pContext, "gfx/bunny0.png", 151, 463);
		this.mBunny[1].texRegion = TextureRegionFactory.createFromAsset(pMainTexture, pContext, "gfx/bunny1.png", 196, 463);
		this.mBunny[2].texRegion = TextureRegionFactory.createFromAsset(pMainTexture, pContext, "gfx/bunny2.png", 924, 154);
		
		this.mBunny[0].texRegion_Eyes = TextureRegionFactory.createFromAsset(pMainTexture, pContext, "gfx/eyes0.png", 989, 138);
		this.mBunny[1].texRegion_Eyes = TextureRegionFactory.createFromAsset(pMainTexture, pContext, "gfx/eyes1.png", 986, 221);
		this.mBunny[2].texRegion_Eyes = TextureRegionFactory.createFromAsset(pMainTexture, pContext, "gfx/eyes2.png", 987, 238);
		
		this.texRegion_Sign = TextureRegionFactory.createFromAsset(pMainTexture, pContext, "gfx/sign.png", 432, 463);
	}
	public void AddToScene(Scene pScene)
	{
		// Body and eyes coordinates are relative to the dummy entity they are attached to, which
		// carries the bunny's position; signs stay separate so they don't move with the bunny.
		this.mBunny[0].sprite = new Sprite(0, 0, this.mBunny[0].texRegion);
		this.mBunny[1].sprite = new Sprite(0, 0, this.mBunny[1].texRegion);
		this.mBunny[2].sprite = new Sprite(0, 0, this.mBunny[2].texRegion);
		this.mBunny[0].sprite_Eyes = new Sprite(7, 28, this.mBunny[0].texRegion_Eyes);
		this.mBunny[1].sprite_Eyes = new Sprite(11, 24, this.mBunny[1].texRegion_Eyes);
		this.mBunny[2].sprite_Eyes = new Sprite(12, 36, this.mBunny[2].texRegion_Eyes);
		this.mBunny[0].sprite_Sign = new Sprite(39, 520, this.texRegion_Sign);
		this.mBunny[1].sprite_Sign = new Sprite(631, 265, this.texRegion_Sign);
		this.mBunny[2].sprite_Sign = new Sprite(415, 370, this.texRegion_Sign);
		
		this.mBunny[0].dummy = new Entity(24, 594);
		this.mBunny[0].dummy.attachChild(this.mBunny[0].sprite);
		this.mBunny[0].dummy.attachChild(this.mBunny[0].sprite_Eyes);
		this.mBunny[1].dummy = new Entity(614, 348);
		this.mBunny[1].dummy.attachChild(this.mBunny[1].sprite);
		this.mBunny[1].dummy.attachChild(this.mBunny[1].sprite_Eyes);
		this.mBunny[2].dummy = new Entity(392, 440);
		this.mBunny[2].dummy.attachChild(this.mBunny[2].sprite);
		this.mBunny[2].dummy.attachChild(this.mBunny[2].sprite_Eyes);
		
		pScene.getChild(LiveWallpaper.LAYER_BACKGROUND).attachChild(this.mBunny[0].dummy);
		pScene.getChild(LiveWallpaper.LAYER_MIDLE2).attachChild(this.mBunny[1].dummy);
		pScene.getChild(LiveWallpaper.LAYER_MIDLE2).attachChild(this.mBunny[2].dummy);
		pScene.getChild(LiveWallpaper.LAYER_FOREGROUND).attachChild(this.mBunny[0].sprite_Sign);
		pScene.getChild(LiveWallpaper.LAYER_FOREGROUND).attachChild(this.mBunny[1].sprite_Sign);
		pScene.getChild(LiveWallpaper.LAYER_FOREGROUND).attachChild(this.mBunny[2].sprite_Sign);
		
		this.mBunny[0].bunnyHideY = 640f;
		this.mBunny[1].bunnyHideY = 400f;
		this.mBunny[2].bunnyHideY = 500f;
		this.mBunny[0].GetStartPossition();
		this.mBunny[1].GetStartPossition();
		this.mBunny[2].GetStartPossition();
		// Staggers the first rises: about 4, 6 and 5 units before each bunny appears.
		this.mBunny[0].moveTimer = 3f;
		this.mBunny[1].moveTimer = 1f;
		this.mBunny[2].moveTimer = 2f;
	}
	public void Enable(boolean pVisible)
	{
		for (int i = 0; i < BUNNY_COUNT; i++)
		{
			this.mBunny[i].dummy.setVisible(pVisible);
			this.mBunny[i].sprite_Sign.setVisible(false);
		}
	}
	
	public void Manage()
	{
		if (Settings.mBunny)
		{
			for (int i = 0; i < BUNNY_COUNT; i++)
			{
				this.mBunny[i].BlinkEyes();
	            // Touch runs before Move so a forceHide raised this frame takes effect at once.
	            this.mBunny[i].Touch(LiveWallpaper.mTouchX * LiveWallpaper.mTouchXFactor - SmoothCamera.Pos, LiveWallpaper.mTouchY * LiveWallpaper.mTouchYFactor);
	            this.mBunny[i].Move();
	            this.mBunny[i].dummy.setPosition(SmoothCamera.Pos + this.mBunny[i].bunnyStartX, this.mBunny[i].Y);
	            this.mBunny[i].sprite_Sign.setPosition(SmoothCamera.Pos + this.mBunny[i].signX, this.mBunny[i].signY);
			}
		}
	}
	private void ResizeSpriteSize(Sprite pSprite, float Size)
	{
		pSprite.setWidth(pSprite.getWidth() * Size);
		pSprite.setHeight(pSprite.getHeight() * Size);
	}
}
