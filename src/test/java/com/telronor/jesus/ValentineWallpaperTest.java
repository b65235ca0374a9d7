/*
 * Drives ValentineWallpaper's engine against a fake bitmap-backed surface and records the centre
 * pixel of every posted frame. At speed 60, each post should show the image after the previous one
 * in a cycle of ten. A failed lock should be retried. The drawing thread must stop when the
 * surface is destroyed and run again when the surface is created anew.
 */
package com.telronor.jesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Native graphics mode makes drawing change the bitmap's pixels, so getPixel returns real colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ValentineWallpaperTest {

	/**
	 * The size 72 by 128 matches getSurfaceFrame and the size passed to onSurfaceChanged.
	 */
	private final Bitmap screen = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
	/**
	 * The engine's drawing thread adds to this list while the test thread polls its size, so it is
	 * synchronized.
	 */
	private final List<Integer> posted = Collections.synchronizedList(new ArrayList<Integer>());
	/** Locks that fail before the surface is available. */
	private int failingLocks;
	private boolean locked;

	/** A bitmap-backed surface that, like a real one, cannot be locked again until the locked canvas is posted. */
	private final SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
		public synchronized Canvas lockCanvas() {
			// A lock taken while already locked also returns null and lowers failingLocks. A count
			// below zero still means no planned failures are left.
			if (failingLocks > 0 || locked) {
				failingLocks--;
				return null;
			}
			locked = true;
			return new Canvas(screen);
		}

		public synchronized void unlockCanvasAndPost(Canvas canvas) {
			locked = false;
			// (36, 64) is the centre of the 72 by 128 bitmap.
			posted.add(screen.getPixel(36, 64));
		}

		public Rect getSurfaceFrame() {
			return new Rect(0, 0, 72, 128);
		}
	};

	/** Creates the surface, waits for up to the given number of posted frames, then destroys the surface. */
	private void runSurface(ValentineWallpaper.ValentineEngine engine, int frames) throws InterruptedException {
		engine.onSurfaceCreated(holder);
		// Polls every 10 ms until enough frames are posted or 20 seconds pass. The caller then
		// checks the count, so a timeout fails there.
		for (long end = System.currentTimeMillis() + 20000; posted.size() < frames && System.currentTimeMillis() < end;) {
			Thread.sleep(10);
		}
		engine.onSurfaceDestroyed(holder);
		// Destroying the surface is expected to stop the drawing thread before the call returns.
		assertFalse(engine.viewThread.isAlive());
	}

	private ValentineWallpaper.ValentineEngine createEngine() {
		// Speed 60 is the high setting, at which each pass is expected to draw the next image.
		new Preferences(RuntimeEnvironment.getApplication()).setSpeed_controler(60);
		ValentineWallpaper.ValentineEngine engine = (ValentineWallpaper.ValentineEngine) Robolectric.setupService(ValentineWallpaper.class).onCreateEngine();
		engine.onCreate(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 72, 128);
		return engine;
	}

	@Test
	public void engineDrawsTheNextFrameOnEveryPassAtHighSpeed() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		List<Integer> frameColours = new ArrayList<>();
		for (int id : new int[] { R.drawable.image01, R.drawable.image02, R.drawable.image03, R.drawable.image04, R.drawable.image05,
				R.drawable.image06, R.drawable.image07, R.drawable.image08, R.drawable.image09, R.drawable.image010 }) {
			// A frame is identified by matching the posted centre pixel against each image's
			// top-left pixel. The test relies on the ten images differing at that pixel and on
			// each image showing the same colour at the centre.
			frameColours.add(BitmapFactory.decodeResource(context.getResources(), id).getPixel(0, 0));
		}
		runSurface(createEngine(), 12);

		assertTrue(posted.size() >= 12);
		for (int i = 1; i < 12; i++) {
			int frame = frameColours.indexOf(posted.get(i - 1));
			assertTrue(frame >= 0);
			// The cycle wraps. If post i-1 matches image010 (index 9), post i must match index (9
			// + 1) % 10 = 0, which is image01.
			assertEquals(frameColours.get((frame + 1) % 10), posted.get(i));
		}
	}

	@Test
	public void aCanvasFromTheRetriedLockIsDrawnAndPosted() throws Exception {
		// Only the first lock fails, so at least three frames are posted only if the engine locks
		// again after getting null.
		failingLocks = 1;
		runSurface(createEngine(), 3);
		assertTrue(posted.size() >= 3);
	}

	@Test
	public void aSurfaceCreatedAgainIsDrawnAgain() throws Exception {
		ValentineWallpaper.ValentineEngine engine = createEngine();
		runSurface(engine, 2);
		// Cleared so that the second run counts only frames drawn after the surface is created
		// again.
		posted.clear();
		runSurface(engine, 2);
		assertTrue(posted.size() >= 2);
	}
}
