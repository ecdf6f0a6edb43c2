/*
 * Checks the scene's animations over simulated time. Each test starts the wallpaper, advances it
 * in 16 ms frames and samples positions, visibility, alpha, rotation or tile index on every frame.
 * Layer-3 children are reached through the offsets that RunningWallpaper derives from the
 * particle, raindrop and butterfly counts. firstU reads texture coordinates by drawing a sprite
 * into a recording GL10 proxy.
 */
package com.brimero.bunnyforest;

import static org.junit.Assert.*;

import java.nio.FloatBuffer;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.junit.Test;

public class SceneTest extends RunningWallpaper {
	@Test
	public void bunniesRiseAfterTheirWaitBlinkSinkAfterFiveSecondsAndWaitAgain() {
		start();
		long start = now();
		Bunnies.Bunny[] bunnies = LiveWallpaper.mBunnies.mBunny;
		// Per bunny: the times of its first two rises and of its first sink, all measured from the
		// start.
		long[][] rises = new long[3][2];
		long[] sinks = new long[3];
		boolean[] eyesShut = new boolean[3], eyesOpen = new boolean[3], wasMoving = new boolean[3];
		int[] risesSeen = new int[3];
		while (now() - start < 20000) {
			run(0.016);
			for (int i = 0; i < 3; i++) {
				Bunnies.Bunny b = bunnies[i];
				// A rise is a frame on which move turns true; only the first two are recorded.
				if (b.move && !wasMoving[i] && risesSeen[i] < 2)
					rises[i][risesSeen[i]++] = now() - start;
				if (!b.move && wasMoving[i] && sinks[i] == 0)
					sinks[i] = now() - start;
				if (b.move && risesSeen[i] == 1) {
					eyesShut[i] |= b.sprite_Eyes.isVisible();
					eyesOpen[i] |= !b.sprite_Eyes.isVisible();
					// During the first appearance, Y stays between 6 px above the risen line and
					// 20 px below the hidden one.
					assertTrue(b.Y >= b.bunnyStartY - 6 && b.Y <= b.bunnyHideY + 20);
				}
				wasMoving[i] = b.move;
			}
		}
		// Their waits start at 3, 1 and 2 of 7 seconds.
		long[] firstRise = { 4000, 6000, 5000 };
		for (int i = 0; i < 3; i++) {
			assertEquals(firstRise[i], rises[i][0], 100);
			assertTrue(eyesShut[i] && eyesOpen[i]);
			// Each bunny sinks 5 s (±200 ms) after it rose.
			assertEquals(5000, sinks[i] - rises[i][0], 200);
			assertEquals(2, risesSeen[i]);
			// The next rise comes 3.9 to 7.2 s after the sink, so the wait is random within a
			// range.
			assertTrue(rises[i][1] - sinks[i] >= 3900 && rises[i][1] - sinks[i] <= 7200);
		}
	}

	@Test
	public void theBigBunnyRisesBlinksSinksAndItsMaskFollowsTheCamera() {
		start();
		// Offset 1 sends the camera to -371, which is checked after 13 s.
		engine.onOffsetsChanged(1, 0, 0.25f, 0, 0, 0);
		Entity layer = layer(3);
		Entity bunny = layer.getChild(BIG_BUNNY), eyes = bunny.getChild(3), mask = layer.getChild(BIG_BUNNY + 2);
		// The big bunny starts hidden at y 890; top keeps the highest point it reaches.
		float top = 890;
		boolean shut = false, open = false;
		for (long start = now(); now() - start < 13000;) {
			run(0.016);
			top = Math.min(top, bunny.getY());
			// Blinks are counted only while the bunny is up, above y 600.
			if (bunny.getY() < 600) {
				shut |= eyes.isVisible();
				open |= !eyes.isVisible();
			}
			// The mask stays at the camera position plus 112 on every frame, even while the camera
			// is still easing.
			assertEquals(SmoothCamera.Pos + 112, mask.getX(), 0);
		}
		assertTrue(top <= 574);
		assertTrue(shut && open);
		assertTrue(bunny.getY() >= 890);
		assertEquals(-371, SmoothCamera.Pos, 0.2);
	}

