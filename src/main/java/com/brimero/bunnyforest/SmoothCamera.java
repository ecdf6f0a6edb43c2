/*
 * Eases the shared static Pos on each Manage call by mFPSFactor*3 of the gap toward the scroll
 * target -offset*(851-SCREEN_WIDTH), stopping within 0.1; Trees reads Pos.
 */
package com.brimero.bunnyforest;

public class SmoothCamera 
{
	public static float Pos;
	static final float SCROLL_WIDTH = 851;
	
	private float SmoothMove(float pXOffset, float pLayerWidth, float pTempX)
	{
		float tmpX = pTempX;
		final float homeScreenX = -pXOffset * (pLayerWidth - LiveWallpaper.SCREEN_WIDTH);
		
		if(tmpX > homeScreenX+0.1) tmpX -= (tmpX - homeScreenX)*LiveWallpaper.mFPSFactor*3;
		if(tmpX < homeScreenX-0.1) tmpX += (homeScreenX - tmpX)*LiveWallpaper.mFPSFactor*3;	
		
		return tmpX;
	}
	
	public void Manage(float pXOffset)
	{
		Pos = SmoothMove(pXOffset, SCROLL_WIDTH, Pos);
	}
}
