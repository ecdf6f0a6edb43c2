/*
 * Holds MediaPlayer instances for short sound effects: Load creates them, PlaySound plays one by
 * index, and Release frees all of them. PlaySound only plays when Settings.mSound is on and that
 * clip is not already playing.
 */
package com.brimero.bunnyforest;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

public class MySound 
{
	/**
	 * SOUND_COUNT is a compile-time constant, so this array gets two slots even though the
	 * constant is declared below it.
	 */
	public MediaPlayer sound[] = new MediaPlayer[SOUND_COUNT];
	
	final static int SOUND_COUNT = 2;

	public void Load(Context pContext)
	{
		sound[0] = MediaPlayer.create(pContext, R.raw.bubble_pop);
		sound[1] = MediaPlayer.create(pContext, R.raw.touch_bunny);
		
		SetVolume(1.0f);
	}
	
	public void SetVolume(float pVolume)
	{
		for(int i=0;i<SOUND_COUNT;i++)
			if(sound[i]!=null)
				sound[i].setVolume(pVolume, pVolume);
	}
	
	public void Release()
	{
		for(int i=0;i<SOUND_COUNT;i++)
			ReleaseSound(sound[i]);	
		
		Log.i(">>>>>>>>>>>>>>", "Sound Released!");
	}
	
	private void ReleaseSound(MediaPlayer pSound)
	{
		if(pSound!=null)
		{	
			if(!pSound.isPlaying())
				pSound.stop();
			
			pSound.release();
		}
	}

	public void PlaySound(int id) 
	{
		if((Settings.mSound)&&(sound[id]!=null)&&(!sound[id].isPlaying()))
		sound[id].start();
	}
}
