/*
 * Opens the Settings preference activity beside the running wallpaper. The checks cover four
 * things: saved preferences seed the checkboxes, and a click on a list row changes the static
 * Settings flags at once. Pausing the activity then saves the flags and applies them to the scene.
 * The About and Extra rows open dialogs.
 */
package com.brimero.bunnyforest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends RunningWallpaper {
	ActivityController<Settings> screen;

	Settings open() {
		// setup runs create, start and resume; idling the looper lets posted work fill the list.
		screen = Robolectric.buildActivity(Settings.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return screen.get();
	}

	/** Clicks a row of the list, as a finger does. */
	static void click(Settings settings, String key) {
		ListView list = settings.getListView();
		Preference preference = settings.findPreference(key);
		// Finds the adapter row holding that very preference and clicks it; a key that is not in
		// the list clicks nothing.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) == preference)
				shadowOf(list).performItemClick(i);
	}

	static boolean checked(Settings settings, String key) {
		return ((CheckBoxPreference) settings.findPreference(key)).isChecked();
	}

	@Test
	public void showsTheSavedStateClicksChangeTheFlagsAndLeavingAppliesThem() {
		// Only the leaves flag is saved off, so the leaves box must open unchecked.
		savedSettings().edit().putBoolean("sLeaves", false).commit();
		start();
		Settings settings = open();
		assertTrue(checked(settings, "cheskBoxBunny") && checked(settings, "cheskBoxFireFlies"));
		assertTrue(checked(settings, "cheskBoxBlosomRed") && checked(settings, "cheskBoxSound"));
		assertFalse(checked(settings, "cheskBoxRain") || checked(settings, "cheskBoxLeaves"));
		assertFalse(checked(settings, "cheskBoxBlosomBlue") || checked(settings, "cheskBoxButterFlies"));

		click(settings, "cheskBoxBunny");
		assertFalse(Settings.mBunny);
		// Checking blue clears red, and checking rain clears fireflies and the reverse, so each
		// pair excludes the other.
		click(settings, "cheskBoxBlosomBlue");
		assertTrue(Settings.mBlossomsBlue && checked(settings, "cheskBoxBlosomBlue"));
		assertFalse(Settings.mBlossomsRed || checked(settings, "cheskBoxBlosomRed"));
		click(settings, "cheskBoxRain");
		assertTrue(Settings.mRain && checked(settings, "cheskBoxRain"));
		assertFalse(Settings.mFireFlies || checked(settings, "cheskBoxFireFlies"));
		click(settings, "cheskBoxFireFlies");
		assertFalse(Settings.mRain || checked(settings, "cheskBoxRain"));

		// Pausing saves the flags and applies them to the scene: bunnies hide, the first blue
		// flower (child 10) shows and the first red one (child 9) hides.
		screen.pause();
		assertFalse(savedSettings().getBoolean("sBunny", true));
		assertTrue(savedSettings().getBoolean("sBlossomsBlue", false));
		assertTrue(savedSettings().getBoolean("sFireFlies", false));
		assertFalse(LiveWallpaper.mBunnies.mBunny[0].dummy.isVisible());
		assertTrue(layer(2).getChild(10).isVisible());
		assertFalse(layer(2).getChild(9).isVisible());
	}

	@Test
	public void openingKeepsEverySavedFlagWhereTheBoxesStillHoldOthers() {
		// Rain on and fireflies off are saved together; opening the screen must not let the boxes'
		// exclusion flip either flag.
		savedSettings().edit().putBoolean("sRain", true).putBoolean("sFireFlies", false).commit();
		start();
		Settings settings = open();
		assertTrue(Settings.mRain && checked(settings, "cheskBoxRain"));
		assertFalse(Settings.mFireFlies || checked(settings, "cheskBoxFireFlies"));
	}

	@Test
	public void aboutShowsTheVersionAndOpensThePages() {
		start();
		Settings settings = open();
		click(settings, "aboutapofiss");
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about.isShowing());
		// The dialog shows "app version " followed by LiveWallpaper.mAppVersion.
		assertEquals("app version 1.0", ((TextView) about.findViewById(R.id.appVersion)).getText().toString());
		int[] buttons = { R.id.ImageButton01, R.id.ImageButton02, R.id.ImageButton03 };
		String[] pages = { "http://www.youtube.com/user/examplechannel", "http://twitter.com/#!/examplestudio",
				"http://www.facebook.com/ExampleStudio" };
		for (int i = 0; i < 3; i++) {
			// Each of the three image buttons starts an ACTION_VIEW intent for its own page.
			about.findViewById(buttons[i]).performClick();
			Intent page = shadowOf(settings).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals(pages[i], page.getDataString());
		}
	}

	@Test
	public void extraFeaturesOpensItsDialog() {
		start();
		Settings settings = open();
		// The Extra row must open a dialog that is showing.
		click(settings, "extra");
		Dialog extra = ShadowDialog.getLatestDialog();
		assertNotNull(extra);
		assertTrue(extra.isShowing());
	}
}