	@Test
	public void bubblesFloatUpLeftWobbleAndRestartAfterAWait() {
		start();
		Bubbles.Bubble bubble = Bubbles.mBubble[0];
		float x = bubble.X, y = bubble.Y;
		run(0.5);
		assertTrue(bubble.X < x && bubble.Y < y);
		// Motion has a fixed slope: 1.6 px up for each px to the left.
		assertEquals(1.6f * (x - bubble.X), y - bubble.Y, 0.01);
		// Width and height always add up to twice defSize but differ, so the bubble squashes, one
		// side gaining what the other loses.
		assertEquals(2 * bubble.defSize, bubble.sprite.getWidth() + bubble.sprite.getHeight(), 0.01);
		assertNotEquals(bubble.sprite.getWidth(), bubble.sprite.getHeight(), 0.01);
		// Within 40 s it is back at its start point, 430,560.
		runUntil(40, () -> bubble.X == 430);
		assertEquals(560, bubble.Y, 0);
		run(0.5);
		// It waits there at least 0.5 s, then leaves again within 8 s.
		assertEquals(430, bubble.X, 0);
		runUntil(8, () -> bubble.X < 430);
	}

	@Test
	public void leavesFallDriftSpinAndRestartAboveTheTop() {
		start();
		Leaves.Petals[] petals = Leaves.mPetals;
		float[] x = new float[5], y = new float[5], angle = new float[5];
		for (int i = 0; i < 5; i++) {
			x[i] = petals[i].X;
			y[i] = petals[i].Y;
			angle[i] = petals[i].sprite.getRotation();
		}
		run(0.2);
		for (int i = 0; i < 5; i++) {
			// Every petal falls (Y grows) and drifts left while it spins.
			assertTrue(petals[i].Y > y[i] && petals[i].X < x[i]);
			assertNotEquals(angle[i], petals[i].sprite.getRotation(), 0);
			y[i] = petals[i].Y;
		}
		boolean[] restarted = new boolean[5];
		long[] outSince = new long[5];
		for (long start = now(); now() - start < 15000;) {
			run(0.016);
			for (int i = 0; i < 5; i++) {
				// Out means left of x 0, or with its top below the 800 px screen.
				if (outSince[i] == 0 && (petals[i].X < 0 || petals[i].Y - petals[i].Height > 800))
					outSince[i] = now();
				// A restart shows as Y decreasing between frames.
				if (petals[i].Y < y[i]) {
					restarted[i] = true;
					// At least 2 s after it went out, above the top, in the red or the blue part.
					assertTrue(now() - outSince[i] >= 1950);
					assertTrue(petals[i].Y < 0);
					assertTrue(petals[i].type == 0 ? petals[i].X < 500 : petals[i].X >= 590);
					outSince[i] = 0;
				}
				y[i] = petals[i].Y;
			}
		}
		for (boolean r : restarted)
			assertTrue(r);
	}

	@Test
	public void firefliesDriftWobblePulseAndRestartAtTheFarEdge() {
		start();
		FireFlies.FireFly[] flies = FireFlies.mFF;
		// The loops use the first 35 fireflies.
		float[] x = new float[35], y = new float[35], alpha = new float[35];
		for (int i = 0; i < 35; i++) {
			x[i] = flies[i].X;
			y[i] = flies[i].Y;
			alpha[i] = flies[i].Alpha;
		}
		run(0.3);
		boolean sideways = false;
		for (int i = 0; i < 35; i++) {
			// Down or up, unless it has just restarted at the far edge.
			assertTrue(flies[i].startQuadrant == 0 ? flies[i].Y > y[i] || flies[i].Y < 0 : flies[i].Y < y[i] || flies[i].Y > 790);
			assertNotEquals(alpha[i], flies[i].sprite.getAlpha(), 0);
			// At least one fly must have moved sideways.
			sideways |= flies[i].X != x[i];
		}
		assertTrue(sideways);
		// Keeps the last downward fly and the last upward one, if any.
		FireFlies.FireFly down = null, up = null;
		for (FireFlies.FireFly f : flies) {
			if (f.startQuadrant == 0) down = f;
			else up = f;
		}
		// Each fly is put just past its far edge, so one frame must restart it at the opposite
		// edge.
		if (down != null) down.Y = 800;
		if (up != null) up.Y = -up.Size;
		run(0.016);
		if (down != null) assertTrue(down.Y < 0);
		if (up != null) assertTrue(up.Y > 790);
	}

