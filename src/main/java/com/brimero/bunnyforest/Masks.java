/*
 * Loads two mask images into the shared texture and places them as sprites on the LAYER_MIDLE2
 * layer, enlarged 1.749 times. Each Manage call shifts them horizontally by SmoothCamera.Pos from
 * fixed base positions. LoadTextures must run before AddToScene, and AddToScene before Manage,
 * because each step uses what the previous one created.
 */
package com.brimero.bunnyforest;

import android.content.Context;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class Masks 
{
	private TextureRegion texRegion_Mask0;
	private Sprite sprite_Mask0;
	
	private TextureRegion texRegion_Mask1;
	private Sprite sprite_Mask1;
	
	public void LoadTextures(Texture pMainTexture, Context pContext)
	{
		texRegion_Mask0 = TextureRegionFactory.createFromAsset(pMainTexture, pContext, "gfx/mask0.png", 987,154);
		texRegion_Mask1 = TextureRegionFactory.createFromAsset(pMainTexture, pContext, "gfx/mask1.png", 610,260);
	}
	
	public void AddToScene(Scene pScene)
	{
		sprite_Mask0 = new Sprite(605,383, texRegion_Mask0);
		sprite_Mask1 = new Sprite(221,448, texRegion_Mask1);
		
		ResizeSpriteSize(sprite_Mask0, 1.749f);
		ResizeSpriteSize(sprite_Mask1, 1.749f);
		
		pScene.getChild(LiveWallpaper.LAYER_MIDLE2).attachChild(sprite_Mask0);
		pScene.getChild(LiveWallpaper.LAYER_MIDLE2).attachChild(sprite_Mask1);
	}
	
	public void Manage()
	{		
		// These base coordinates repeat the ones in AddToScene, so change both places together or
		// the masks jump on the first frame.
		sprite_Mask0.setPosition(
			605+SmoothCamera.Pos,
			383);
		
		sprite_Mask1.setPosition(
			221+SmoothCamera.Pos,
			448);
	}
	
	private void ResizeSpriteSize(Sprite pSprite, float Size)
	{
		// The scale applies to the current size, so a second call compounds the factor.
		pSprite.setWidth(pSprite.getWidth() * Size);
		pSprite.setHeight(pSprite.getHeight() * Size);
	}
}
