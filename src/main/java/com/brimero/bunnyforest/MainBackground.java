package com.brimero.bunnyforest;

import android.content.Context;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class MainBackground 
{
	private Sprite sprite_Background;
	private TextureRegion texRegion_Background;
	
	public void LoadTextures(Texture pMainTexture, Context pContext) 
	{		
		texRegion_Background = TextureRegionFactory.createFromAsset(pMainTexture, pContext, 
				"gfx/background.png", 0, 463);
	}

	/**
	 * Needs LoadTextures first. Attached first to the background layer, so it lies under
	 * everything; it does not follow the camera.
	 */
	public void AddToScene(Scene pScene)
	{
		sprite_Background = new Sprite(0, 0, texRegion_Background);
		
		// Stretched over the whole 480x800 screen.
		sprite_Background.setWidth(LiveWallpaper.SCREEN_WIDTH);
		sprite_Background.setHeight(LiveWallpaper.SCREEN_HEIGHT);
		
		pScene.getChild(LiveWallpaper.LAYER_BACKGROUND).attachChild(sprite_Background);
	}
}
