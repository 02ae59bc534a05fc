/*
 * Checks PreviewShare both as reached from the editor's Done and as reached from the gallery.
 * fromEditor is shared with TwitterTest. It opens the editor on a 320 x 320 photo, presses Done,
 * and starts PreviewShare with the intent the editor sent, so the preview's filepath is the merged
 * image. Saving copies that file into Newsies/Normal, and a photo opened from the gallery gets no
 * save button.
 */
package com.evtetec.newsies.goo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.evtetec.newsies.goo.adjust.ImageAdjustMain;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class PreviewShareTest extends AppTest {

	/** PreviewShare as the editor's Done opens it. */
	static PreviewShare fromEditor() throws Exception {
		File cropped = photo(new File(files(null), "temp.jpg"), 320, 320, Color.RED, Color.BLUE, 0);
		ImageAdjustMain editor = start(ImageAdjustMain.class, new Intent().putExtra("CROPPED_PHOTO", cropped.getPath()));
		editor.findViewById(R.id.done_button).performClick();
		// Robolectric does not launch a started activity by itself, so the editor's intent is
		// replayed to start PreviewShare.
		return start(PreviewShare.class, next(editor, PreviewShare.class));
	}

	@Test
	public void saveCopiesThePhotoIntoTheGalleryUnderANewName() throws Exception {
		PreviewShare preview = fromEditor();
		String path = preview.getIntent().getStringExtra("filepath");
		ImageView image = preview.findViewById(R.id.preview_image);
		assertEquals(320, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

		preview.findViewById(R.id.save_btn).performClick();
		// Two presses give two copies under different names. saved[0] must match the previewed
		// file byte for byte.
		preview.findViewById(R.id.save_btn).performClick();
		assertEquals("Saved to gallery", ShadowToast.getTextOfLatestToast());
		File[] saved = files("Newsies/Normal").listFiles();
		assertEquals(2, saved.length);
		assertNotEquals(saved[0].getName(), saved[1].getName());
		assertArrayEquals(Files.readAllBytes(new File(path).toPath()), Files.readAllBytes(saved[0].toPath()));

		// A fresh Gallery lists both copies.
		GridView grid = start(Gallery.class, null).findViewById(R.id.gridview);
		assertEquals(2, grid.getAdapter().getCount());
	}

	@Test
	public void aPhotoFromTheGalleryIsNotOfferedForSaving() throws Exception {
		File photo = photo(new File(files("Newsies/Normal"), "a.jpg"), 32, 32, Color.RED, Color.BLUE, 0);
		PreviewShare preview = start(PreviewShare.class,
				new Intent().putExtra("filepath", photo.getPath()).putExtra("from_gallery", true));
		// A from_gallery photo is already saved, so the button is GONE.
		assertEquals(View.GONE, preview.findViewById(R.id.save_btn).getVisibility());
	}
}
