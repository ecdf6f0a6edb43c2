package com.brimero.bunnyforest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.Entity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts LiveWallpaper as Android does, makes its wallpaper engine visible and runs its frames. */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningWallpaper {
	/** Layer 3 holds the bunnies' three signs, the fairy's trail, the rain, the butterflies, then the big bunny. */
	static final int FIRST_RAINDROP = 3 + PointParticleEngine.SPRITE_COUNT;
	static final int FIRST_BUTTERFLY = FIRST_RAINDROP + Rain.RAINDROP_COUNT;
	static final int BIG_BUNNY = FIRST_BUTTERFLY + ButterFlies.BUTTERFLIE_COUNT;

	ServiceController<LiveWallpaper> controller;
	LiveWallpaper wallpaper;
	WallpaperService.Engine engine;

	static SharedPreferences savedSettings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Settings.PREFS_NAME, 0);
	}

	void start() {
		// The host's media player knows the two sounds as 200 ms clips.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// A new process: the objects that keep their state across loads start afresh.
		LiveWallpaper.mBigBunny = new BigBunny();
		LiveWallpaper.mBranches = new Branches();
		SmoothCamera.Pos = 0;
		LiveWallpaper.mTouchStatus = "up";
		controller = Robolectric.buildService(LiveWallpaper.class).create();
		wallpaper = controller.get();
		engine = wallpaper.onCreateEngine();
		engine.onCreate(null);
		engine.onVisibilityChanged(true);
	}

	static Entity layer(int index) {
		return LiveWallpaper.mScene.getChild(index);
	}

	static long now() {
		return SystemClock.uptimeMillis();
	}

	/** Lets the main looper run for the given time, one frame at a time. */
	static void run(double seconds) {
		for (long end = now() + (long) (seconds * 1000); now() < end;)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	static void runUntil(double maxSeconds, BooleanSupplier condition) {
		for (long end = now() + (long) (maxSeconds * 1000); !condition.getAsBoolean();) {
			if (now() > end)
				fail("not within " + maxSeconds + " s");
			run(0.016);
		}
	}

	/** A touch at a point of the scrolling scene, sent in device pixels. */
	void touch(int action, float sceneX, float sceneY) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, (sceneX + SmoothCamera.Pos) / LiveWallpaper.mTouchXFactor,
				sceneY / LiveWallpaper.mTouchYFactor, 0));
	}

	void tap(float sceneX, float sceneY) {
		touch(MotionEvent.ACTION_DOWN, sceneX, sceneY);
		run(0.05);
		touch(MotionEvent.ACTION_UP, sceneX, sceneY);
	}
}
