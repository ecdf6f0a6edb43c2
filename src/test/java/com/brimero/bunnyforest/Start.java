/*
 * Runs the wallpaper with a real 16 ms sleep per frame, so a run lasts about as long as it
 * simulates. It then walks each layer's entity tree, printing every visible entity, and lists the
 * checkboxes of a freshly opened settings screen.
 */
package com.brimero.bunnyforest;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceScreen;
import android.view.MotionEvent;

import java.time.Duration;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The start: runs the wallpaper under Robolectric on a 480x800 display, as Android would, for
 * -Dseconds of real time, with the x offset -Doffset and a tap at -Dtap=x,y (device pixels) half way;
 * then prints what each layer shows and the settings screen's checkboxes. Only run when asked.
 */
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Start extends RunningWallpaper {
	@Test
	public void run() throws InterruptedException {
		start();
		// Step 0.25 as in the other tests; the offset defaults to 0.
		engine.onOffsetsChanged(Float.parseFloat(System.getProperty("offset", "0")), 0, 0.25f, 0, 0, 0);
		double seconds = Double.parseDouble(System.getProperty("seconds", "8"));
		// Device pixels, sent without RunningWallpaper's camera and factor conversion.
		String[] tap = System.getProperty("tap", "240,700").split(",");
		for (int ms = 0; ms < seconds * 1000; ms += 16) {
			// Tap down on the frame halfway through the run; for 8 s that is frame 250, at 4000
			// ms. Tap up follows 6 frames (about 96 ms) later.
			if (ms / 16 == (int) (seconds * 1000 / 32))
				touch(MotionEvent.ACTION_DOWN, tap);
			if (ms / 16 == (int) (seconds * 1000 / 32) + 6)
				touch(MotionEvent.ACTION_UP, tap);
			// The sleep keeps wall-clock time in step with the simulated frames.
			Thread.sleep(16);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		for (int i = 0; i < 4; i++) {
			System.out.println("layer " + i + ":");
			print(LiveWallpaper.mScene.getChild(i), "  ");
		}
		PreferenceScreen settings = Robolectric.buildActivity(Settings.class).setup().get().getPreferenceScreen();
		for (int i = 0; i < settings.getPreferenceCount(); i++)
			if (settings.getPreference(i) instanceof CheckBoxPreference)
				System.out.println(settings.getPreference(i).getTitle() + ": "
						+ ((CheckBoxPreference) settings.getPreference(i)).isChecked());
	}

	/**
	 * An overload of RunningWallpaper's touch that logs the tap and sends the raw coordinates.
	 */
	void touch(int action, String[] tap) {
		System.out.println((action == MotionEvent.ACTION_DOWN ? "tap down" : "tap up") + " at " + tap[0] + "," + tap[1]);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, Float.parseFloat(tap[0]), Float.parseFloat(tap[1]), 0));
	}

	static void print(Entity entity, String indent) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			Entity child = entity.getChild(i);
			// A hidden entity is skipped together with all of its children.
			if (!child.isVisible())
				continue;
			// Shortens class names by the AndEngine entity package prefix.
			String name = child.getClass().getName().replace("org.anddev.andengine.entity.", "");
			if (child instanceof BaseSprite)
				System.out.printf("%s%s at (%.1f, %.1f) size %.1fx%.1f%n", indent, name, child.getX(), child.getY(),
						((BaseSprite) child).getWidth(), ((BaseSprite) child).getHeight());
			else
				System.out.printf("%s%s at (%.1f, %.1f)%n", indent, name, child.getX(), child.getY());
			print(child, indent + "  ");
		}
	}
}
