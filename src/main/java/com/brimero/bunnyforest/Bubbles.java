/*
 * Animates two bubbles that drift up and to the left from a fixed launch point, wobble in shape,
 * and pop when touched. LoadTextures creates both Bubble objects and their regions. AddToScene
 * builds the normal sprites and additive-blended pop sprites, calls Init and attaches everything
 * to the middle layer. When the setting is on, Manage runs once per frame for each bubble. It
 * moves the bubble, checks for a touch (which may pop it) and updates the wobble. It then places
 * the sprite with the camera offset so that the wobble stays centered. mBubble is static, so every
 * Bubbles instance uses the same two bubbles.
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

public class Bubbles {
	// ========================================
	// CONSTANTS
	// ========================================
	static final int BUBBLE_COUNT = 2;
	/**
	 * Scaled by mFPSFactor and each bubble's moveSpeed. Y moves 1.6 times as fast as X.
	 */
	static final float BUBBLE_SPEED = 30;
	static final float BUBBLE_SHAPE_SPEED = 15;
	/**
	 * The width wobbles between 0.94 and 1.06 of the starting width.
	 */
	static final float BUBBLE_SHAPE_INDEX_MAX = 1.06f;
	static final float BUBBLE_SHAPE_INDEX_MIN = 0.94f;

	// ========================================
	// FIELDS
	// ========================================
	static Bubble[] mBubble = new Bubble[BUBBLE_COUNT];
	private Random mRandom = new Random();

	// ========================================
	// LOAD METHODS
	// ========================================
	public void LoadTextures(Texture pMainTexture, Context pContext) {
		for (int i = 0; i < BUBBLE_COUNT; i++) {
			// Must run before AddToScene and Manage, because both of them use these objects.
			mBubble[i] = new Bubble();
		}
		mBubble[0].texRegion = TextureRegionFactory.createFromAsset(
				pMainTexture, pContext, "gfx/bubble_big.png", 807, 260);
		mBubble[0].texRegionPop = TextureRegionFactory.createFromAsset(
				pMainTexture, pContext, "gfx/big_bubble_pop.png", 917, 259);
		mBubble[1].texRegion = TextureRegionFactory.createFromAsset(
				pMainTexture, pContext, "gfx/bubble_small.png", 248, 463);
		mBubble[1].texRegionPop = TextureRegionFactory.createFromAsset(
				pMainTexture, pContext, "gfx/small_bubble_pop.png", 77, 463);
	}

	// ========================================
	// ADDTOSCENE METHOD
	// ========================================
	public void AddToScene(Scene pScene) {
		mBubble[0].sprite = new Sprite(50.0f, 50.0f, mBubble[0].texRegion);
		// The pop sprites start off-screen. Blow moves each one to its bubble when it pops.
		mBubble[0].spritePop = new Sprite(-200.0f, -200.0f,
				mBubble[0].texRegionPop);
		// Additive blending: the pop image brightens whatever lies under it instead of covering
		// it.
		mBubble[0].spritePop
				.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		mBubble[1].sprite = new Sprite(400.0f, 450.0f, mBubble[1].texRegion);
		mBubble[1].spritePop = new Sprite(-200.0f, -200.0f,
				mBubble[1].texRegionPop);
		mBubble[1].spritePop
				.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		int i = 0;
		mBubble[i].Init();
		// Init must follow sprite creation, because it reads the sprite's size and position. The
		// big bubble wobbles at 15 and the small one at 8.
		mBubble[i].shapeSpeed = BUBBLE_SHAPE_SPEED;
		pScene.getChild(LiveWallpaper.LAYER_MIDLE2).attachChild(mBubble[i].sprite);
		pScene.getChild(LiveWallpaper.LAYER_MIDLE2).attachChild(mBubble[i].spritePop);

		i = 1;
		mBubble[i].Init();
		mBubble[i].shapeSpeed = 8.0f;
		pScene.getChild(LiveWallpaper.LAYER_MIDLE2).attachChild(mBubble[i].sprite);
		pScene.getChild(LiveWallpaper.LAYER_MIDLE2).attachChild(mBubble[i].spritePop);
	}

	// ========================================
	// ENABLE / DISABLE BUBBLES
	// ========================================
	@SuppressWarnings("unused")
	public void Enable(boolean pVisible) {
		mBubble[0].sprite.setVisible(pVisible);
		mBubble[0].spritePop.setVisible(pVisible);
		mBubble[1].sprite.setVisible(pVisible);
		mBubble[1].spritePop.setVisible(pVisible);
	}

	// ========================================
	// MAIN MANAGE METHODS OF ALL OBJECT DATA
	// ========================================
	public void Manage() {
		if (Settings.mBubbles) {
			mBubble[0].Move();
			// The camera offset is subtracted so the touch can be compared with X and Y, which
			// exclude the camera.
			mBubble[0].TouchBubble(LiveWallpaper.mTouchX
					* LiveWallpaper.mTouchXFactor - SmoothCamera.Pos,
					LiveWallpaper.mTouchY * LiveWallpaper.mTouchYFactor);
			mBubble[0].ShapeBubble();
			// Width grows by deltaW and height by deltaH, which equals -deltaW. Shifting by half
			// of each keeps the center still: with deltaW = 4, x moves 2 left and y moves 2 down.
			mBubble[0].sprite.setPosition(SmoothCamera.Pos + mBubble[0].X
					- mBubble[0].deltaW * 0.5f, mBubble[0].Y
					- mBubble[0].deltaH * 0.5f);
			mBubble[1].Move();
			mBubble[1].TouchBubble(LiveWallpaper.mTouchX
					* LiveWallpaper.mTouchXFactor - SmoothCamera.Pos,
					LiveWallpaper.mTouchY * LiveWallpaper.mTouchYFactor);
			mBubble[1].ShapeBubble();
			mBubble[1].sprite.setPosition(SmoothCamera.Pos + mBubble[1].X
					- mBubble[1].deltaW * 0.5f, mBubble[1].Y
					- mBubble[1].deltaH * 0.5f);
		}
	}

	// ========================================
	// INSIDE CLASSES
	// ========================================
	@SuppressWarnings("unused")
	public class Bubble {
		/**
		 * Textures
		 */
		TextureRegion texRegion;
		TextureRegion texRegionPop;

		/**
		 * Sprites
		 */
		Sprite sprite;
		Sprite spritePop;

		/**
		 * Variables
		 */
		float X;
		float Y;
		/**
		 * The starting width, used as the base for both width and height and as the hit-box size.
		 */
		float defSize;
		float deltaW;
		float deltaH;
		float shapeSpeed;
		/**
		 * While launchTimer is positive the bubble waits, and once it is negative the bubble
		 * moves.
		 */
		float launchTimer;
		float delayTimer;
		float moveSpeed;
		/**
		 * Wobble direction, either +1 or -1.
		 */
		int shape;
		float popScale;
		float popAlpha;
		boolean pop;

		/**
		 * Logical
		 */
		boolean touched;

		/**
		 * Change shape of bubble
		 */
		private void ShapeBubble() {
			// With defSize 100, the direction flips to shrinking above a width of 106 and to
			// growing below 94. Height moves the opposite way, so the bubble squashes and
			// stretches.
			if (sprite.getWidth() > defSize * BUBBLE_SHAPE_INDEX_MAX) {
				shape = -1;
			}
			if (sprite.getWidth() < defSize * BUBBLE_SHAPE_INDEX_MIN) {
				shape = 1;
			}
			deltaW += LiveWallpaper.mFPSFactor * shape * shapeSpeed;
			deltaH = -deltaW;
			sprite.setWidth(defSize + deltaW);
			sprite.setHeight(defSize + deltaH);
		}

		/**
		 * Bubble moving
		 */
		private void Move() {
			// The bubble only moves once launchTimer has gone below 0.
			if (launchTimer < 0) {
				X -= LiveWallpaper.mFPSFactor * BUBBLE_SPEED * moveSpeed;
				Y -= LiveWallpaper.mFPSFactor * BUBBLE_SPEED * 1.6f * moveSpeed;
			}
			// Once the bubble is a full size past the left or top edge, it goes back to (430,
			// 560), waits 1 to 7 units, and gets a speed from 1 to 2.
			if (X < -defSize || Y < -defSize) {
				X = 430;
				Y = 560;
				launchTimer = mRandom.nextInt(7) + 1;
				moveSpeed = mRandom.nextFloat() + 1;
			}

			if (launchTimer > 0) {
				launchTimer -= LiveWallpaper.mFPSFactor;
			}
		}

		/**
		 * Proceed on blow
		 */
		private void Blow() {
			// A touch resets the bubble in the same way as leaving the screen, and shows the pop
			// image where the bubble was.
			if (touched) {
				LiveWallpaper.mMySound.PlaySound(0);
				spritePop.setPosition(sprite.getX(), sprite.getY());
				spritePop.setVisible(true);
				X = 430.0f;
				Y = 560.0f;
				launchTimer = mRandom.nextInt(7) + 1;
				moveSpeed = mRandom.nextFloat() + 1;
				popAlpha = 1;
				popScale = 1.5f;
				pop = true;
				delayTimer = 0.0f;
			}
			if (pop) {
				// Over 1 mFPSFactor unit, the pop grows from scale 1.5 to 2.5 while alpha fades
				// from 1 to 0. It is then hidden.
				popScale += LiveWallpaper.mFPSFactor;
				popAlpha -= LiveWallpaper.mFPSFactor;
				spritePop.setScale(popScale);
				if (popAlpha < 0) {
					popAlpha = 0;
					spritePop.setVisible(false);
					pop = false;
				}
				spritePop.setAlpha(popAlpha);
			}
		}

		/**
		 * Bubble touch method
		 * 
		 * @param pToucX
		 *            Current touch pos. X
		 * @param pTouchY
		 *            Current touch pos. Y
		 */
		private void TouchBubble(float pToucX, float pTouchY) {
			// The hit box is the square defSize at X and Y, without the wobble. It counts only
			// while the bubble is moving. Blow runs every frame so the pop keeps animating, and
			// touched is cleared afterwards. The reset bubble is waiting, so it cannot be hit
			// again straight away.
			if (Settings.mTouch) {
				if (LiveWallpaper.mTouchStatus.equals("down")
						&& pToucX > X && pToucX < X + defSize
						&& pTouchY > Y && pTouchY < Y + defSize
						&& launchTimer < 0) {
					touched = true;
				}
				Blow();
				touched = false;
			}

		}

		/**
		 * Init for current bubble
		 */
		private void Init() {
			// The first flight uses a speed from 0.1 to 1.1, slower than later relaunches. The
			// starting wobble direction is a random +1 or -1.
			defSize = sprite.getWidth();
			X = sprite.getX();
			Y = sprite.getY();
			shape = mRandom.nextInt(2);
			if (shape == 0) {
				shape = -1;
			}
			launchTimer = -1;
			spritePop.setVisible(false);
			moveSpeed = mRandom.nextFloat() + 0.1f;
		}
	}
}
