/*
 * Resolves the manifest's launch intent to an activity class, drives that activity through
 * Robolectric's full lifecycle and drains the main looper so the first screen is complete. It then
 * reads the finished window twice: once as a tree of views whose visible TextView texts are
 * printed depth-first, and once as pixels, drawn into an ARGB bitmap and written out as a PNG. The
 * steps must run in this order, since the window has no size until setup and the looper have run.
 */
package com.evtetec.newsies.goo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, as Android would: the manifest's MAIN/LAUNCHER activity is
 * launched, the labels it shows are printed, and its window is saved to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when no activity declares MAIN/LAUNCHER, and the
		// next line then fails with a NullPointerException.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() runs create, start, post-create, resume and visible, so the window is attached
		// and laid out before it is read below.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Runs whatever was posted to the main thread during startup, so views filled in later are
		// shown before the labels are read and the window is drawn.
		shadowOf(Looper.getMainLooper()).idle();

		View window = activity.getWindow().getDecorView();
		System.out.println("Started " + launcher.getSimpleName() + ", showing:");
		printLabels(window);

		// The bitmap takes the decor view's laid-out size; a width or height of zero would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist
		// or FileOutputStream throws.
		File png = new File("target/start-screen.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Saved " + png.getAbsolutePath());
	}

	/**
	 * Walks depth-first in child order; isShown is false when the view or any ancestor is not
	 * visible, so text inside hidden groups is skipped.
	 */
	private static void printLabels(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printLabels(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
