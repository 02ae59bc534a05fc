/*
 * Covers Welcome's upload and gallery buttons and the static Globals helpers for sample size, EXIF
 * rotation and gallery deletion. pick drives a whole upload: it clicks upload, checks that an
 * ACTION_PICK was started, and answers it with the picked URI. It returns the intent Welcome sends
 * to CropPhoto, with filepath and rotation extras. A file URI is used directly, while a content
 * URI is resolved through the cursor that pick installs on the ContentResolver.
 */
package com.evtetec.newsies.goo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.fakes.RoboCursor;

import java.io.File;
import java.util.Arrays;

public class WelcomeTest extends AppTest {

	/** Welcome's upload: the picked photo's path and EXIF rotation reach CropPhoto. */
	static Intent pick(Uri picked, RoboCursor media) {
		Welcome welcome = start(Welcome.class, null);
		if (media != null) {
			// The cursor answers queries for the picked URI with a DATA column holding the file
			// path.
			shadowOf(welcome.getContentResolver()).setCursor(picked, media);
		}
		welcome.findViewById(R.id.btn_upload_photo).performClick();
		Intent pickIntent = shadowOf(welcome).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
		// Nothing runs the picker, so its result is delivered by hand.
		shadowOf(welcome).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(picked));
		return next(welcome, CropPhoto.class);
	}

	@Test
	public void uploadSendsThePickedPhotoAndItsRotationToCropPhoto() throws Exception {
		File photo = photo(new File(files(null), "turned.jpg"), 40, 20, Color.RED, Color.BLUE,
				ExifInterface.ORIENTATION_ROTATE_270);
		Intent crop = pick(Uri.fromFile(photo), null);
		assertEquals(photo.getPath(), crop.getStringExtra("filepath"));
		// ROTATE_270 in the file's EXIF becomes 270 degrees.
		assertEquals(270, crop.getIntExtra("rotation", -1));
	}

	@Test
	public void uploadAsksAContentUriForItsFile() throws Exception {
		File photo = photo(new File(files(null), "plain.jpg"), 40, 20, Color.RED, Color.BLUE, 0);
		Uri uri = Uri.parse("content://photos.picker/images/7");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		cursor.setResults(new Object[][] { { photo.getPath() } });
		Intent crop = pick(uri, cursor);
		assertEquals(photo.getPath(), crop.getStringExtra("filepath"));
		// A photo with no orientation tag gets rotation 0.
		assertEquals(0, crop.getIntExtra("rotation", -1));
	}

	@Test
	public void viewGalleryOpensTheGallery() {
		Welcome welcome = start(Welcome.class, null);
		welcome.findViewById(R.id.btn_view_gallery).performClick();
		next(welcome, Gallery.class);
	}

	@Test
	public void sampleSizeIsThePowerOfTwoKeepingTheWidthAtOrAboveTheRequest() {
		// The result is the largest power of two that keeps width / size at or above the request.
		// 4000 / 2 = 2000 but 4000 / 4 = 1000 < 1080, giving 2. 4320 / 4 = 1080 still qualifies,
		// giving 4. 2159 / 2 = 1079 falls short, giving 1. Widths at or below the request,
		// including 0, give 1.
		assertEquals(2, Globals.getInSampleSize(4000, 1080));
		assertEquals(4, Globals.getInSampleSize(4320, 1080));
		assertEquals(1, Globals.getInSampleSize(2159, 1080));
		assertEquals(1, Globals.getInSampleSize(800, 1080));
		assertEquals(1, Globals.getInSampleSize(0, 200));
	}

	@Test
	public void rotationFollowsTheExifOrientation() throws Exception {
		// Flip-horizontal and orientation 0 both give 0. Only the three rotations count.
		int[][] cases = { { ExifInterface.ORIENTATION_ROTATE_90, 90 }, { ExifInterface.ORIENTATION_ROTATE_180, 180 },
				{ ExifInterface.ORIENTATION_ROTATE_270, 270 }, { ExifInterface.ORIENTATION_FLIP_HORIZONTAL, 0 }, { 0, 0 } };
		for (int[] c : cases) {
			File file = photo(new File(files(null), "o" + c[0] + ".jpg"), 8, 8, Color.RED, Color.BLUE, c[0]);
			assertEquals(c[1], Globals.getRotation(file.getPath()));
		}
		// A missing file gives 0 rather than an error.
		assertEquals(0, Globals.getRotation(new File(files(null), "missing.jpg").getPath()));
	}

	@Test
	public void deletingAGalleryPhotoDeletesItsThumbnail() throws Exception {
		File photo = photo(new File(files("Newsies/Normal"), "a.jpg"), 8, 8, Color.RED, Color.BLUE, 0);
		File thumb = photo(new File(files("Newsies/Thumbs"), "a.jpg"), 8, 8, Color.RED, Color.BLUE, 0);
		// Deleting by the path under Normal also removes the same-named file under Newsies/Thumbs.
		Globals.deletePhotoFromGallery(photo);
		assertFalse(photo.exists());
		assertFalse(thumb.exists());
	}
}
