/*
 * Offers two buttons: one opens the system picker over external images, the other opens the
 * Gallery screen. A picked image's URI is turned into a file path, and CropPhoto is started with
 * that path and the file's EXIF rotation in degrees.
 */
package com.evtetec.newsies.goo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

/**
 * The start screen: pick an existing photo to crop, or open the gallery.
 */
public class Welcome extends Activity {
	private static final int PICK_PHOTO = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);

		findViewById(R.id.btn_upload_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
			}
		});

		findViewById(R.id.btn_view_gallery).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Welcome.this, Gallery.class));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, a foreign request code or a result without a URI ends here with
		// nothing started.
		if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		String path = getPath(data.getData());
		if (path == null) {
			return;
		}
		Intent intent = new Intent(this, CropPhoto.class);
		intent.putExtra("filepath", path);
		// The rotation is read here, so CropPhoto gets it as a ready number of degrees.
		intent.putExtra("rotation", Globals.getRotation(path));
		startActivity(intent);
	}

	/**
	 * A file URI holds the path itself; a content URI is asked for the file behind it.
	 */
	private String getPath(Uri uri) {
		if (!"content".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		// Reads the DATA column of the first row. A null or empty cursor leaves path null, which
		// onActivityResult treats as nothing picked.
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}
}