	@Test
	public void theFairysTrailLaunchesParticlesInTurnThatFadeAndShrink() {
		start();
		Entity layer = layer(3);
		MagicFairy.FireFly fairy = LiveWallpaper.mMagicFairy.mFF;
		// The trail's particle sprites are layer-3 children 3 onward, after the three signs.
		float[] x = new float[PointParticleEngine.SPRITE_COUNT];
		int launched = 0;
		for (long start = now(); now() - start < 1500;) {
			run(0.016);
			for (int i = 0; i < x.length; i++) {
				BaseSprite particle = (BaseSprite) layer.getChild(3 + i);
				// A particle counts as launched on the frame its x changes.
				if (particle.getX() != x[i]) {
					// Launched in turn, where the fairy is now.
					assertEquals(launched++ % x.length, i);
					assertEquals(SmoothCamera.Pos + fairy.X, particle.getX(), 0);
					assertEquals(fairy.Y, particle.getY(), 0);
					x[i] = particle.getX();
				}
			}
			if (launched == 10) {
				// Child 3 is the first particle launched and child 11 the ninth, so the older one
				// must be fainter and smaller.
				BaseSprite first = (BaseSprite) layer.getChild(3), ninth = (BaseSprite) layer.getChild(11);
				assertTrue(first.getAlpha() < ninth.getAlpha() && ninth.getAlpha() < 0.3f);
				assertTrue(first.getScaleX() < ninth.getScaleX() && ninth.getScaleX() < 5);
			}
		}
		// More launches than sprites means the sprites are reused in turn.
		assertTrue(launched > x.length);
	}

	@Test
	public void rainDropsFallAndRestartAboveTheTop() {
		savedSettings().edit().putBoolean("sRain", true).commit();
		start();
		Entity layer = layer(3);
		// Follows the first 20 drops.
		float[] y = new float[20];
		boolean[] restarted = new boolean[20];
		for (int i = 0; i < 20; i++)
			y[i] = layer.getChild(FIRST_RAINDROP + i).getY();
		for (long start = now(); now() - start < 2000;) {
			run(0.016);
			for (int i = 0; i < 20; i++) {
				float now = layer.getChild(FIRST_RAINDROP + i).getY();
				if (now < y[i]) {
					restarted[i] = true;
					// A drop whose y decreased has restarted near the top, above y 15.
					assertTrue(now < 15);
				}
				y[i] = now;
			}
		}
		for (boolean r : restarted)
			assertTrue(r);
	}

	@Test
	public void butterfliesCrossFlappingAndRestartAtASide() {
		savedSettings().edit().putBoolean("sButterFlies", true).commit();
		start();
		Entity layer = layer(3);
		// Layer 3 holds two butterflies from FIRST_BUTTERFLY on.
		AnimatedSprite[] flies = { (AnimatedSprite) layer.getChild(FIRST_BUTTERFLY), (AnimatedSprite) layer.getChild(FIRST_BUTTERFLY + 1) };
		assertTrue(flies[0].isVisible());
		int tile = flies[0].getCurrentTileIndex(), flaps = 0;
		float[] x = { flies[0].getX(), flies[1].getX() };
		boolean[] restarted = new boolean[2];
		for (long start = now(); now() - start < 15000;) {
			run(0.016);
			// Counts tile changes during the first second only.
			if (now() - start <= 1000 && flies[0].getCurrentTileIndex() != tile) {
				flaps++;
				tile = flies[0].getCurrentTileIndex();
			}
			for (int i = 0; i < 2; i++) {
				float step = flies[i].getX() - x[i];
				// A restart puts a butterfly at y 400 and at x -30 or 851; that frame's step is
				// not checked.
				if (flies[i].getY() == 400 && (flies[i].getX() == -30 || flies[i].getX() == 851)) {
					restarted[i] = true;
				} else {
					// Sideways, in the direction its rotation shows.
					assertTrue(flies[i].getRotation() == -180 ? step > 0 : step < 0);
				}
				x[i] = flies[i].getX();
			}
		}
		// About ten wing tiles per second.
		assertEquals(10, flaps, 1);
		assertTrue(restarted[0] && restarted[1]);
	}

