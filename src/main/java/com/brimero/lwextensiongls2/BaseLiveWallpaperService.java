package com.brimero.lwextensiongls2;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.anddev.andengine.entity.scene.Scene;

/**
 * Live wallpaper on an AndEngine engine: loads the engine, its resources and its scene when the
 * service is created, and runs the engine while the wallpaper is visible. The home-screen x offset
 * and the last touch are kept for the scene objects to read every frame.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService {
	protected org.anddev.andengine.engine.Engine mEngine;
	/** Home-screen x offset, 0 on the first screen and 1 on the last. */
	protected float mxOffset;
	/** The last touch in device pixels; mTouchStatus is "down" on a touch down, "up" or "move" after. */
	public static float mTouchX;
	public static float mTouchY;
	public static String mTouchStatus = "up";

	public abstract org.anddev.andengine.engine.Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = onLoadEngine();
		onLoadResources();
		mEngine.setScene(onLoadScene());
		onLoadComplete();
	}

	public org.anddev.andengine.engine.Engine getEngine() {
		return mEngine;
	}

	@Override
	public Engine onCreateEngine() {
		return new BaseWallpaperEngine();
	}

	public class BaseWallpaperEngine extends Engine {
		@Override
		public void onCreate(SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onVisibilityChanged(boolean pVisible) {
			if (pVisible)
				mEngine.start();
			else
				mEngine.stop();
		}

		@Override
		public void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep,
				float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {
			mxOffset = pXOffset;
		}

		@Override
		public void onTouchEvent(MotionEvent pEvent) {
			mTouchX = pEvent.getX();
			mTouchY = pEvent.getY();
			if (pEvent.getAction() == MotionEvent.ACTION_DOWN)
				mTouchStatus = "down";
			else if (pEvent.getAction() == MotionEvent.ACTION_MOVE)
				mTouchStatus = "move";
			else
				mTouchStatus = "up";
		}

		@Override
		public void onDestroy() {
			mEngine.stop();
			super.onDestroy();
		}
	}
}
