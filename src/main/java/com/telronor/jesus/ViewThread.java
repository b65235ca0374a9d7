/*
 * Render loop for a ValentineEngine: while run is set it blocks if paused, locks the surface
 * canvas, passes the milliseconds since the previous frame to animate and then doDraw, and posts
 * the canvas. pauseThread, resumeThread and stopThread set flags, and the latter two also notify
 * the monitor the loop waits on.
 */
package com.telronor.jesus;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class ViewThread extends Thread {
	private boolean run;
	private SurfaceHolder mHolder;
	private long mElapsed;
	
	private boolean wait;
	private long mStartTime = System.currentTimeMillis();
	ValentineWallpaper.ValentineEngine valentineEngine;
	Canvas c;

	public ViewThread(ValentineWallpaper.ValentineEngine valentineEngine, SurfaceHolder _h) {
		this.valentineEngine = valentineEngine;
		this.mHolder = _h;
	}

	public void pauseThread() {
		wait = true;
		

	}

	public void resumeThread() {
		wait = false;
		// Resetting the start time keeps the paused interval from being counted as one long
		// elapsed step in the first frame after resume.
		mStartTime=System.currentTimeMillis();
		synchronized (this) {
			notify();
		}
	}

	public void setRunning(boolean r) {
		run = r;
	}

	public void stopThread() {
		run = false;
		wait = false;
		synchronized (this) {
			notify();
		}
	}

	public boolean isRun() {
		return run;
	}

	public void run() {
		while (run) {
			synchronized (this) {
				if (wait) {
					try {
						wait();
						Runtime.getRuntime().gc();
					} catch (Exception e) {

					}

				}

			}
			// lockCanvas returns null while the surface is unavailable. The lock is tried once more,
			// and a frame is drawn when either lock succeeds.
			c = mHolder.lockCanvas();
			if (c == null)
				c = mHolder.lockCanvas();
			if (c != null) {
				Runtime.getRuntime().gc();
				mElapsed = (System.currentTimeMillis() - mStartTime);
				mStartTime = System.currentTimeMillis();
				valentineEngine.animate(mElapsed, mHolder);
				valentineEngine.doDraw(mElapsed, c, mHolder);
				mHolder.unlockCanvasAndPost(c);
			}

		} // while

	} // run

}
