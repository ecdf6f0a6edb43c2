/*
 * Shows one bunny that rises into view, stays up for a while, then drops back down. While it is up
 * it blinks, and a touch makes it react. LoadTextures must run before AddToScene. AddToScene
 * builds the sprites, groups the body, ears and eyes under one entity, attaches that group, the
 * sign and a mask to the foreground layer, and then calls Init to record the starting positions.
 * After that, Manage runs once per frame. When the bunny setting is on, it runs the inner Bunny's
 * blink, touch and move steps and then places the group and the sign relative to the camera. The
 * mask follows the camera whether or not the setting is on. Timing mixes frame-scaled counters,
 * which add mFPSFactor each frame, with wall-clock milliseconds.
 */
package com.brimero.bunnyforest;

import android.content.Context;

import java.util.Random;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class BigBunny {
	// ========================================
	// CONSTANTS
	// ========================================

	static final int BUNNY_COUNT = 3;
	// ========================================
	// FIELDS
	// ========================================
	private final int BUNNY_SPAWN_TIMER = 7;
	/**
	 * Rising speed, multiplied by mFPSFactor each frame. The drop back down uses four times this
	 * value.
	 */
	private final int BUNNY_MOVE_SPEED = 300;

/**
 * Class objects
 */
	private Bunny mBigBunny;
	private Random mRandom = new Random();

/**
 * Main sprite mask
 */
	private Sprite sprite_mask;

/**
 * Mask texture region
 */
	private TextureRegion texRegion_mask;

	// ========================================
	// CONSTRUCTORS
	// ========================================

	public BigBunny() {
		// The single Bunny that this class drives. Its constructor starts the blink clock timer2.
		mBigBunny = new Bunny();
	};

	// ========================================
	// LOAD METHODS
	// ========================================

	/**
	 * Loading all textures for this classes object
	 * 
	 * @param pMainTexture
	 *            Texture of this class object
	 * @param pContext
	 *            Application context
	 */
	public void LoadTextures(Texture pMainTexture, Context pContext) {
		// The last two numbers place each image inside the shared texture. They must fit within it
		// and must not overlap other regions loaded into the same texture.
		mBigBunny.texRegion = TextureRegionFactory.createFromAsset(pMainTexture,
				pContext, "gfx/bigBunny/bunny.png", 0, 626);
		mBigBunny.texRegion_EarsDown = TextureRegionFactory.createFromAsset(
				pMainTexture, pContext, "gfx/bigBunny/ears_down.png", 0, 824);
		mBigBunny.texRegion_EarsUp = TextureRegionFactory.createFromAsset(
				pMainTexture, pContext, "gfx/bigBunny/ears_up.png", 166, 626);
		mBigBunny.texRegion_Eyes = TextureRegionFactory.createFromAsset(
				pMainTexture, pContext, "gfx/bigBunny/eyes_close.png", 274, 544);
		mBigBunny.texRegion_Sign = TextureRegionFactory.createFromAsset(
				pMainTexture, pContext, "gfx/sign.png", 432, 463);
		texRegion_mask = TextureRegionFactory.createFromAsset(pMainTexture,
				pContext, "gfx/mask_fairy_banny.png", 800, 414);

	}

	// ========================================
	// ADDTOSCENE METHOD
	// ========================================
	public void AddToScene(Scene pScene) {
		// init all required objects here
		mBigBunny.sprite = new Sprite(0.0f, 0.0f, mBigBunny.texRegion);
		// These offsets are relative to the dummy entity, because the sprites become its children,
		// so they move together with the body.
		mBigBunny.sprite_EarsDown = new Sprite(-11.0f, -67.0f,
				mBigBunny.texRegion_EarsDown);
		mBigBunny.sprite_EarsUp = new Sprite(7.0f, -72.0f,
				mBigBunny.texRegion_EarsUp);
		mBigBunny.sprite_Eyes = new Sprite(12.0f, 34.0f,
				mBigBunny.texRegion_Eyes);
		// The sign is attached straight to the layer rather than to the dummy, so Manage positions
		// it separately using signX and signY.
		mBigBunny.sprite_Sign = new Sprite(215.0f, 413.0f,
				mBigBunny.texRegion_Sign);

		// The group's raised position. It is set again below before Init reads it back as
		// bunnyStartX and bunnyStartY.
		mBigBunny.dummy = new Entity(149.0f, 574.0f);
		mBigBunny.dummy.attachChild(mBigBunny.sprite);
		mBigBunny.dummy.attachChild(mBigBunny.sprite_EarsDown);
		mBigBunny.dummy.attachChild(mBigBunny.sprite_EarsUp);
		// Raised ears and closed eyes start hidden. ReactOnTouch and BlinkEyes switch them on and
		// off.
		mBigBunny.sprite_EarsUp.setVisible(false);
		mBigBunny.dummy.attachChild(mBigBunny.sprite_Eyes);
		mBigBunny.sprite_Eyes.setVisible(false);

		// attach the objects to scene layer 3
		pScene.getChild(LiveWallpaper.LAYER_FOREGROUND).attachChild(mBigBunny.dummy);
		pScene.getChild(LiveWallpaper.LAYER_FOREGROUND).attachChild(mBigBunny.sprite_Sign);

		// init all required objects here
		mBigBunny.dummy.setPosition(149.0f, 574.0f);
		// 890 is below the raised Y of 574. Init copies this value into Y, so the bunny starts
		// lowered.
		mBigBunny.bunnyHideY = 890.0f;
		// Must come after the sprites and positions are set, because Init reads coordinates from
		// the dummy and the sign.
		mBigBunny.Init();

		// Attached after the bunny group on the same layer, so it is drawn over the group.
		sprite_mask = new Sprite(112.0f, 727.0f, texRegion_mask);
		ResizeSpriteSize(sprite_mask, 2);
		pScene.getChild(LiveWallpaper.LAYER_FOREGROUND).attachChild(sprite_mask);
	}

	// ========================================
	// ENABLE / DISABLE BIG BUNNIES
	// ========================================
	@SuppressWarnings("unused")
	public void Enable(boolean pVisible) {
		// Whatever the loop count, the result is that the bunny group takes pVisible and the sign
		// is hidden.
		for (int i = 0; i < BUNNY_COUNT; i++) {
			mBigBunny.dummy.setVisible(pVisible);
			mBigBunny.sprite_Sign.setVisible(false);
		}
	}

	// ========================================
	// MAIN MANAGE METHODS OF ALL OBJECT DATA
	// ========================================
	public void Manage() {
		if (Settings.mBigBunny) {
			mBigBunny.BlinkEyes();
			// The touch is scaled into scene units, and the camera offset is subtracted so it can
			// be compared with X and Y, which exclude the camera.
			mBigBunny.Touch(LiveWallpaper.mTouchX
					* LiveWallpaper.mTouchXFactor - SmoothCamera.Pos,
					LiveWallpaper.mTouchY * LiveWallpaper.mTouchYFactor);
			mBigBunny.Move();

			// Only Y animates. X follows the camera, so with Pos = -100 the group is drawn at x =
			// 49.
			mBigBunny.dummy.setPosition(SmoothCamera.Pos
					+ mBigBunny.bunnyStartX, mBigBunny.Y);
			mBigBunny.sprite_Sign.setPosition(SmoothCamera.Pos
					+ mBigBunny.signX, mBigBunny.signY);
		}
		// The mask's x of 112 matches its creation point in AddToScene, shifted by the camera.
		sprite_mask.setPosition(SmoothCamera.Pos + 112.0f, 727.0f);
	}

	// ========================================
	// INSIDE CLASSES
	// ========================================

	/**
	 * Class for one object with all required sprites
	 * 
	 */
	@SuppressWarnings("unused")
	public class Bunny {

		/**
		 * Textures
		 */
		TextureRegion texRegion;
		TextureRegion texRegion_EarsDown;
		TextureRegion texRegion_EarsUp;
		TextureRegion texRegion_Eyes;
		TextureRegion texRegion_Sign;

		/**
		 * Main sprite
		 */
		Sprite sprite;

		/**
		 * Sprites
		 */
		Sprite sprite_EarsDown;
		Sprite sprite_EarsUp;
		Sprite sprite_Eyes;
		Sprite sprite_Sign;

		// X, Y coordinates
		float X;
		float Y;
		/**
		 * Raised position recorded by Init. Y travels between bunnyStartY (574) and bunnyHideY.
		 */
		float bunnyStartX;
		float bunnyStartY;
		float bunnyHideY;
		/**
		 * moveTimer counts up from 0 in mFPSFactor units while the bunny is hidden. signTimer
		 * counts down from 1 after a touch.
		 */
		float moveTimer;
		float signTimer;
		float signX;
		float signY;

		// All logical data for this object
		boolean wasTouched;
		boolean forceHide;
		boolean touched;
		boolean move;
		/**
		 * Wall-clock milliseconds: timer marks when the rise started, timer2 marks the start of
		 * the blink cycle, and forceHideTime marks the touch.
		 */
		long timer;
		long timer2;
		long forceHideTime;

		// Dummy entity
		Entity dummy;

		public Bunny() {
			timer2 = System.currentTimeMillis();
		}

		/**
		 * Moving bunies from and to
		 */
		private void Move() {
			// moveTimer only grows below the limit, and the rise starts once it passes 7. For the
			// next 5 seconds Y falls by 300 per unit until it reaches bunnyStartY, and the last
			// step may overshoot. After that, or once forceHide is set, Y rises by 1200 per unit.
			// When Y is past bunnyHideY, move ends and moveTimer is set to 0, 0.5, ... up to 3.0,
			// so the next wait lasts 4 to 7 units.
			if (moveTimer < BUNNY_SPAWN_TIMER) {
				moveTimer += LiveWallpaper.mFPSFactor;
			}
			if (moveTimer > BUNNY_SPAWN_TIMER && !move) {
				move = true;
				timer = System.currentTimeMillis();
			}

			if (move) {
				if (System.currentTimeMillis() - timer < 5.0f * 1000
						&& Y > bunnyStartY) {
					Y -= LiveWallpaper.mFPSFactor * BUNNY_MOVE_SPEED;
				}
				if (System.currentTimeMillis() - timer > 5.0f * 1000
						|| forceHide) {
					if (Y < bunnyHideY) {
						Y += LiveWallpaper.mFPSFactor * BUNNY_MOVE_SPEED * 4;
					}
					// Y can end slightly beyond bunnyHideY, and the next rise starts from that
					// value.
					if (Y > bunnyHideY) {
						move = false;
						moveTimer = mRandom.nextInt(BUNNY_SPAWN_TIMER) * 0.5f;
					}
				}
			}
		}

		/**
		 * Eyes blinking
		 */
		private void BlinkEyes() {
			// Runs only while the bunny is up. The eyes close between 2.0 and 2.2 seconds into
			// each cycle, and the cycle then restarts. timer2 is not reset while the bunny is
			// hidden, so the first check after a rise usually restarts the cycle straight away.
			if (move) {
				if (System.currentTimeMillis() - timer2 > 2.0f * 1000
						&& System.currentTimeMillis() - timer2 < 2.2f * 1000) {
					sprite_Eyes.setVisible(true);
				}

				if (System.currentTimeMillis() - timer2 > 2.2f * 1000) {
					timer2 = System.currentTimeMillis();
					sprite_Eyes.setVisible(false);
				}
			}
		}

		/**
		 * All required actions on touch
		 * 
		 * @param pToucX
		 *            Current touch pos. X
		 * @param pTouchY
		 *            Current touch pos. Y
		 */
		private void Touch(float pToucX, float pTouchY) {
			// When touch is off, ReactOnTouch is skipped entirely, so the sign timer and the reset
			// of the hide flags also wait. The hit box is the body sprite's size placed at X and
			// Y. It only counts while the bunny is up and once per appearance, which wasTouched
			// enforces.
			if (Settings.mTouch) {
				if (LiveWallpaper.mTouchStatus.equals("down")
						&& pToucX > X
						&& pToucX < X + sprite.getWidth()
						&& pTouchY > Y
						&& pTouchY < Y + sprite.getHeight()
						&& move && !wasTouched) {
					touched = true;
					wasTouched = true;
				}
				ReactOnTouch();
			}

		}

		/**
		 * Behavior after touch
		 */
		private void ReactOnTouch() {
			// touched is consumed once per hit. It shows the sign for 1 mFPSFactor unit, raises
			// the ears and plays sound 1.
			if (touched) {
				touched = false;
				signTimer = 1.0f;
				sprite_Sign.setVisible(true);
				sprite_EarsUp.setVisible(true);
				sprite_EarsDown.setVisible(false);
				LiveWallpaper.mMySound.PlaySound(1);
				forceHideTime = System.currentTimeMillis();
			}
			if (signTimer > 0) {
				signTimer -= LiveWallpaper.mFPSFactor;
			}
			if (signTimer <= 0) {
				sprite_Sign.setVisible(false);
			}

			// 0.7 seconds after a touch, forceHide makes Move drop the bunny before its 5 seconds
			// are up.
			if (System.currentTimeMillis() - forceHideTime > 0.7f * 1000
					&& wasTouched) {
				forceHide = true;
			}

			// Once the bunny is down, the ears and flags are reset so that the next appearance can
			// be touched again.
			if (!move) {
				sprite_EarsUp.setVisible(false);
				sprite_EarsDown.setVisible(true);
				forceHide = false;
				wasTouched = false;
			}
		}

		/**
		 * Basic initilization
		 */
		private void Init() {
			// X is fixed at the start x, since only Y animates. Y starts at the hide height, so
			// the first rise comes up from below.
			bunnyStartX = dummy.getX();
			bunnyStartY = dummy.getY();
			X = dummy.getX();
			Y = bunnyHideY;
			signX = sprite_Sign.getX();
			signY = sprite_Sign.getY();
		}

	}

	// ========================================
	// UTILITY METHODS
	// ========================================

	/**
	 * Resize current sprite size by some factor
	 * 
	 * @param pSprite
	 *            Current sprite
	 * @param Size
	 *            Factor to resize
	 */
	private void ResizeSpriteSize(BaseSprite pSprite, float Size) {
		// Multiplies the sprite's current size, so a factor of 2 turns 100x50 into 200x100, and a
		// second call would give 400x200.
		pSprite.setWidth(pSprite.getWidth() * Size);
		pSprite.setHeight(pSprite.getHeight() * Size);
	}

}
