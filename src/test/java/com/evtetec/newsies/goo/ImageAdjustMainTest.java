/*
 * Exercises the ImageAdjustMain editor. Newsie images are picked from two horizontal strips and
 * placed on a PhotoSortrView over the cropped photo. They are then moved, scaled, rotated,
 * recoloured, flipped, deleted and undone, and finally merged into one JPEG. Every test starts
 * from openEditor, which opens a flat green 320 x 320 photo. place taps a small-strip item and
 * returns the last entry of sorter.mImages, so it relies on each accepted add appending to that
 * list. Rendered pixels are compared with PHOTO, JACK and white. NewsiesController is also driven
 * directly to check its pool of ids.
 */
package com.evtetec.newsies.goo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evtetec.newsies.goo.adapter.NewsieAdapterLarge;
import com.evtetec.newsies.goo.adapter.NewsieAdapterSmall;
import com.evtetec.newsies.goo.adjust.ImageAdjustMain;
import com.evtetec.newsies.goo.customviews.HorizontalListView;
import com.evtetec.newsies.goo.customviews.PhotoSortrView;
import com.evtetec.newsies.goo.models.NewsiesController;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

public class ImageAdjustMainTest extends AppTest {
	/**
	 * The photo's only colour, so any pixel not covered by a newsie or the watermark reads as
	 * PHOTO.
	 */
	static final int PHOTO = Color.rgb(0, 160, 0);
	/**
	 * The colour of the first newsie's image at the points these tests probe.
	 */
	static final int JACK = Color.rgb(229, 57, 53);
	/**
	 * Set afresh by open, so a test can reopen the editor on another photo and the helpers follow
	 * it.
	 */
	private ImageAdjustMain editor;
	private File cropped;
	private PhotoSortrView sorter;
	private HorizontalListView small, large;

	/** The editor opened on a 320 x 320 photo, as CropPhoto writes it. */
	@Before
	public void openEditor() throws Exception {
		open(photo(new File(files(null), "temp.jpg"), 320, 320, PHOTO, PHOTO, 0));
	}

	private void open(File photo) {
		cropped = photo;
		// The editor reads the photo path from the CROPPED_PHOTO extra. Done later writes the
		// merged image back into this same file.
		editor = start(ImageAdjustMain.class, new Intent().putExtra("CROPPED_PHOTO", cropped.getPath()));
		sorter = editor.findViewById(R.id.photo_sortr_view);
		small = editor.findViewById(R.id.horizontal_listview_small);
		large = editor.findViewById(R.id.horizontal_listview_large);
	}

	private void click(int id) {
		editor.findViewById(id).performClick();
		idle();
	}

	private static void tapItem(HorizontalListView strip, int position) {
		View item = strip.getChildAt(position);
		// Taps the middle of the child, 10 px down, through the strip's own touch handling rather
		// than performClick.
		float x = (item.getLeft() + item.getRight()) / 2f;
		touch(strip, MotionEvent.ACTION_DOWN, x, 10);
		touch(strip, MotionEvent.ACTION_UP, x, 10);
		idle();
	}

	private PhotoSortrView.Img place(int position) {
		tapItem(small, position);
		// If the add is refused, this returns whatever newsie was already last.
		return sorter.mImages.get(sorter.mImages.size() - 1);
	}

	/** A quick touch on the newsie toggles its selection. */
	private void tap(PhotoSortrView.Img img) {
		touch(sorter, MotionEvent.ACTION_DOWN, img.getCenterX(), img.getCenterY());
		touch(sorter, MotionEvent.ACTION_UP, img.getCenterX(), img.getCenterY());
	}

	/** A drag longer than a tap, which leaves the newsie selected. */
	private void slowDrag(PhotoSortrView.Img img, float dx, float dy) {
		float x = img.getCenterX(), y = img.getCenterY();
		touch(sorter, MotionEvent.ACTION_DOWN, x, y);
		// Advancing the main looper 300 ms between down and move makes the gesture longer than a
		// tap. It then moves the newsie instead of toggling its selection.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		touch(sorter, MotionEvent.ACTION_MOVE, x + dx, y + dy);
		touch(sorter, MotionEvent.ACTION_UP, x + dx, y + dy);
	}

