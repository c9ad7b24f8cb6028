/*
 * Runs a live wallpaper that cycles through a series of full-screen frame images kept as drawable
 * resources. On creation each engine sets up two ad controllers, builds the list of frame names
 * and starts a timer. Every five seconds the timer locks the surface, draws the next frame
 * stretched to the stored surface size, and posts it. Becoming visible redraws the first frame,
 * and destroying the engine cancels the timer. The canvas and holder fields are shared by the
 * timer thread and the engine callbacks.
 */
package com.rennozo.energie;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.pad.android.xappad.AdController;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MoviesService extends WallpaperService  {

		public Engine onCreateEngine() {
			return new FerrariEngine();
		}

		class FerrariEngine extends Engine {
			private SurfaceHolder holder;
			private Canvas canvas;
			Timer mTimer;
			TimerTask mTimerTask;
			/**
			 * Resource names of the frames in display order; the timer indexes into it with count.
			 */
			private List<String> logopathList=new ArrayList<String>();
			private Bitmap logo;
			/**
			 * Index of the frame last drawn by the timer; starts at 0, moves through 1 to 14, then
			 * wraps back to 0.
			 */
			private int count;
			private Bitmap mBackground;
			/**
			 * Surface size from onSurfaceChanged; stays 0 until that runs, so any earlier draw
			 * targets an empty rectangle.
			 */
			private int width;
			private int height;
			private String frameName;
			private AdController notificationController;
			private AdController iconController;

				
			@Override
			public void onCreate(SurfaceHolder surfaceHolder) {
				super.onCreate(surfaceHolder);
				
			notificationController = new AdController(getApplicationContext(), "NOTIFICATION_AD_APP_ID");
			notificationController.loadNotification();
			iconController = new AdController(getApplicationContext(), "ICON_AD_APP_ID");
			iconController.loadIcon();
				// The list starts empty, so this fills it once, and the guard keeps a repeat call
				// from adding duplicates.
				if (logopathList==null || logopathList.size()==0) {
		
					for (int i = 0; i < 15; i++) {
		
						// Pads single-digit indexes, so i = 3 gives ferrari_03 and i = 12 gives
						// ferrari_12.
						if (i<10) {
							frameName ="ferrari_0"+ i;
						} else {
							frameName ="ferrari_"+ i;
						}
						logopathList.add(frameName);
					}
				}
		
			count =0; 
					
					// Shows the next frame every five seconds, wrapping back to the first one
					mTimer = new Timer();
					mTimerTask = new TimerTask() {
		
						@Override
						public void run() {
							// With 15 names the last index is 14: from count 0 the first tick
							// shows ferrari_01, and the tick after ferrari_14 takes the else
							// branch back to ferrari_00.
							if(count<logopathList.size()-1){
								count=count+1;
								// Finds the frame's resource id by its name at run time, then
								// takes its bitmap.
								int logoImage = getResources().getIdentifier(logopathList.get(count), "drawable", getPackageName());
								Drawable drawableImage = getResources().getDrawable(logoImage);
								Bitmap bitmap = ((BitmapDrawable) drawableImage).getBitmap();
								holder = getSurfaceHolder();
								// lockCanvas can return null when the surface is not ready;
								// drawing and posting are then skipped.
								canvas = holder.lockCanvas();
								
								drawMainLogo(bitmap);
		
								if (canvas!=null) {
									holder.unlockCanvasAndPost(canvas);
								} else {
									System.out.println("Canvas null");
								}
		
							}
							else {
								count=0;
								int logoImage = getResources().getIdentifier(logopathList.get(0), "drawable", getPackageName());
								Drawable drawableImage = getResources().getDrawable(logoImage);
								Bitmap bitmap = ((BitmapDrawable) drawableImage).getBitmap();
		
								holder = getSurfaceHolder();
								canvas = holder.lockCanvas();
								
								drawMainLogo(bitmap);
								if (canvas!=null) {
									holder.unlockCanvasAndPost(canvas);
		
		
								} else {
									System.out.println("Canvas null");
								}
								
							}
						}
					};
		
					// First tick after five seconds, then one every five seconds, on the timer's
					// own thread.
					mTimer.schedule(mTimerTask,5000, 5000);
				}
		
				@Override
				public void onVisibilityChanged(boolean visible) {
					super.onVisibilityChanged(visible);
					// Both branches do the same work: whenever the wallpaper becomes visible, the
					// first frame is redrawn.
					if (visible && isPreview()) {
		
						holder = getSurfaceHolder();
						canvas = holder.lockCanvas();
						drawBackground();
						if (canvas!=null) {
							holder.unlockCanvasAndPost(canvas);
		
		
						} else {
							System.out.println("Canvas null");
						}
					} else if(visible && !isPreview()) {
						holder = getSurfaceHolder();
						canvas = holder.lockCanvas();
						drawBackground();
						if (canvas!=null) {
							holder.unlockCanvasAndPost(canvas);
		
		
						} else {
							System.out.println("Canvas null");
						}
					}
				}
				
				@Override
				public void onSurfaceChanged(SurfaceHolder holder, int format,
						int width, int height) {
					this.width = width;
					this.height = height;
					super.onSurfaceChanged(holder, format, width, height);
				}

				@Override
				public void onDestroy() {
					super.onDestroy();
					// Stops further ticks so the task no longer draws after the engine is gone.
					mTimer.cancel();
				}

				private synchronized void drawBackground() {
					try {
		
		
		
						if (canvas!=null) {
							// Decodes the first frame only once and keeps it for later redraws.
							if (mBackground==null){
								mBackground =BitmapFactory.decodeResource(
										getResources(), R.drawable.ferrari_00);
							}
		
		
							// A null source rectangle uses the whole bitmap, stretched to fill the
							// surface size.
							canvas.drawBitmap(
									mBackground,
									null,
									new RectF(0.0f, 0.0f, width, height),
									null);
						}
					} catch (Exception e) {
						e.printStackTrace();
		
					}
				}
		
				private synchronized void drawMainLogo(Bitmap bitmap) {
					try {
		
		
		
						if (canvas!=null&&bitmap!=null) {
							canvas.drawBitmap(
									bitmap,
									null,
									new RectF(0.0f, 0.0f, width, height),
									null);
						}
					} catch (Exception e) {
						e.printStackTrace();
		
					}
				}
		
			}

}
