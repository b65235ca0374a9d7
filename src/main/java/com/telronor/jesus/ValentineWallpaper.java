/*
 * Live wallpaper service whose engine keeps a list of Jesus figures and drives them from a
 * ViewThread. The engine creates the thread in onCreate, starts it when the surface appears,
 * pauses or resumes it with visibility, and stops and joins it when the surface is destroyed. On
 * each frame the thread calls animate, which adds a figure if the list is empty and advances each
 * one, then doDraw, which draws them; both synchronize on the list.
 */
package com.telronor.jesus;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.ArrayList;

import objects.Jesus;

public class ValentineWallpaper extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new ValentineEngine();
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	
	}

	public class ValentineEngine extends Engine implements
			SharedPreferences.OnSharedPreferenceChangeListener {
		ViewThread viewThread;
		int _height;
        int _width;
        WindowManager mWinMg;
		public int width;
		public int height;
		public int _orient;
		ValentineEngine() {
			// mPrefs is already set here, because field initializers run before the constructor
			// body even though the field is declared below. The listener body is empty, so the
			// immediate call changes nothing.
			mPrefs.registerOnSharedPreferenceChangeListener(this);
			onSharedPreferenceChanged(mPrefs, null);
		}
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		 
		}
		private SharedPreferences mPrefs = getSharedPreferences("wallpapersettings", MODE_PRIVATE);


		ArrayList<Jesus> jesus = new ArrayList<Jesus>();

		void init() {
			mWinMg = (WindowManager) getSystemService(WINDOW_SERVICE);
			// Display size when the engine is created, kept in _width and _height as the reference
			// onSurfaceChanged compares against.
			height = mWinMg.getDefaultDisplay().getHeight();
			width = mWinMg.getDefaultDisplay().getWidth();
			_width=width;
			_height=height;
			

		}

		public void onCreate(SurfaceHolder surfaceHolder) {

			super.onCreate(surfaceHolder);
			// Created but not started; onSurfaceCreated starts it once a surface exists.
			viewThread = new ViewThread(this, surfaceHolder);
			init();
		}

		public void onDestroy() {
			super.onDestroy();
			viewThread.setRunning(false);
		}

		public void onVisibilityChanged(boolean visible) {

			if (visible) {
				viewThread.resumeThread();
			} else {
				viewThread.pauseThread();
			}

		}

		public void onSurfaceCreated(SurfaceHolder holder) {

			super.onSurfaceCreated(holder);
			// A Thread object can be started only once, so a surface created again gets a new
			// thread. setRunning must come first, or the loop exits immediately.
			if (viewThread.getState() != Thread.State.NEW)
				viewThread = new ViewThread(this, holder);
			viewThread.setRunning(true);
			viewThread.start();

		}

		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
			// _orient is 0 when the surface matches the size read in init and 1 otherwise; for
			// example, a 1080x1920 display reporting a 1920x1080 surface gives 1. The value is
			// passed to each new figure.
			if(	_width==width && _height==height)
			{
				_orient=0;
				this.width = width;
				this.height = height;	
			}
			else
			{
				_orient=1;
				this.width = width;
				this.height = height;	
			}
			
			
			
			super.onSurfaceChanged(holder, format, width, height);
			

		}

		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			boolean retry = true;
			// stopThread also wakes a paused thread so join can return; join is retried after an
			// interruption so this method returns only once the thread has ended.
			viewThread.stopThread();
			while (retry) {

				try {
					viewThread.join();
					retry = false;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		public void animate(long elapsed, SurfaceHolder _sur) {

			synchronized (jesus) {
				// Keeps at most one figure: one is added only while the list is empty, at a random
				// x and at y 0.
				if (jesus.size() < 1) {
					jesus.add(new Jesus(getResources(), this,
							(float) getRandom(0, width),
							0,
							(float) getRandom(-1, 0.5),
							(float) getRandom(0.2, 0.25),
							(int) getRandom(-1, 1),getApplicationContext(),_sur,_orient));
				}
			
				for (int i = 0; i < jesus.size(); i++) {
					Jesus figure = jesus.get(i);
					figure.animate(elapsed);
				}
			}
		}

		public void doDraw(long elapsed, Canvas canvas, SurfaceHolder _sur) {
			synchronized (jesus) {
				for (int i = 0; i < jesus.size(); i++) {

					jesus.get(i).doDraw(canvas, _sur);
				}
			}
		}

		double getRandom(double min, double max) {
			return Math.random() * (max - min + 1) + min;
		}
		public int scaleX(int proportion)
        {
               // Percentage of the current width with integer division, e.g. width 1080 and
               // proportion 50 gives 540.
               return ((width * proportion)/100);
        }
        public int scaleY(int proportion)
        {
               return ((height * proportion)/100);
        }

	}
}