	private Bitmap shown() {
		// Draws the whole view, photo and newsies alike, into a fresh bitmap the size of the view.
		Bitmap bitmap = Bitmap.createBitmap(sorter.getWidth(), sorter.getHeight(), Bitmap.Config.ARGB_8888);
		sorter.draw(new Canvas(bitmap));
		return bitmap;
	}

	private int shownAt(PhotoSortrView.Img img, float dy) {
		// Renders anew on each call and samples at the newsie's centre, shifted dy px down; a
		// negative dy is upward.
		return shown().getPixel((int) img.getCenterX(), (int) (img.getCenterY() + dy));
	}

	@Test
	public void stripsListTheSixteenNewsiesAndTheBarSwitchesBetweenThem() {
		assertTrue(small.getAdapter() instanceof NewsieAdapterSmall);
		// All 16 items are children at once, so getChildAt reaches any of them by position.
		assertEquals(16, small.getChildCount());
		View first = small.getChildAt(0);
		// A 100 px drag to the left scrolls the strip by that much: the first child's left edge
		// goes from 0 to -100.
		drag(small, 200, 10, -100, 0);
		idle();
		assertEquals(-100, first.getLeft());

		click(R.id.open_bar);
		// Only one strip holds an adapter at a time. Opening the bar clears the small strip's
		// adapter and gives the large strip a NewsieAdapterLarge.
		assertNull(small.getAdapter());
		assertTrue(large.getAdapter() instanceof NewsieAdapterLarge);
		assertEquals(View.VISIBLE, editor.findViewById(R.id.bottom_r_layout).getVisibility());
		assertEquals("Jack Kelly", ((TextView) large.getChildAt(0).findViewById(R.id.newsie_large_nametag)).getText());

		click(R.id.close_bar);
		assertNull(large.getAdapter());
		assertEquals(16, small.getAdapter().getCount());
		assertEquals(View.INVISIBLE, editor.findViewById(R.id.bottom_r_layout).getVisibility());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.top_r_layout).getVisibility());
	}

	/** 280 px high, the large strip's 180 px images are decoded at half size. */
	@Test
	@Config(qualifiers = "h280dp")
	public void theLargeStripDecodesItsImagesSmallerOnAShortScreen() {
		click(R.id.open_bar);
		ImageView icon = large.getChildAt(0).findViewById(R.id.newsie_large_iview);
		// 180 px at half size gives a bitmap 90 px high.
		assertEquals(90, ((BitmapDrawable) icon.getDrawable()).getBitmap().getHeight());
	}

	@Test
	public void aTapOnAStripItemPlacesItsNewsieThreeAtMostAndNoneTwice() {
		PhotoSortrView.Img jack = place(0);
		// bmapNormal is the unselected image. Its pixel at (60, 90) is JACK.
		assertEquals(JACK, jack.bmapNormal.getPixel(60, 90));
		// Placing the same item a second time is refused with a toast and adds nothing.
		place(0);
		assertEquals("Unable to add two of the same newsies", ShadowToast.getTextOfLatestToast());
		assertEquals(1, sorter.mImages.size());

		click(R.id.open_bar);
		// A tap in the large strip also places a newsie and hides the bar.
		tapItem(large, 1);
		assertEquals(View.INVISIBLE, editor.findViewById(R.id.bottom_r_layout).getVisibility());
		assertEquals(2, sorter.mImages.size());

		place(2);
		// The fourth add is refused, so three is the cap.
		place(3);
		assertEquals("You can only add up to three newsies", ShadowToast.getTextOfLatestToast());
		assertEquals(3, sorter.mImages.size());
	}

	@Test
	public void aTouchSelectsTheNewsieAndFingersMoveScaleAndRotateIt() {
		PhotoSortrView.Img img = place(0);
		// Unselected, the point 86 px above the centre shows JACK. Each tap toggles the selection,
		// and a selected newsie is white there.
		assertColor(JACK, shownAt(img, -86));
		tap(img);
		assertColor(Color.WHITE, shownAt(img, -86));
		tap(img);
		assertColor(JACK, shownAt(img, -86));

		float x = img.getCenterX(), y = img.getCenterY();
		// A slow drag moves the centre by exactly the finger's offset and leaves the newsie
		// selected.
		slowDrag(img, 20, 10);
		assertEquals(x + 20, img.getCenterX(), 0.01f);
		assertEquals(y + 10, img.getCenterY(), 0.01f);
		assertColor(Color.WHITE, shownAt(img, -86));

		x = img.getCenterX();
		y = img.getCenterY();
		touch(sorter, MotionEvent.ACTION_DOWN, x - 20, y);
		// Second finger down. Pointer index 1 is shifted into the action's index bits, and both
		// pointers' coordinates are given.
		touch(sorter, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y);
		// The fingers go from 40 px apart horizontally to 60 px apart vertically. 60 / 40 gives a
		// scale of 1.5, and the line between them turns a quarter turn, π/2.
		touch(sorter, MotionEvent.ACTION_MOVE, x, y - 30, x, y + 30);
		assertEquals(1.5f, img.getScaleX(), 0.001f);
		assertEquals(Math.PI / 2, img.getAngle(), 0.001f);
	}

	@Test
	public void theAdjustBarsRecolourTheSelectedNewsieAndCloseBringsTheNavBarBack() {
		PhotoSortrView.Img img = place(0);
		tap(img);
		// Each row lists the button that opens a bar, the bar's layout, its SeekBar and its close
		// button.
		int[][] bars = { { R.id.adjust_brightness, R.id.brightness_bar_layout, R.id.brightness_seek_bar, R.id.close_seek_bar_brightness },
				{ R.id.adjust_contrast, R.id.contrast_bar_layout, R.id.contrast_seek_bar, R.id.close_seek_bar_contrast },
				{ R.id.adjust_tint, R.id.tint_bar_layout, R.id.tint_seek_bar, R.id.close_seek_bar_tint } };
		// Brightness goes to the top of the 30 to 80 range; contrast and tint go to the bottom.
		int[] progress = { 80, 30, 30 };
		for (int i = 0; i < bars.length; i++) {
			click(R.id.adjust_adjust);
			assertEquals(View.VISIBLE, editor.findViewById(R.id.adjust_layout).getVisibility());
			click(bars[i][0]);
			assertEquals(View.INVISIBLE, editor.findViewById(R.id.adjust_layout).getVisibility());
			assertEquals(View.VISIBLE, editor.findViewById(bars[i][1]).getVisibility());
			assertEquals(View.INVISIBLE, editor.findViewById(R.id.bottom_nav_bar).getVisibility());
			SeekBar bar = editor.findViewById(bars[i][2]);
			// onStartTrackingTouch is called by hand before setProgress, as when a user starts to
			// drag the bar.
			shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
			bar.setProgress(progress[i]);
			click(bars[i][3]);
			assertEquals(View.INVISIBLE, editor.findViewById(bars[i][1]).getVisibility());
			assertEquals(View.VISIBLE, editor.findViewById(R.id.bottom_nav_bar).getVisibility());
			assertEquals(View.VISIBLE, editor.findViewById(R.id.bottom_nav_buttons).getVisibility());
		}
		// Progress 80 gives brightness 255. Progress 30 gives -0.0255 for both contrast and
		// saturation, which the tint bar sets.
		assertEquals(255, img.getBrightness(), 0.02f);
		assertEquals(-0.0255f, img.getContrast(), 0.0001f);
		assertEquals(-0.0255f, img.getSaturation(), 0.0001f);
		// Near zero contrast leaves only the brightness: white.
		assertColor(Color.WHITE, shownAt(img, 0));
	}

	@Test
	public void theSeekBarsKeepTo30To80() {
		PhotoSortrView.Img img = place(0);
		tap(img);
		SeekBar bar = editor.findViewById(R.id.brightness_seek_bar);
		// The bar opens at 55, the midpoint of 30 and 80.
		assertEquals(55, bar.getProgress());
		// Values outside the range are pulled to the nearest end: 10 becomes 30 (brightness -255),
		// and 95 becomes 80 (brightness 255).
		bar.setProgress(10);
		assertEquals(30, bar.getProgress());
		assertEquals(-255, img.getBrightness(), 0.02f);
		bar.setProgress(95);
		assertEquals(80, bar.getProgress());
		assertEquals(255, img.getBrightness(), 0.02f);
	}

	@Test
	public void flipMirrorsTheSelectedNewsie() {
		PhotoSortrView.Img img = place(0);
		// With no newsie selected, flip changes nothing.
		click(R.id.flip_adjust);
		assertFalse(img.getFlip());
		tap(img);
		click(R.id.flip_adjust);
		assertTrue(img.getFlip());
	}

	@Test
	public void undoTakesBackAnAddADeleteAMoveAndAColourChange() {
		PhotoSortrView.Img img = place(0);
		// The first undo removes the newsie just added.
		click(R.id.undo_adjust);
		assertTrue(sorter.mImages.isEmpty());

		img = place(0);
		float x = img.getCenterX();
		slowDrag(img, 30, 0);
		assertEquals(x + 30, img.getCenterX(), 0.01f);
		// The touch's down and up each pushed a state; the second undo reaches the one before.
		click(R.id.undo_adjust);
		click(R.id.undo_adjust);
		assertEquals(x, img.getCenterX(), 0.01f);

		SeekBar bar = editor.findViewById(R.id.brightness_seek_bar);
		shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
		bar.setProgress(80);
		assertEquals(255, img.getBrightness(), 0.02f);
		click(R.id.undo_adjust);
		// One undo restores the brightness from before the bar was tracked, where the drag needed
		// two.
		assertEquals(0, img.getBrightness(), 0.02f);

		// The newsie comes back flipped and recoloured as it was deleted.
		click(R.id.flip_adjust);
		bar.setProgress(80);
		click(R.id.delete_adjust);
		assertTrue(sorter.mImages.isEmpty());
		click(R.id.undo_adjust);
		assertEquals(1, sorter.mImages.size());
		// The newsie is read back from mImages rather than through img. It returns at its old
		// position with its flip and brightness.
		assertEquals(x, sorter.mImages.get(0).getCenterX(), 0.01f);
		assertTrue(sorter.mImages.get(0).getFlip());
		assertEquals(255, sorter.mImages.get(0).getBrightness(), 0.02f);
	}

	@Test
	public void undoingTheAddOfTheSelectedNewsieLeavesNothingToDelete() {
		tap(place(0));
		// Three undos take back the tap's two states and then the add, emptying the view.
		for (int i = 0; i < 3; i++) {
			click(R.id.undo_adjust);
		}
		assertTrue(sorter.mImages.isEmpty());
		// Delete finds nothing selected, so the two newsies added next get ids of their own.
		click(R.id.delete_adjust);
		place(1);
		PhotoSortrView.Img specs = place(2);
		tap(specs);
		// The later newsie still selects normally, turning white above its centre.
		assertColor(Color.WHITE, shownAt(specs, -86));
	}

	@Test
	public void deleteRemovesTheSelectedNewsie() {
		place(0);
		PhotoSortrView.Img img = place(1);
		tap(img);
		click(R.id.adjust_adjust);
		click(R.id.delete_adjust);
		// Only the selected newsie goes, and the adjust menu is hidden.
		assertEquals(1, sorter.mImages.size());
		assertFalse(sorter.mImages.contains(img));
		assertEquals(View.INVISIBLE, editor.findViewById(R.id.adjust_layout).getVisibility());
	}

	@Test
	public void theIdsGoBackToThePoolOnDeleteAndUndo() {
		// A separate controller on the editor and sorter, filled by hand with three Newsie
		// entries.
		NewsiesController controller = new NewsiesController(editor, sorter);
		int[][] res = { { R.drawable.jack_kelly_one, R.drawable.jack_kelly_one_selected },
				{ R.drawable.katherine_one, R.drawable.katherine_one_selected }, { R.drawable.specs_one, R.drawable.specs_one_selected } };
		for (int[] r : res) {
			NewsiesController.Newsie newsie = controller.new Newsie();
			newsie.resLargeNormal = r[0];
			newsie.resLargeOutline = r[1];
			controller.addNewsie(newsie);
		}
		// Ids come off the end of idStack: two adds leave [1]. Deleting id 3 pushes it back to
		// give [1, 3], and the next add takes 3 again, so Specs gets id 3. Undoing that add
		// returns 3. Undoing the delete takes 3 once more, and Jack is back under id 3 with two
		// newsies placed.
		controller.addSelectedNewsie(editor, 0, 1);
		controller.addSelectedNewsie(editor, 1, 1);
		assertEquals(Arrays.asList(1), controller.idStack);
		controller.setCurrentNewsie(controller.getNewsie(3));
		controller.delete();
		assertEquals(Arrays.asList(1, 3), controller.idStack);
		controller.addSelectedNewsie(editor, 2, 1);
		assertEquals(R.drawable.specs_one, controller.getNewsie(3).resLargeNormal);

		controller.undo(editor, 1);
		assertEquals(Arrays.asList(1, 3), controller.idStack);
		controller.undo(editor, 1);
		assertEquals(Arrays.asList(1), controller.idStack);
		assertEquals(R.drawable.jack_kelly_one, controller.getNewsie(3).resLargeNormal);
		assertEquals(2, controller.getSelectedNewsies().size());
	}

	@Test
	public void doneDrawsThePhotoTheNewsiesAndTheWatermarkIntoOneJpeg() {
		PhotoSortrView.Img img = place(0);
		slowDrag(img, 40, -20);
		SeekBar bar = editor.findViewById(R.id.contrast_seek_bar);
		shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
		bar.setProgress(30);
		// Done overwrites the cropped file and opens PreviewShare on that same path.
		click(R.id.done_button);

		Intent preview = next(editor, PreviewShare.class);
		assertEquals(cropped.getPath(), preview.getStringExtra("filepath"));
		Bitmap saved = decode(cropped);
		assertEquals(320, saved.getWidth());
		// The photo fills the view's width and is centred in its height.
		int top = (sorter.getHeight() - 320) / 2;
		// View y minus top gives photo y. The newsie's centre reads black because near-zero
		// contrast leaves only the brightness, which is still 0.
		assertColor(Color.BLACK, saved.getPixel((int) img.getCenterX(), (int) img.getCenterY() - top));
		// This point is clear of the newsie and the watermark, so it shows the photo.
		assertColor(PHOTO, saved.getPixel(300, 10));
		// The watermark, half the photo's width, sits 5 px in from the bottom-left corner.
		assertColor(Color.WHITE, saved.getPixel(10, 310));
		// Half of 320 is 160, so the watermark spans x = 5 to 165. x = 160 is inside it, and x =
		// 170 is photo again.
		assertColor(Color.WHITE, saved.getPixel(160, 270));
		assertColor(PHOTO, saved.getPixel(170, 310));
	}

	/** A slightly portrait photo in a much taller view is fitted to the view's width. */
	@Test
	@Config(qualifiers = "h640dp")
	public void doneMapsTheNewsiesOntoAPortraitPhotoFittedByWidth() throws Exception {
		// A 320 x 340 photo in a view at least 640dp high.
		open(photo(new File(files(null), "portrait.jpg"), 320, 340, PHOTO, PHOTO, 0));
		PhotoSortrView.Img img = place(0);
		slowDrag(img, 100, 0);
		click(R.id.done_button);

		Bitmap saved = decode(cropped);
		int top = (sorter.getHeight() - 340) / 2;
		// View x is used as photo x unchanged. Here, 40 px right of the moved centre shows the
		// newsie and 70 px left shows the photo.
		assertColor(JACK, saved.getPixel((int) img.getCenterX() + 40, (int) img.getCenterY() - top));
		assertColor(PHOTO, saved.getPixel((int) img.getCenterX() - 70, (int) img.getCenterY() - top));
	}

	@Test
	public void backAsksToStartOver() {
		// Back shows a Start Over? dialog. Its negative button closes the dialog and starts
		// nothing.
		editor.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Start Over?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(editor).getNextStartedActivity());

		editor.onBackPressed();
		// The positive button leads back to Welcome.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		next(editor, Welcome.class);
	}
}
