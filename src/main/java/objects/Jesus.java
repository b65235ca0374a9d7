/*
 * Plays a looping frame animation for a wallpaper engine. The constructor decodes ten drawables,
 * stretches them to the surface size and keeps them in memory. After that, animate advances
 * currentFrame on a timer whose period comes from a saved speed setting, and doDraw paints the
 * current frame over the whole canvas. The timer state, frameTicker and currentFrame, is shared
 * between those two calls.
 */
package objects;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.telronor.jesus.Preferences;
import com.telronor.jesus.R;
import com.telronor.jesus.ValentineWallpaper;

public class Jesus 
{

	int frameNum;
	
	int currentFrame;
	
	Bitmap bitmaps[];
	
	Bitmap bitmaplandtab[];
	Bitmap bitmapland[];
	Bitmap bitmaptab[];
	Resources res;
	

	int FPS[];
	public long frameTicker;
	int[] frameIds;
	int count = 0;
	ValentineWallpaper.ValentineEngine engine;
	int sharedPrefValue;
	int radius;
	int wait_count;
	Preferences preferences;
	Context con;
	
	public Jesus(Resources res, ValentineWallpaper.ValentineEngine engine, float x, float y, float speedX, float speedY, float dir, Context con, SurfaceHolder _holder, int _orient) 
	{

		// The order of these ids sets the playback order. init must run after this line because it
		// sizes every array from this length.
		frameIds = new int[] { 
				R.drawable.image01, R.drawable.image02, R.drawable.image03,R.drawable.image04, R.drawable.image05, R.drawable.image06, R.drawable.image07,R.drawable.image08, R.drawable.image09, R.drawable.image010
		};
		init();
		
		this.engine = engine;
		this.con = con;
		radius = engine.scaleX(5);
		preferences = new Preferences(con);
		
		// Each frame is stretched to the current surface frame size, so it fills the surface
		// whatever the drawable's own resolution is.
		for(int i=0;i<frameNum;i++)
		{
			bitmaps[i] =  Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, frameIds[i]), _holder.getSurfaceFrame().width(), _holder.getSurfaceFrame().height(), false);
			while(bitmaps[i] == null)
			{
				bitmaps[i] =  Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, frameIds[i]), _holder.getSurfaceFrame().width(), _holder.getSurfaceFrame().height(), false);
			}			
		}	
	}



	void init(){
		// How many frames do we have?
		frameNum = frameIds.length;
		
		// Initialize the image arrays
		bitmaps = new Bitmap[frameNum];
		bitmapland = new Bitmap[frameNum];
		bitmaptab = new Bitmap[frameNum];
		bitmaplandtab = new Bitmap[frameNum];
	}
	public void doDraw(Canvas canvas, SurfaceHolder _holder) 
	{
		// Orientations 1 and 0 both paint the current frame at the top-left corner. Any other
		// value leaves the canvas untouched.
		if(engine._orient == 1)
		{	
			for(int i=0;i<frameNum;i++)
			{
				canvas.drawBitmap(bitmaps[currentFrame], 0, 0, null);
			}
		}
		else if(engine._orient == 0)
		{
			for(int i=0;i<frameNum;i++)
			{
				canvas.drawBitmap(bitmaps[currentFrame], 0, 0, null);
			}
		}
	}
	/**
	 * The frame period is 2000 minus 50 times the speed setting, in milliseconds. For example,
	 * speed 10 gives 2000 − 500 = 1500 ms per frame, and speed 40 gives 0, which advances on every
	 * call.
	 */
	public void animate(long elapsedTime) 
	{	
		sharedPrefValue = (int) preferences.getSpeed_controler();
		wait_count = sharedPrefValue*50;	
        FPS = new int[] { 2000-wait_count,2000-wait_count,2000-wait_count,2000-wait_count,2000-wait_count,2000-wait_count,2000-wait_count,2000-wait_count, 2000-wait_count,2000-wait_count,2000-wait_count,2000-wait_count};
		
		// Has enough time passed to increment to the next frame?
		if (System.currentTimeMillis() > frameTicker + (FPS[currentFrame])) 
		{
			// Set the time to now
			frameTicker = System.currentTimeMillis();
			// Increment the frame
			currentFrame++;
			if (currentFrame >= frameNum) {
				currentFrame = 0;
			}
		}
	}
	
	
	/**
	 * Decodes in two passes. The first pass, with inJustDecodeBounds set, only fills options with
	 * the image size. The second pass returns the actual bitmap.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,int reqWidth, int reqHeight) {

	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
		options.inDither = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inTempStorage = new byte[32 * 1024];

	    BitmapFactory.decodeResource(res, resId, options);

	    options.inJustDecodeBounds = false;
	    
	    return BitmapFactory.decodeResource(res, resId, options);
	}


	public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight)
	{
	     return 1;
	}


}
