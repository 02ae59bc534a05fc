/*
 * Loads an image file into an ImageView off the UI thread, rotated by an angle from Globals, with
 * a progress bar shown while it works. loadBitmap first checks the view's current drawable. If it
 * already holds a task for the same path, nothing new starts. A task for another path is
 * cancelled. The new task is tied to the view by a placeholder AsyncDrawable, and on completion
 * the task sets its bitmap only if the view still carries that same task, so a reused view keeps
 * the newest request.
 */
package com.evtetec.newsies.goo.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.evtetec.newsies.goo.Globals;

import java.lang.ref.WeakReference;

public class ConcurrentImageUtil {

	public void loadBitmap(String pictureUrl, ImageView icon, ProgressBar pBar) {
		if (cancelPotentialWork(pictureUrl, icon)) {
			final BitmapWorkerTask task = new BitmapWorkerTask(pictureUrl, icon, pBar);
			// The placeholder has no bitmap; it only lets later calls find the running task
			// through the view's drawable.
			final AsyncDrawable asyncDrawable = new AsyncDrawable(null, task);
			icon.setImageDrawable(asyncDrawable);
			task.execute();
		}
	}


	static class AsyncDrawable extends BitmapDrawable {
		private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

		public AsyncDrawable(Bitmap bitmap, BitmapWorkerTask bitmapWorkerTask) {
			super(bitmap);
			// Held weakly, so the view's drawable does not keep the task reachable on its own.
			bitmapWorkerTaskReference = new WeakReference<BitmapWorkerTask>(bitmapWorkerTask);
		}

		public BitmapWorkerTask getBitmapWorkerTask() {
			return bitmapWorkerTaskReference.get();
		}
	}


	class BitmapWorkerTask extends AsyncTask<Void, Void, Bitmap> {
		private final WeakReference<ImageView> iconReference;
		private final WeakReference<ProgressBar> pBarReference;
		private String filePath;

		public BitmapWorkerTask(String pictureUrl, ImageView icon, ProgressBar pBar) {
			// The bar is shown on the calling thread here and hidden again in onPostExecute.
			pBar.setVisibility(View.VISIBLE);
			iconReference = new WeakReference<ImageView>(icon);
			pBarReference = new WeakReference<ProgressBar>(pBar);
			filePath = pictureUrl;
		}

		protected Bitmap doInBackground(Void... nothing) {
			int rotateBy = Globals.getRotation(filePath);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			// Decodes at full size; a sample size of 2 would halve each dimension.
			options.inSampleSize = 1;
			Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
			// The file could not be decoded; onPostExecute handles a null bitmap.
			if (bitmap == null) {
				return null;
			}
			Matrix matrix = new Matrix();
			matrix.postRotate(rotateBy);
			// The matrix turns the whole image, so a rotation of 90 turns a 400x300 bitmap into
			// 300x400.
			return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
		}

		// Once complete, see if ImageView is still around and set bitmap.
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// A cancelled result is treated like a failed decode: the bar is hidden and the view
			// is left as it is.
			if (isCancelled()) {
				bitmap = null;
			}

			if (bitmap == null) {
				if (pBarReference != null) {
					ProgressBar pBar = pBarReference.get();
					if (pBar != null)
						pBar.setVisibility(View.GONE);
				}

			}

			if (iconReference != null && bitmap != null) {
				ImageView icon = iconReference.get();
				BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(icon);
				// Change bitmap only if this task is still associated with it
				if (this == bitmapWorkerTask && icon != null) {
					icon.setImageBitmap(bitmap);
					if (pBarReference != null) {
						ProgressBar pBar = pBarReference.get();
						if (pBar != null) pBar.setVisibility(View.GONE);
					}
				}
			}
		}
	}


	/**
	 * Returns true when the caller should start a new task, and false when a task for the same
	 * path is already bound to the view.
	 */
	public static boolean cancelPotentialWork(String imageUrl, ImageView imageView) {
		final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

		if (bitmapWorkerTask != null) {
			final String currentFilePath = bitmapWorkerTask.filePath;
			// If bitmap file does not match the new one, cancel.
			if (!currentFilePath.equals(imageUrl)) {
				// Passing true allows the thread running doInBackground to be interrupted.
				bitmapWorkerTask.cancel(true);
			} else {
				// The same work is already in progress.
				return false;
			}
		}
		// No task associated with ImageView, or have cancelled existing task.
		return true;
	}


	/**
	 * Returns null for a null view, a drawable that is not an AsyncDrawable, or a task no longer
	 * reachable.
	 */
	private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
		final Drawable drawable = imageView != null ? imageView.getDrawable() : null;  //make sure imageView exists and has a drawable
		if (drawable instanceof AsyncDrawable) {
			final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
			return asyncDrawable.getBitmapWorkerTask();
		}
		return null;
	}
}
