/*
 * Base for screen tests. Before each test it makes AsyncTasks run on the calling thread, so
 * background work finishes inside the call that starts it. The static helpers start an activity
 * and drain the main looper, take the next activity it started, write test JPEGs split into two
 * colours with an optional EXIF orientation, compare colours with a tolerance, and build one- or
 * two-finger MotionEvents to dispatch to a view.
 */
package com.evtetec.newsies.goo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Runs the app's screens under Robolectric with real pixels, and AsyncTasks on the calling thread.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

	@Before
	public void runTasksInPlace() {
		// Without this, task work would wait on Robolectric's paused executor, and results would
		// be missing when the test looks.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static void idle() {
		// Runs everything already posted to the main looper, including callbacks from tasks that
		// just finished.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T start(Class<T> activity, Intent intent) {
		T started = Robolectric.buildActivity(activity, intent).setup().get();
		idle();
		return started;
	}

	static Intent next(Activity activity, Class<?> expected) {
		// Takes the intent off the started-activity queue, so a second call reads the one after
		// it. null means nothing more was started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertTrue("expected " + expected.getSimpleName(), intent != null
				&& intent.getComponent().getClassName().equals(expected.getName()));
		return intent;
	}

	static File files(String dir) {
		// The app's external files folder; a null dir gives its root.
		return RuntimeEnvironment.getApplication().getExternalFilesDir(dir);
	}

	/** A JPEG with its top half in one colour and its bottom half in another. */
	static File photo(File file, int width, int height, int top, int bottom, int exifOrientation) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The bottom colour fills everything, then the top half is painted over it. Example:
		// height 320 gives rows 0 to 159 in the top colour.
		canvas.drawColor(bottom);
		Paint paint = new Paint();
		paint.setColor(top);
		canvas.drawRect(0, 0, width, height / 2f, paint);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// Quality 100 keeps the flat colours close, but JPEG still shifts them slightly, which
		// assertColor allows for.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
		// 0 is ORIENTATION_UNDEFINED, used here to mean no tag is written, and Globals.getRotation
		// then reads 0.
		if (exifOrientation != 0) {
			ExifInterface exif = new ExifInterface(file.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation));
			exif.saveAttributes();
		}
		return file;
	}

	static Bitmap decode(File file) {
		return BitmapFactory.decodeFile(file.getPath());
	}

	static void assertColor(int expected, int actual) {
		// Largest difference of the three channels; alpha is ignored. Example: expected 255, 0, 0
		// against 230, 20, 10 differs by 25 and passes; 40 or more fails.
		int diff = Math.max(Math.abs(Color.red(expected) - Color.red(actual)), Math.max(
				Math.abs(Color.green(expected) - Color.green(actual)), Math.abs(Color.blue(expected) - Color.blue(actual))));
		assertTrue(String.format("expected #%06X, was #%06X", expected & 0xFFFFFF, actual & 0xFFFFFF), diff < 40);
	}

	/** Sends one touch event; xy holds x and y of each finger down. */
	static boolean touch(View view, int action, float... xy) {
		// An odd number of values drops the last one.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, and pointer ids are 0, 1 and so on. For a second
		// finger's POINTER_DOWN or POINTER_UP, the caller puts the pointer index into the action.
		return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** One finger down, moved by dx, dy, and up. */
	static void drag(View view, float x, float y, float dx, float dy) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		// One move event, so the drag goes from start to end in a single step.
		touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
		touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
	}
}
