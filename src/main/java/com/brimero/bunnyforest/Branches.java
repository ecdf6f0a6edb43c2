/*
 * Swings three branch sprites back and forth between 0 and 7 degrees. LoadTextures and then
 * AddToScene create the sprites at double size on the middle layer, with rotation pivots at a top
 * corner. Manage runs each frame: it moves the branches with the camera and calls Swing. Swing
 * sends each angle toward the opposite end of its range and sets its speed from how near the angle
 * is to the middle.
 */
package com.brimero.bunnyforest;

import android.content.Context;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class Branches {
	// ========================================
	// FIELDS
	// ========================================

/**
 * Sprites
 */
	private Sprite sprite_Branch0;
	private Sprite sprite_Branch1;
	private Sprite sprite_Branch2;

/**
 * Textures
 */
	private TextureRegion texRegion_Branch0;
	private TextureRegion texRegion_Branch1;
	private TextureRegion texRegion_Branch2;

/**
 * Variables to control logic
 */
	private float rotAngle0 = 5;
	private float rotAngle1 = 0;
	private float rotAngle2 = 3;

	/**
	 * Speeds start at 0, so the first Swing call moves nothing and only computes the speeds for
	 * the next frame.
	 */
	private float speed0;
	private float speed1;
	private float speed2;

	/**
	 * When moveUp is true the angle decreases, and when it is false the angle increases.
	 */
	private boolean moveUp0 = true;
	private boolean moveUp1 = false;
	private boolean moveUp2 = false;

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

		texRegion_Branch0 = TextureRegionFactory.createFromAsset(pMainTexture,
				pContext, "gfx/branch0.png", 488, 0);
		texRegion_Branch1 = TextureRegionFactory.createFromAsset(pMainTexture,
				pContext, "gfx/branch1.png", 727, 0);
		texRegion_Branch2 = TextureRegionFactory.createFromAsset(pMainTexture,
				pContext, "gfx/branch2.png", 728, 154);
	}

	// ========================================
	// ADDTOSCENE METHOD
	// ========================================
	public void AddToScene(Scene pScene) {

		// init all required objects here
		sprite_Branch0 = new Sprite(440.0f, -76.0f, texRegion_Branch0);
		ResizeSpriteSize(sprite_Branch0, 2);
		// Pivots at the top-left corner. The other two branches pivot at the top-right, using the
		// width after resizing.
		sprite_Branch0.setRotationCenter(0, 0);
		pScene.getChild(LiveWallpaper.LAYER_MIDLE2).attachChild(sprite_Branch0);

		sprite_Branch1 = new Sprite(-65.0f, -79.0f, texRegion_Branch1);
		ResizeSpriteSize(sprite_Branch1, 2);
		sprite_Branch1.setRotationCenter(sprite_Branch1.getWidth(), 0);
		pScene.getChild(LiveWallpaper.LAYER_MIDLE2).attachChild(sprite_Branch1);

		sprite_Branch2 = new Sprite(116.0f, -70.0f, texRegion_Branch2);
		ResizeSpriteSize(sprite_Branch2, 2);
		sprite_Branch2.setRotationCenter(sprite_Branch2.getWidth(), 0);
		pScene.getChild(LiveWallpaper.LAYER_MIDLE2).attachChild(sprite_Branch2);
	}

	// ========================================
	// OBJECT CONTROL
	// ========================================
	/**
	 * Behavior of all branches
	 */
	private void Swing() {
		// Direction flips only after an angle has stepped outside 0 to 7, so an angle can
		// overshoot by one step before it turns back.
		if (rotAngle0 > 7) {
			moveUp0 = true;
		}
		if (rotAngle0 < 0) {
			moveUp0 = false;
		}

		if (rotAngle1 > 7) {
			moveUp1 = true;
		}
		if (rotAngle1 < 0) {
			moveUp1 = false;
		}

		if (rotAngle2 > 7) {
			moveUp2 = true;
		}
		if (rotAngle2 < 0) {
			moveUp2 = false;
		}

		// Each branch moves by mFPSFactor times its speed. For example, an angle of 2 with speed
		// 2.8 and a factor of 0.5 becomes 3.4.
		if (!moveUp0 && rotAngle0 < 7) {
			rotAngle0 += LiveWallpaper.mFPSFactor * speed0;
		}
		if (moveUp0 && rotAngle0 > 0) {
			rotAngle0 -= LiveWallpaper.mFPSFactor * speed0;
		}

		if (!moveUp1 && rotAngle1 < 7) {
			rotAngle1 += LiveWallpaper.mFPSFactor * speed1;
		}
		if (moveUp1 && rotAngle1 > 0) {
			rotAngle1 -= LiveWallpaper.mFPSFactor * speed1;
		}

		if (!moveUp2 && rotAngle2 < 7) {
			rotAngle2 += LiveWallpaper.mFPSFactor * speed2;
		}
		if (moveUp2 && rotAngle2 > 0) {
			rotAngle2 -= LiveWallpaper.mFPSFactor * speed2;
		}

		// speed = 0.7 * (| |a - 3.5| - 3.5 | + 1). At a = 3.5 this gives 0.7 * 4.5 = 3.15, and at
		// 0 or 7 it gives 0.7, so the swing is fastest mid-range and slowest at the ends.
		speed0 = Math.abs(rotAngle0 - 3.5f);
		speed0 = Math.abs(speed0 - 3.5f) + 1;
		speed0 *= 0.7f;

		speed1 = Math.abs(rotAngle1 - 3.5f);
		speed1 = Math.abs(speed1 - 3.5f) + 1;
		speed1 *= 0.7f;

		speed2 = Math.abs(rotAngle2 - 3.5f);
		speed2 = Math.abs(speed2 - 3.5f) + 1;
		speed2 *= 0.7f;

		sprite_Branch0.setRotation(rotAngle0);
		sprite_Branch1.setRotation(rotAngle1);
		sprite_Branch2.setRotation(rotAngle2);

	}

	// ========================================
	// MAIN MANAGE METHODS OF ALL OBJECT DATA
	// ========================================
	public void Manage() {
		// These are the same offsets used in AddToScene, shifted by the camera position.
		sprite_Branch0.setPosition(SmoothCamera.Pos + 440.0f, -76.0f);
		sprite_Branch1.setPosition(SmoothCamera.Pos - 65.0f, -79.0f);
		sprite_Branch2.setPosition(SmoothCamera.Pos + 116.0f, -70.0f);
		Swing();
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
	private void ResizeSpriteSize(Sprite pSprite, float Size) {
		// Multiplies the current size, so doubling a 60x120 sprite gives 120x240.
		pSprite.setWidth(pSprite.getWidth() * Size);
		pSprite.setHeight(pSprite.getHeight() * Size);
	}

}
