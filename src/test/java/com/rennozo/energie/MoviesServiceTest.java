/*
 * Attaches a frame-animated wallpaper through the wallpaper service binder and checks what its
 * engine draws and asks for. attach returns an engine whose timer is stopped, so frames advance
 * only when a test runs the timer task itself. lastDrawn reads back the latest bitmap draw, and
 * frameOverSurface builds the expected text for it.
 */
package com.rennozo.energie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Looper;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MoviesServiceTest {

	/** Binds and attaches the wallpaper as the system does, and returns its engine with the timer stopped. */
	private MoviesService.FerrariEngine attach(boolean preview) throws Exception {
		List<IWallpaperEngine> engines = new ArrayList<>();
		// The connection only records the engine passed to attachEngine; the other callbacks do
		// nothing.
		IWallpaperConnection connection = new IWallpaperConnection.Stub() {
			@Override public void attachEngine(IWallpaperEngine engine, int displayId) { engines.add(engine); }
			@Override public void engineShown(IWallpaperEngine engine) {}
			@Override public android.os.ParcelFileDescriptor setWallpaper(String name) { return null; }
			@Override public void onWallpaperColorsChanged(android.app.WallpaperColors colors, int displayId) {}
			@Override public void onLocalWallpaperColorsChanged(android.graphics.RectF area,
					android.app.WallpaperColors colors, int displayId) {}
		};
		IWallpaperService service = IWallpaperService.Stub.asInterface(Robolectric.setupService(MoviesService.class)
				.onBind(new Intent(WallpaperService.SERVICE_INTERFACE)));
		// Attaching at 320 by 470 sets the surface size that frameOverSurface expects in each
		// bitmap draw.
		service.attach(connection, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, preview, 320, 470,
				new Rect(), 0, WallpaperManager.FLAG_SYSTEM, null);
		// Idling the main looper lets engine creation and the first draw finish before the engine
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The binder wrapper holds the engine in its mEngine field, reached here by reflection.
		MoviesService.FerrariEngine engine = ReflectionHelpers.getField(engines.get(0), "mEngine");
		// Cancelling the timer keeps frames from advancing on their own during a test.
		engine.mTimer.cancel();
		return engine;
	}

	/** The last bitmap drawn on the surface. */
	private static String lastDrawn(SurfaceHolder holder) {
		Canvas canvas = holder.lockCanvas();
		// The shadow canvas describes each draw on its own line, so the last line is the latest
		// bitmap.
		String[] drawn = shadowOf(canvas).getDescription().split("\n");
		holder.unlockCanvasAndPost(canvas);
		return drawn[drawn.length - 1];
	}

	private static String frameOverSurface(int frame) {
		return String.format("Bitmap for resource:com.rennozo.energie:drawable/ferrari_%02d at (0.0,0.0)"
				+ " with height=470.0 and width=320.0", frame);
	}

	@Test
	public void homeAndPreviewShowFirstFrameOverWholeSurface() throws Exception {
		for (boolean preview : new boolean[] {false, true}) {
			MoviesService.FerrariEngine engine = attach(preview);
			assertEquals(preview, engine.isPreview());
			assertEquals(frameOverSurface(0), lastDrawn(engine.getSurfaceHolder()));
		}
	}

	@Test
	public void engineAsksForNotificationAndIconAds() throws Exception {
		attach(false);
		List<String> asked = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdController")) {
			asked.add(item.msg);
		}
		assertEquals(List.of("notification ad for NOTIFICATION_AD_APP_ID", "icon ad for ICON_AD_APP_ID"), asked);
	}

	@Test
	public void timerShowsEachNextFrameThenWrapsToFirst() throws Exception {
		MoviesService.FerrariEngine engine = attach(false);
		for (int frame = 1; frame <= 15; frame++) {
			engine.mTimerTask.run();
			// frame % 15 maps the fifteenth run back to ferrari_00, which checks the wrap after
			// the last frame.
			assertEquals(frameOverSurface(frame % 15), lastDrawn(engine.getSurfaceHolder()));
		}
	}

	@Test
	public void destroyedEngineStopsItsTimer() throws Exception {
		MoviesService.FerrariEngine engine = attach(false);
		// attach already cancelled the timer, so a fresh one is set; if destroy left it running,
		// scheduling below would succeed and the assertion would fail.
		engine.mTimer = new Timer();
		IWallpaperEngine wrapper = ReflectionHelpers.getField(engine, "mIWallpaperEngine");
		wrapper.destroy();
		shadowOf(Looper.getMainLooper()).idle();
		// Timer.schedule throws IllegalStateException on a cancelled timer.
		assertThrows(IllegalStateException.class, () -> engine.mTimer.schedule(new TimerTask() {
			@Override public void run() {}
		}, 5000));
	}
}
