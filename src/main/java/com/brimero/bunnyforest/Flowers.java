/*
 * Draws two sets of four flower sprites, set A and set B, on layer LAYER_MIDLE2. LoadTextures must
 * run before AddToScene, because it cuts each image into the shared texture. AddToScene places the
 * A and B sprites at the same fixed base point for each index, so the two sets overlap. Settings
 * flags decide which set shows, and Manage shifts every sprite by the camera scroll each frame.
 * SetFlowers and Manage need the sprites that AddToScene creates.
 */
package com.brimero.bunnyforest;

import android.content.Context;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class Flowers {
	/**
	 * FLOWER_COUNT can be used here although it is declared below, because a static final int
	 * constant is inlined. Arrays with the same index describe the same flower.
	 */
	private TextureRegion[] texRegionA = new TextureRegion[FLOWER_COUNT];
	private TextureRegion[] texRegionB = new TextureRegion[FLOWER_COUNT];
	static final int FLOWER_COUNT = 4;
	private Sprite[] spriteA = new Sprite[FLOWER_COUNT];
	private Sprite[] spriteB = new Sprite[FLOWER_COUNT];
	private float[] X = new float[FLOWER_COUNT];
	private float[] Y = new float[FLOWER_COUNT];
	
	public  void LoadTextures(Texture pMainTexture, Context pContext){
		// The two ints give the pixel position where each image is placed inside pMainTexture.
		texRegionA[0] = TextureRegionFactory.createFromAsset(pMainTexture, pContext, "gfx/flower0.png", 188, 544);
		texRegionA[1] = TextureRegionFactory.createFromAsset(pMainTexture, pContext, "gfx/flower1.png", 77, 545);
		texRegionA[2] = TextureRegionFactory.createFromAsset(pMainTexture, pContext, "gfx/flower2.png", 808, 365);
		texRegionA[3] = TextureRegionFactory.createFromAsset(pMainTexture, pContext, "gfx/flower3.png", 911, 370);	
		
		texRegionB[0] = TextureRegionFactory.createFromAsset(pMainTexture, pContext, "gfx/flowerB0.png", 610, 406);
		texRegionB[1] = TextureRegionFactory.createFromAsset(pMainTexture, pContext, "gfx/flowerB1.png", 488, 466);
		texRegionB[2] = TextureRegionFactory.createFromAsset(pMainTexture, pContext, "gfx/flowerB2.png", 697, 406);
		texRegionB[3] = TextureRegionFactory.createFromAsset(pMainTexture, pContext, "gfx/flowerB3.png", 600, 482);
	}
	
	public void AddToScene(Scene pScene){
		// Base positions are in 480x800 scene units. Manage keeps Y as it is and adds the camera
		// offset only to X.
		X[0] = 338;
		Y[0] = 610;
		
		X[1] = 8;
		Y[1] = 540;
	
		X[2] = 485;
		Y[2] = 650;
	
		X[3] = 705;
		Y[3] = 615;
		
		for(int i = 0; i < FLOWER_COUNT; i++){
			spriteA[i] = new Sprite(X[i], Y[i], texRegionA[i]);
			spriteB[i] = new Sprite(X[i], Y[i], texRegionB[i]);
			pScene.getChild(LiveWallpaper.LAYER_MIDLE2).attachChild(spriteA[i]);
			pScene.getChild(LiveWallpaper.LAYER_MIDLE2).attachChild(spriteB[i]);
		}
		
		// Only flower 1 in each set is doubled. The resize multiplies the current size, so calling
		// it again would make that flower four times its size.
		this.ResizeSpriteSize(spriteA[1], 2.0f);
		this.ResizeSpriteSize(spriteB[1], 2.0f);
	}
	
	private void SetVisibilityA(boolean pVisible){
		for(int i = 0; i < FLOWER_COUNT; i++)
			spriteA[i].setVisible(pVisible);
	}
	private void SetVisibilityB(boolean pVisible){
		for(int i = 0; i < FLOWER_COUNT; i++)
			spriteB[i].setVisible(pVisible);		
	}
	
	/**
	 * Hiding both sets first lets a flag that was switched off take effect. If both flags are on,
	 * both sets show, one over the other.
	 */
	public void SetFlowers(){
		SetVisibilityA(false);
		SetVisibilityB(false);
		if(Settings.mBlossomsRed)
			SetVisibilityA(true);
		if(Settings.mBlossomsBlue)
			SetVisibilityB(true);		
	}
	
	public void Manage(){
		for(int i = 0; i < FLOWER_COUNT; i++){
			// For example, with Pos = -100, flower 0 is drawn at x = 238.
			spriteA[i].setPosition(SmoothCamera.Pos + X[i], Y[i]);
			spriteB[i].setPosition(SmoothCamera.Pos + X[i], Y[i]);
		}
	}
	
	/**
	 * Scales the sprite's current size, so repeated calls compound; a 40-pixel-wide sprite becomes
	 * 80 at Size 2.0.
	 */
	private void ResizeSpriteSize(BaseSprite pSprite, float Size) {
		pSprite.setWidth(pSprite.getWidth() * Size);
		pSprite.setHeight(pSprite.getHeight() * Size);
	}
}
