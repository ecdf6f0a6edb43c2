/*
 * Drives the whole wallpaper through RunningWallpaper, which creates the service, makes its engine
 * visible and advances the main looper frame by frame. The assertions then read the static state
 * that LiveWallpaper, Settings and the scene objects expose. Sounds are followed through
 * Robolectric's ShadowMediaPlayer states. Touches reach engine.onTouchEvent in device pixels,
 * converted from scene coordinates by touch().
 */
package com.brimero.bunnyforest;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class LiveWallpaperTest extends RunningWallpaper {
	/**
	 * Robolectric shadow state of one of the two players; in these tests index 0 sounds on a
	 * bubble pop and index 1 on a bunny or big-bunny tap.
	 */
	static ShadowMediaPlayer.State state(int sound) {
		return shadowOf(LiveWallpaper.mMySound.sound[sound]).getState();
	}

	@Test
	public void startsWithItsCameraAssetsSceneSettingsAndSounds() {
		start();
		assertEquals(480, wallpaper.getEngine().getCamera().getWidth(), 0);
		assertEquals(800, wallpaper.getEngine().getCamera().getHeight(), 0);
		assertEquals(EngineOptions.ScreenOrientation.PORTRAIT,
				wallpaper.getEngine().getEngineOptions().getScreenOrientation());
		assertSame(LiveWallpaper.mScene, wallpaper.getEngine().getScene());
		// Four layers, then the fireflies on the scene itself.
		assertEquals(4 + FireFlies.FIREFLY_MAX_COUNT, LiveWallpaper.mScene.getChildCount());
		Sprite background = (Sprite) layer(LiveWallpaper.LAYER_BACKGROUND).getChild(0);
		assertEquals(480, background.getWidth(), 0);
		assertEquals(800, background.getHeight(), 0);
		// Regions take the size of their images: trees.png is 487x458, bunny0.png 45x81.
		assertEquals(487 * 1.748f, LiveWallpaper.mTrees.sprite_Trees.getWidth(), 0.01);
		assertEquals(458 * 1.748f, LiveWallpaper.mTrees.sprite_Trees.getHeight(), 0.01);
		assertEquals(45, LiveWallpaper.mBunnies.mBunny[0].sprite.getWidth(), 0);
		assertEquals(81, LiveWallpaper.mBunnies.mBunny[0].sprite.getHeight(), 0);
		// First run: rain, butterflies and blue blossoms off, the rest on.
		assertFalse(Settings.mRain);
		assertTrue(LiveWallpaper.mBunnies.mBunny[0].dummy.isVisible());
		assertTrue(FireFlies.mFF[0].sprite.isVisible());
		// Layer 3 index of the first raindrop; it is hidden because rain starts off.
		assertFalse(layer(3).getChild(FIRST_RAINDROP).isVisible());
		assertNotNull(LiveWallpaper.mMySound.sound[0]);
		assertNotNull(LiveWallpaper.mMySound.sound[1]);
		assertEquals("1.0", LiveWallpaper.mAppVersion);
		// The factors map device pixels onto the 480x800 camera; a 960-pixel-wide display, for
		// example, gives an x factor of 0.5.
		assertEquals(480f / LiveWallpaper.mRealScreenWidth, LiveWallpaper.mTouchXFactor, 0);
		assertEquals(800f / LiveWallpaper.mRealScreenHeight, LiveWallpaper.mTouchYFactor, 0);
	}

	@Test
	public void savedSettingsDecideWhatShows() {
		// commit writes synchronously, so the values are saved before start() loads the wallpaper.
		savedSettings().edit().putBoolean("sRain", true).putBoolean("sFireFlies", false)
				.putBoolean("sBunny", false).commit();
		start();
		assertTrue(Settings.mRain);
		assertTrue(layer(3).getChild(FIRST_RAINDROP).isVisible());
		assertFalse(FireFlies.mFF[0].sprite.isVisible());
		assertFalse(LiveWallpaper.mBunnies.mBunny[0].dummy.isVisible());
	}

	@Test
	public void framesRunOnlyWhileVisible() {
		start();
		// Seeded with 0.5 so that the next assertion proves a frame overwrote it with roughly one
		// 16 ms step.
		LiveWallpaper.mFPSFactor = 0.5f;
		float fairyX = LiveWallpaper.mMagicFairy.mFF.X;
		run(0.5);
		assertEquals(0.016, LiveWallpaper.mFPSFactor, 0.002);
		assertNotEquals(fairyX, LiveWallpaper.mMagicFairy.mFF.X, 0);

		// Hidden: the engine stops ticking, so five seconds pass without moving the fairy.
		engine.onVisibilityChanged(false);
		fairyX = LiveWallpaper.mMagicFairy.mFF.X;
		run(5);
		assertEquals(fairyX, LiveWallpaper.mMagicFairy.mFF.X, 0);

		// Visible again: frames resume, and the 5 s gap counts as one 0.03 s frame.
		engine.onVisibilityChanged(true);
		run(0.016);
		assertEquals(0.03, LiveWallpaper.mFPSFactor, 0.0001);
		assertNotEquals(fairyX, LiveWallpaper.mMagicFairy.mFF.X, 0);
	}

	@Test
	public void homeScreenScrollMovesTheCameraStepByStep() {
		start();
		// Offset 0.5 with a step of 0.25; the camera's goal is the offset times -371, as offset 1
		// reaching -371 in SceneTest shows.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		float target = -0.5f * 371;
		run(0.016);
		float first = SmoothCamera.Pos;
		// After one frame the camera is only part of the way there, so it eases toward the goal
		// rather than jumping.
		assertTrue(first < 0 && first > target);
		run(0.1);
		assertTrue(SmoothCamera.Pos < first && SmoothCamera.Pos > target);
		run(5);
		// After five seconds it has settled within 0.2 px of the goal.
		assertEquals(target, SmoothCamera.Pos, 0.2);
		// The trees follow the camera position exactly, and bunny 0 sits 24 px to its right.
		assertEquals(SmoothCamera.Pos, LiveWallpaper.mTrees.sprite_Trees.getX(), 0);
		assertEquals(SmoothCamera.Pos + 24, LiveWallpaper.mBunnies.mBunny[0].dummy.getX(), 0);
	}

	@Test
	public void tappingARisenBunnyShowsItsSignPlaysAndSendsItDownOnce() {
		start();
		Bunnies.Bunny bunny = LiveWallpaper.mBunnies.mBunny[0];
		// Waits at most 6 s for bunny 0 to be fully risen; SceneTest expects its first rise at
		// about 4 s.
		runUntil(6, () -> bunny.Y <= bunny.bunnyStartY);
		long touched = now();
		// The point is 20 px right and 40 px below the bunny's top-left corner, inside its 45x81
		// sprite.
		touch(MotionEvent.ACTION_DOWN, bunny.X + 20, bunny.Y + 40);
		run(0.016);
		assertTrue(bunny.sprite_Sign.isVisible());
		assertEquals(ShadowMediaPlayer.State.STARTED, state(1));
		touch(MotionEvent.ACTION_UP, bunny.X + 20, bunny.Y + 40);
		run(0.4);
		// A second tap in the same appearance does nothing.
		tap(bunny.X + 20, bunny.Y + 40);
		// The 200 ms clip finished during the 0.4 s run. A replay 50 ms earlier would still be
		// STARTED, so PLAYBACK_COMPLETED shows that the second tap was ignored.
		assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, state(1));
		runUntil(2, () -> !bunny.move);
		assertTrue(now() - touched < 1000);
		// Runs on to 1.2 s after the first touch, by which time the sign must be hidden.
		run((touched + 1200 - now()) / 1000.0);
		assertFalse(bunny.sprite_Sign.isVisible());
	}

	@Test
	public void tappingTheRisenBigBunnyRaisesItsEarsOnce() {
		start();
		// The big bunny is an entity whose children include the body (0), two ear states (1 and 2)
		// and the eyes (3); the next child of layer 3 is its sign.
		Entity bunny = layer(3).getChild(BIG_BUNNY);
		BaseSprite body = (BaseSprite) bunny.getChild(0);
		Entity sign = layer(3).getChild(BIG_BUNNY + 1);
		run(0.1);
		// Risen means the bunny has climbed to y 574 or above.
		runUntil(9, () -> bunny.getY() <= 574);
		long touched = now();
		// The finger stays down: one reaction all the same.
		touch(MotionEvent.ACTION_DOWN, 149 + 50, bunny.getY() + 60);
		run(0.016);
		assertTrue(sign.isVisible());
		assertTrue(bunny.getChild(2).isVisible());
		// The tap swaps the ears: child 2 shows and child 1 hides.
		assertFalse(bunny.getChild(1).isVisible());
		assertEquals(ShadowMediaPlayer.State.STARTED, state(1));
		// Within 1.1 s of the tap it has sunk back below y 890.
		runUntil(2, () -> bunny.getY() > 890);
		assertTrue(now() - touched < 1100);
		run(0.5);
		assertFalse(sign.isVisible());
		assertFalse(bunny.getChild(2).isVisible());
		assertTrue(bunny.getChild(1).isVisible());
		assertTrue(body.isVisible());
	}

	@Test
	public void tappingAFlyingBubblePopsIt() {
		start();
		Bubbles.Bubble bubble = Bubbles.mBubble[0];
		run(0.1);
		float x = bubble.sprite.getX(), y = bubble.sprite.getY();
		// Aims at the bubble's centre, half its default size in from its corner.
		tap(bubble.X + bubble.defSize / 2, bubble.Y + bubble.defSize / 2);
		assertEquals(ShadowMediaPlayer.State.STARTED, state(0));
		assertTrue(bubble.spritePop.isVisible());
		// The pop sprite appears where the bubble was drawn, within 5 px.
		assertEquals(x, bubble.spritePop.getX(), 5);
		assertEquals(y, bubble.spritePop.getY(), 5);
		// The popped bubble is sent back at once to its start point, 430,560.
		assertEquals(430, bubble.X, 0);
		assertEquals(560, bubble.Y, 0);
		float alpha = bubble.spritePop.getAlpha(), scale = bubble.spritePop.getScaleX();
		run(0.3);
		// Over 0.3 s the pop fades and grows, and it is gone a second later.
		assertTrue(bubble.spritePop.getAlpha() < alpha);
		assertTrue(bubble.spritePop.getScaleX() > scale);
		run(1);
		assertFalse(bubble.spritePop.isVisible());
	}

	@Test
	public void touchAndSoundSwitchesSilenceTaps() {
		start();
		Bubbles.Bubble bubble = Bubbles.mBubble[0];
		run(0.1);
		Settings.mTouch = false;
		tap(bubble.X + bubble.defSize / 2, bubble.Y + bubble.defSize / 2);
		// With touch off, the tap is ignored: the pop stays parked at x -200, the bubble keeps
		// flying and the player is never started.
		assertEquals(-200, bubble.spritePop.getX(), 0);
		assertNotEquals(430, bubble.X, 0);
		assertEquals(ShadowMediaPlayer.State.PREPARED, state(0));

		Settings.mTouch = true;
		Settings.mSound = false;
		tap(bubble.X + bubble.defSize / 2, bubble.Y + bubble.defSize / 2);
		// With sound off, the bubble still pops and resets, but the player stays PREPARED.
		assertEquals(430, bubble.X, 0);
		assertEquals(ShadowMediaPlayer.State.PREPARED, state(0));
	}

	@Test
	public void destroyingTheWallpaperReleasesBothSounds() {
		start();
		// The copy keeps both player references, whatever destroy does to the array's slots.
		MediaPlayer[] sounds = LiveWallpaper.mMySound.sound.clone();
		controller.destroy();
		// END is the state Robolectric gives a player after release().
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sounds[0]).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sounds[1]).getState());
	}
}
