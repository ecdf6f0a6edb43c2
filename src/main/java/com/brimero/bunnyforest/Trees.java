/*
 * Draws the trees layer as one sprite cut from the shared texture at its origin, scaled up and
 * attached to the LAYER_MIDLE1 child. Calls must run in order: LoadTextures, then AddToScene, then
 * Manage. Manage moves the sprite horizontally to SmoothCamera.Pos each frame.
 */
package com.brimero.bunnyforest;

import android.content.Context;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class Trees 
{
	public Sprite sprite_Trees;	
	private TextureRegion texRegion_Trees ;
	
	public void LoadTextures(Texture pMainTexture, Context pContext) 
	{		
		texRegion_Trees = TextureRegionFactory.createFromAsset(pMainTexture, pContext, 
				"gfx/trees.png", 0, 0);
	}

	public void AddToScene(Scene pScene)
	{
		sprite_Trees = new Sprite(0, 0, texRegion_Trees);
		
		// Scales both sides by 1.748 from the region size; for example, 100x50 becomes 174.8x87.4.
		ResizeSpriteSize(sprite_Trees, 1.748f);
		
		pScene.getChild(LiveWallpaper.LAYER_MIDLE1).attachChild(sprite_Trees);
	}
	
	public void Manage()
	{
		sprite_Trees.setPosition(SmoothCamera.Pos, 0);
	}
	
	
	private void ResizeSpriteSize(Sprite pSprite, float Size)
	{         
        pSprite.setWidth(pSprite.getWidth() * (Size));                 
        pSprite.setHeight(pSprite.getHeight() * (Size));        
    }
}
