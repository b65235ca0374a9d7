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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ValentineWallpaperTest {

	@Test
	public void engineDrawsTheNextFrameOnEveryPassAtHighSpeed() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		new Preferences(context).setSpeed_controler(60);
		List<Integer> frameColours = new ArrayList<>();
		for (int id : new int[] { R.drawable.image01, R.drawable.image02, R.drawable.image03, R.drawable.image04, R.drawable.image05,
				R.drawable.image06, R.drawable.image07, R.drawable.image08, R.drawable.image09, R.drawable.image010 }) {
			frameColours.add(BitmapFactory.decodeResource(context.getResources(), id).getPixel(0, 0));
		}
		final Bitmap screen = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
		final List<Integer> posted = Collections.synchronizedList(new ArrayList<Integer>());
		SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
			public Canvas lockCanvas() {
				return new Canvas(screen);
			}

			public void unlockCanvasAndPost(Canvas canvas) {
				posted.add(screen.getPixel(36, 64));
			}

			public Rect getSurfaceFrame() {
				return new Rect(0, 0, 72, 128);
			}
		};
		ValentineWallpaper.ValentineEngine engine = (ValentineWallpaper.ValentineEngine) Robolectric.setupService(ValentineWallpaper.class).onCreateEngine();
		engine.onCreate(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 72, 128);
		engine.onSurfaceCreated(holder);
		for (long end = System.currentTimeMillis() + 20000; posted.size() < 12 && System.currentTimeMillis() < end;) {
			Thread.sleep(10);
		}
		engine.onSurfaceDestroyed(holder);
		assertFalse(engine.viewThread.isAlive());

		assertTrue(posted.size() >= 12);
		for (int i = 1; i < 12; i++) {
			int frame = frameColours.indexOf(posted.get(i - 1));
			assertTrue(frame >= 0);
			assertEquals(frameColours.get((frame + 1) % 10), posted.get(i));
		}
	}
}