	@Test
	public void starsTwinkleBetweenFullAndDim() {
		start();
		Entity layer = layer(0);
		Set<Float> alphas = new HashSet<>();
		for (long start = now(); now() - start < 1000;) {
			run(0.016);
			for (int i = 1; i <= TwinklingStars.STAR_COUNT; i++)
				alphas.add(((BaseSprite) layer.getChild(i)).getAlpha());
		}
		// Across a second of frames, each star's alpha is exactly 1 or 0.3, and both values occur.
		assertEquals(Set.of(1f, 0.3f), alphas);
	}

	/** What the renderer would be handed as the texture coordinates of a UV sprite. */
	static float firstU(UVSprite sprite) {
		FloatBuffer[] coordinates = new FloatBuffer[1];
		// The proxy implements every GL10 method; it keeps the FloatBuffer passed as the fourth
		// argument of glTexCoordPointer and returns null.
		GL10 gl = (GL10) java.lang.reflect.Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class }, (proxy, method, args) -> {
					if (method.getName().equals("glTexCoordPointer"))
						coordinates[0] = (FloatBuffer) args[3];
					return null;
				});
		sprite.drawVertices(gl, null);
		// The first float is the u coordinate of the first vertex.
		return coordinates[0].get(0);
	}

	@Test
	public void cloudsScrollAtTwoRatesAndBranchesSwingBetweenZeroAndSeven() {
		start();
		UVSprite cloud0 = (UVSprite) layer(0).getChild(7), cloud1 = (UVSprite) layer(0).getChild(8);
		float u0 = firstU(cloud0), u1 = firstU(cloud1);
		// Starts inverted so that the first sampled angles replace both bounds.
		float min = 7, max = 0;
		for (long start = now(); now() - start < 10000;) {
			run(0.016);
			for (int i = 0; i < 3; i++) {
				float angle = ((BaseSprite) layer(2).getChild(i)).getRotation();
				min = Math.min(min, angle);
				max = Math.max(max, angle);
			}
		}
		// Over 10 s, the two clouds' u shifts by 0.08 and 0.15, that is 0.008 and 0.015 per
		// second.
		assertEquals(0.08, firstU(cloud0) - u0, 0.002);
		assertEquals(0.15, firstU(cloud1) - u1, 0.002);
		// The three branches on layer 2 swing between about 0 and 7 degrees.
		assertTrue(min > -0.1 && min < 0.5 && max > 6.5 && max < 7.1);
	}

	@Test
	public void blossomsShowAsTheSettingsSay() {
		start();
		boolean[][] cases = { { true, false }, { false, true }, { true, true }, { false, false } };
		for (boolean[] c : cases) {
			Settings.mBlossomsRed = c[0];
			Settings.mBlossomsBlue = c[1];
			// SetFlowers applies the flags as they are now, without reloading saved settings.
			LiveWallpaper.mFlowers.SetFlowers();
			// Each place holds a red, then a blue flower, after the branches, bubbles and bunnies.
			for (int i = 0; i < 4; i++) {
				assertEquals(c[0], layer(2).getChild(9 + 2 * i).isVisible());
				assertEquals(c[1], layer(2).getChild(10 + 2 * i).isVisible());
			}
		}
	}
}
