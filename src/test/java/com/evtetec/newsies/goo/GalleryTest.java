/*
 * Drives the Gallery activity against photos saved under Newsies/Normal, checking its grid and
 * list, the thumbnails it caches under Newsies/Thumbs, the toggles that swap the two views, and
 * the long-press delete. savePhotos must run before open, because the checks depend on what the
 * activity finds when it starts. Cells are read by child position and mapped back to files through
 * the adapter's items, since no adapter order is assumed. tapped checks that a tap starts
 * PreviewShare with the file path and from_gallery set.
 */
package com.evtetec.newsies.goo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;

public class GalleryTest extends AppTest {

	/** Two photos, the second turned by EXIF, and a broken 5-byte file. */
	private File[] savePhotos() throws Exception {
		// Each photo is one flat colour, so any pixel of its cell tells which photo it is. The 5
		// zero bytes written to c.jpg are not a JPEG image.
		File dir = files("Newsies/Normal");
		File plain = photo(new File(dir, "a.jpg"), 60, 40, Color.RED, Color.RED, 0);
		File turned = photo(new File(dir, "b.jpg"), 60, 40, Color.BLUE, Color.BLUE, ExifInterface.ORIENTATION_ROTATE_90);
		FileOutputStream broken = new FileOutputStream(new File(dir, "c.jpg"));
		broken.write(new byte[5]);
		broken.close();
		// c.jpg is left out of the result because Gallery is expected to delete it when it starts.
		return new File[] { plain, turned };
	}

	private static Gallery open() {
		return start(Gallery.class, null);
	}

	private static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** The photo that a cell of the view shows, by its colour. */
	private static int cellColour(AdapterView<?> view, int position, int id) {
		View cell = view.getChildAt(position);
		// An id of 0 means the cell is itself the ImageView, as in the grid. List rows hold their
		// picture under a child id such as R.id.list_picture.
		Bitmap bitmap = shown(id == 0 ? (ImageView) cell : (ImageView) cell.findViewById(id));
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	private static String tapped(Gallery gallery, AdapterView<?> view, int position) {
		view.performItemClick(view.getChildAt(position), position, 0);
		Intent intent = next(gallery, PreviewShare.class);
		assertTrue(intent.getBooleanExtra("from_gallery", false));
		return intent.getStringExtra("filepath");
	}

	@Test
	public void theGridAndTheListShowTheSavedPhotosAndABrokenFileIsDeleted() throws Exception {
		File[] photos = savePhotos();
		Gallery gallery = open();
		GridView grid = gallery.findViewById(R.id.gridview);
		ListView list = gallery.findViewById(R.id.newsie_listview);
		assertFalse(new File(files("Newsies/Normal"), "c.jpg").exists());
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(View.INVISIBLE, list.getVisibility());

		// The adapter's items are file names in no assumed order. So first is the grid position of
		// a.jpg (0 or 1), and 1 - first is the position of b.jpg.
		int first = photos[0].getName().equals(grid.getAdapter().getItem(0)) ? 0 : 1;
		assertColor(Color.RED, cellColour(grid, first, 0));
		assertColor(Color.BLUE, cellColour(grid, 1 - first, 0));
		// Thumbnails are cached, turned by EXIF: the 60 x 40 photo's is 40 x 60.
		Bitmap thumb = decode(new File(files("Newsies/Thumbs"), "b.jpg"));
		assertEquals(40, thumb.getWidth());
		assertEquals(60, thumb.getHeight());

		ToggleButton gridToggle = gallery.findViewById(R.id.grid_toggle_button);
		ToggleButton listToggle = gallery.findViewById(R.id.list_toggle_button);
		listToggle.performClick();
		idle();
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.INVISIBLE, grid.getVisibility());
		// The two toggles act as a pair: checking one unchecks the other.
		assertFalse(gridToggle.isChecked());
		assertColor(Color.BLUE, cellColour(list, 1 - first, R.id.list_picture));
		// The list row shows the turned photo as well, 40 px wide like its thumbnail.
		assertEquals(40, shown((ImageView) list.getChildAt(1 - first).findViewById(R.id.list_picture)).getWidth());

		gridToggle.performClick();
		idle();
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertFalse(listToggle.isChecked());
	}

	private static boolean longPressMenu(Gallery gallery, int itemId, int position) {
		GridView grid = gallery.findViewById(R.id.gridview);
		// The long press is not performed. Instead, an AdapterContextMenuInfo for the grid cell at
		// position is built by hand, and the menu item returns it for onContextItemSelected to
		// read.
		final ContextMenu.ContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(grid.getChildAt(position), position, 0);
		return gallery.onContextItemSelected(new RoboMenuItem(itemId) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return info;
			}
		});
	}

	@Test
	public void deleteInTheLongPressMenuRemovesThePhotoFromDiskAndBothViews() throws Exception {
		savePhotos();
		Gallery gallery = open();
		GridView grid = gallery.findViewById(R.id.gridview);
		// File names are read before the delete, because positions shift afterwards.
		String kept = (String) grid.getAdapter().getItem(1);
		String deleted = (String) grid.getAdapter().getItem(0);

		// Cancel reports the item as handled but leaves both photos in place.
		assertTrue(longPressMenu(gallery, R.id.cancel_longclick, 0));
		assertEquals(2, grid.getAdapter().getCount());

		assertTrue(longPressMenu(gallery, R.id.delete_longclick, 0));
		idle();
		// Delete removes both the photo and its same-named thumbnail.
		assertFalse(new File(files("Newsies/Normal"), deleted).exists());
		assertFalse(new File(files("Newsies/Thumbs"), deleted).exists());
		assertEquals(1, grid.getAdapter().getCount());
		ListView list = gallery.findViewById(R.id.newsie_listview);
		assertEquals(1, list.getAdapter().getCount());
		// The two lists stay aligned: position 0 of each is the photo kept.
		String path = new File(files("Newsies/Normal"), kept).getPath();
		assertEquals(path, tapped(gallery, grid, 0));
		assertEquals(path, tapped(gallery, list, 0));
	}

	@Test
	public void aCachedThumbnailIsReusedNotMadeAgain() throws Exception {
		File[] photos = savePhotos();
		// The first open builds the thumbnails. Then a.jpg's thumbnail is overwritten with a 20 x
		// 20 green image.
		open();
		File thumb = new File(files("Newsies/Thumbs"), photos[0].getName());
		photo(thumb, 20, 20, Color.GREEN, Color.GREEN, 0);
		// A second open must show green, not the red of a.jpg. This proves the cached thumbnail
		// was read rather than made again.
		GridView grid = open().findViewById(R.id.gridview);
		int at = photos[0].getName().equals(grid.getAdapter().getItem(0)) ? 0 : 1;
		assertColor(Color.GREEN, cellColour(grid, at, 0));
	}
}
