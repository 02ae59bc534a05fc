/*
 * Static helpers with no state of their own, which the screens call for display size, bitmap
 * decoding and drawing, and gallery files. Each stands alone, so none needs another called first.
 * The gallery helper relies on a folder layout in which Normal and Thumbs sit side by side.
 */
package com.evtetec.newsies.goo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;

/**
 * Helpers shared by the screens: screen size, decode sample size, EXIF rotation and gallery files.
 */
public class Globals {
	public static final String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";

	public static DisplayMetrics getDisplayMetrics(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics;
	}

	/**
	 * The largest power of two that keeps the decoded width at or above reqWidth. With width 4000
	 * and reqWidth 1080 it is 2, since a sample of 4 would give 1000.
	 */
	public static int getInSampleSize(int width, int reqWidth) {
		int inSampleSize = 1;
		// A reqWidth of zero or less stops the loop at once, giving 1 and a full-size decode. The
		// test divides by the next doubling, so a width already below reqWidth also gives 1.
		while (reqWidth > 0 && width / (inSampleSize * 2) >= reqWidth) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	/**
	 * The EXIF orientation in degrees: 0, 90, 180 or 270. A file without one, or that can't be
	 * read, gives 0.
	 */
	public static int getRotation(String path) {
		int orientation;
		try {
			// A missing tag reads as ORIENTATION_NORMAL and falls to the default 0, as do the
			// flipped and transposed orientations.
			orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
		} catch (IOException e) {
			return 0;
		}
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			return 90;
		case ExifInterface.ORIENTATION_ROTATE_180:
			return 180;
		case ExifInterface.ORIENTATION_ROTATE_270:
			return 270;
		default:
			return 0;
		}
	}

	/**
	 * A Canvas draws only into a mutable bitmap; an immutable one is copied.
	 */
	public static Bitmap convertToMutable(Bitmap bitmap) {
		if (bitmap.isMutable()) {
			return bitmap;
		}
		// The copy is always ARGB_8888, whatever config the source had, and the source bitmap is
		// left as it was.
		return bitmap.copy(Bitmap.Config.ARGB_8888, true);
	}

	/**
	 * Deletes a photo under Newsies/Normal and its cached thumbnail of the same name under
	 * Newsies/Thumbs.
	 */
	public static void deletePhotoFromGallery(File photo) {
		photo.delete();
		// For .../Newsies/Normal/a.jpg the thumbnail is .../Newsies/Thumbs/a.jpg. The photo must
		// sit two folders deep for getParentFile to be non-null, and neither delete's result is
		// checked.
		new File(new File(photo.getParentFile().getParentFile(), "Thumbs"), photo.getName()).delete();
	}
}
