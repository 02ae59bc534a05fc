/*
 * Tests reach CropPhoto as Welcome would, press done and check the saved crop in
 * Downloads/temp.jpg pixel by pixel against known red and blue bands. Further tests build
 * PhotoSortrView and CustomImageView directly at fixed sizes to check dragging, pinching, hit
 * tests, drawing and the colour scales. Every PhotoSortrView built here reports to the told list,
 * which starts empty in each test.
 */
package com.evtetec.newsies.goo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evtetec.newsies.goo.adjust.ImageAdjustMain;
import com.evtetec.newsies.goo.customviews.CustomImageView;
import com.evtetec.newsies.goo.customviews.PhotoSortrView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CropPhotoTest extends AppTest {

	/** From Welcome's upload to CropPhoto showing the photo. */
	static CropPhoto openCrop(File photo) {
		// WelcomeTest.pick builds the result intent for the file's URI, and start then opens
		// CropPhoto with it.
		return start(CropPhoto.class, WelcomeTest.pick(Uri.fromFile(photo), null));
	}

	static File done(CropPhoto crop) {
		// The click's task runs in place, and idle delivers whatever it posted. The test then
		// expects ImageAdjustMain to be started with the crop's path under CROPPED_PHOTO.
		crop.findViewById(R.id.done_button).performClick();
		idle();
		String path = next(crop, ImageAdjustMain.class).getStringExtra("CROPPED_PHOTO");
		// Every crop is expected at temp.jpg in the public Downloads folder.
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
				"temp.jpg").getPath(), path);
		return new File(path);
	}

	@Test
	public void doneSavesWhatIsInsideTheSquareScaledToItsHeight() throws Exception {
		// 640 x 640 decodes at half size, 320 x 320, which fills the 320 px square exactly.
		CropPhoto crop = openCrop(photo(new File(files(null), "bands.jpg"), 640, 640, Color.RED, Color.BLUE, 0));
		PhotoSortrView sorter = crop.findViewById(R.id.picture_layout);
		PhotoSortrView.Img img = sorter.mImages.get(0);
		ViewGroup root = crop.findViewById(R.id.root_layout);
		// The square is taken as the root layout's last child, and the image's top edge must start
		// at the square's top.
		int squareTop = root.getChildAt(root.getChildCount() - 1).getTop();
		assertEquals(squareTop, img.minY, 0.5f);

		// Moved 80 px down, the square holds the photo's top 240 rows: 160 red, then 80 blue.
		drag(sorter, img.getCenterX(), img.getCenterY(), 0, 80);
		Bitmap out = decode(done(crop));
		assertEquals(320, out.getHeight());
		assertEquals(426, out.getWidth());
		// Rows 20 and 200 fall in the first 160 rows, which are red; rows 230 and 310 fall in the
		// 80 blue rows after them.
		assertColor(Color.RED, out.getPixel(200, 20));
		assertColor(Color.RED, out.getPixel(200, 200));
		assertColor(Color.BLUE, out.getPixel(200, 230));
		assertColor(Color.BLUE, out.getPixel(200, 310));
	}

	@Test
	public void thePhotoIsTurnedByItsExifRotation() throws Exception {
		// Turned a quarter clockwise, the red top half becomes the right half.
		CropPhoto crop = openCrop(photo(new File(files(null), "turned.jpg"), 640, 320, Color.RED, Color.BLUE,
				ExifInterface.ORIENTATION_ROTATE_90));
		Bitmap out = decode(done(crop));
		// The 640 x 320 photo at half size is 320 x 160, and turned upright it is 160 x 320.
		assertEquals(160, out.getWidth());
		assertEquals(320, out.getHeight());
		// x 40 and x 120 sit in the left and right halves of the 160 px wide result.
		assertColor(Color.BLUE, out.getPixel(40, 160));
		assertColor(Color.RED, out.getPixel(120, 160));
	}

	@Test
	public void aFailedSaveSaysSoAndDoneWorksAgain() throws Exception {
		CropPhoto crop = openCrop(photo(new File(files(null), "bands.jpg"), 640, 640, Color.RED, Color.BLUE, 0));
		// A folder in the way of Downloads/temp.jpg can't be written as a file.
		File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "temp.jpg");
		File inside = new File(folder, "inside");
		// A file inside makes temp.jpg a non-empty folder, which can't be opened or replaced as a
		// file.
		inside.mkdirs();
		crop.findViewById(R.id.done_button).performClick();
		idle();
		assertEquals("Unable to save cropped photo", ShadowToast.getTextOfLatestToast());
		// After the failure the photo is still shown, so done can be pressed again.
		assertEquals(View.VISIBLE, crop.findViewById(R.id.picture_layout).getVisibility());

		// The file goes before its folder, since File.delete removes only an empty folder.
		inside.delete();
		folder.delete();
		// Saved this time: 320 wide, red at row 100 and blue at row 220, matching the photo's even
		// split.
		Bitmap out = decode(done(crop));
		assertEquals(320, out.getWidth());
		assertColor(Color.RED, out.getPixel(160, 100));
		assertColor(Color.BLUE, out.getPixel(160, 220));
	}

	@Test
	public void backGoesToWelcome() throws Exception {
		CropPhoto crop = openCrop(photo(new File(files(null), "p.jpg"), 64, 64, Color.RED, Color.BLUE, 0));
		crop.onBackPressed();
		// Back must both start Welcome and finish this screen.
		next(crop, Welcome.class);
		assertTrue(crop.isFinishing());
	}

	/** A view 320 x 400 holding one 100 x 100 image at its centre, reporting what it is told. */
	private final List<Integer> told = new ArrayList<Integer>();

	/**
	 * JUnit makes a new test object for each test, so told starts empty every time; all sorters
	 * built within one test add to the same list.
	 */
	private PhotoSortrView sorter(boolean rotate) {
		PhotoSortrView sorter = new PhotoSortrView(RuntimeEnvironment.getApplication(), null);
		// Laid out before loading, so the Img sees the 320 x 400 size and is centred at 160, 200
		// at scale 1, since 100 px fits.
		sorter.layout(0, 0, 320, 400);
		// With room for 3 images, nothing is dropped.
		sorter.loadBitmapImage(RuntimeEnvironment.getApplication(), Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888), 3);
		sorter.setRotate(rotate);
		sorter.setImgSelector(new PhotoSortrView.ImgSelected() {
			@Override
			public void imgSelected(PhotoSortrView.Img img, int action) {
				told.add(action);
			}
		});
		return sorter;
	}

	@Test
	public void oneFingerDragsTheImageUnderIt() {
		PhotoSortrView sorter = sorter(false);
		PhotoSortrView.Img img = sorter.mImages.get(0);
		// 110 and 210 are the centre 160 minus and plus half of 100.
		assertEquals(110, img.minX, 0.01f);
		assertEquals(210, img.maxX, 0.01f);
		// Down at 170, 190 falls inside the bounds 110..210 by 150..250, and the move shifts the
		// centre by 40, 30 to 200, 230.
		drag(sorter, 170, 190, 40, 30);
		assertEquals(200, img.getCenterX(), 0.01f);
		assertEquals(230, img.getCenterY(), 0.01f);
		assertEquals(150, img.minX, 0.01f);
		// maxY is the new centre 230 plus half of 100.
		assertEquals(280, img.maxY, 0.01f);
		assertEquals(List.of(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), told);

		// A touch beside the image is not taken, and nothing is told.
		assertFalse(touch(sorter, MotionEvent.ACTION_DOWN, 10, 10));
		assertEquals(2, told.size());
	}

	@Test
	public void twoFingersScaleAndRotateOnlyWhenAllowed() {
		for (boolean rotate : new boolean[] { false, true }) {
			PhotoSortrView sorter = sorter(rotate);
			PhotoSortrView.Img img = sorter.mImages.get(0);
			// Fingers 60 px apart, side by side, end 120 px apart, one above the other.
			touch(sorter, MotionEvent.ACTION_DOWN, 130, 200);
			// Pointer index 1 goes in the action's index bits, as a real second finger's down
			// carries it.
			touch(sorter, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 130, 200, 190, 200);
			touch(sorter, MotionEvent.ACTION_MOVE, 130, 200, 130, 320);
			// 120 / 60 gives twice the start scale of 1. The angle goes from 0, side by side, to
			// π/2, finger 1 straight below, and is applied only with rotation on.
			assertEquals(2, img.getScaleX(), 0.001f);
			assertEquals(2, img.getScaleY(), 0.001f);
			assertEquals(rotate ? Math.PI / 2 : 0, img.getAngle(), 0.001f);
			// The bounds ignore rotation, so the width is 100 × 2 either way.
			assertEquals(200, img.maxX - img.minX, 0.01f);
			// The image follows the point between the fingers, from (160, 200) to (130, 260).
			assertEquals(130, img.getCenterX(), 0.01f);
			assertEquals(260, img.getCenterY(), 0.01f);
		}
	}

	@Test
	public void customImageViewDrawsAndTurnsItsBitmapInItsOwnBounds() throws Exception {
		CustomImageView view = new CustomImageView(RuntimeEnvironment.getApplication(), null);
		view.setImageBitmap(decode(photo(new File(files(null), "half.jpg"), 100, 100, Color.RED, Color.BLUE, 0)));
		view.setRotate(180);
		view.layout(50, 100, 150, 200);
		Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shown));
		// With a turn of 180, the red top half is expected at the bottom and blue at the top,
		// inside the view's own 100 x 100.
		assertColor(Color.BLUE, shown.getPixel(50, 10));
		assertColor(Color.RED, shown.getPixel(50, 90));
	}

	@Test
	public void colourScalesMapZeroToHundredWithFiftyForTheDefaults() {
		PhotoSortrView.Img img = sorter(false).mImages.get(0);
		int[] scales = { 0, 50, 100 };
		// Each row holds a brightness, then a contrast and saturation, for scales 0, 50 and 100.
		// The 0.02 tolerance on brightness covers the 0.01 added away from 50.
		float[][] expected = { { -255, -0.0255f }, { 0, 1 }, { 255, 2.0255f } };
		for (int i = 0; i < scales.length; i++) {
			img.setBrightnessScale(scales[i]);
			img.setContrastScale(scales[i]);
			img.setSaturationScale(scales[i]);
			assertEquals(expected[i][0], img.getBrightness(), 0.02f);
			assertEquals(expected[i][1], img.getContrast(), 0.0001f);
			assertEquals(expected[i][1], img.getSaturation(), 0.0001f);
		}
	}
}
