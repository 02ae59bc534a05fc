/*
 * Lists the photos saved under the app's external "Newsies/Normal" directory, either as a grid or
 * as a list, and opens PreviewShare with a photo's absolute path when one is tapped. onCreate
 * fills two parallel lists, file names for the grid and absolute paths for the list, and deletes
 * files of 10 bytes or less through Globals.deletePhotoFromGallery instead of listing them. Grid
 * cells load through GetBitmapTask, which reads a cached thumbnail from "Newsies/Thumbs" or builds
 * one from the full photo with its EXIF rotation. List rows load through ConcurrentImageUtil. A
 * long press on a grid cell offers delete, which removes the file and the matching entry from both
 * lists and refreshes both adapters.
 */
package com.evtetec.newsies.goo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import com.evtetec.newsies.goo.tasks.ConcurrentImageUtil;
import com.facebook.Settings;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Gallery extends Activity {
	private GridView gridView;
	/**
	 * Parallel to mFileDirList: the same index names the same photo in both, so entries must be
	 * added and removed together.
	 */
	private List<String> mFileList;
	private List<String> mFileDirList;
	private ListView listView;
	private LayoutInflater mInflater;
	private int mPosition;
	private DisplayMetrics mOutMetrics;

	private ToggleButton gridButton;
	private ToggleButton listButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		gridButton = (ToggleButton) findViewById(R.id.grid_toggle_button);
		listButton = (ToggleButton) findViewById(R.id.list_toggle_button);

		Display display = getWindowManager().getDefaultDisplay();
		mOutMetrics = new DisplayMetrics();
		display.getMetrics(mOutMetrics);

		mInflater = LayoutInflater.from(this);
		gridView = (GridView) findViewById(R.id.gridview);
		listView = (ListView) findViewById(R.id.newsie_listview);

		File file = getExternalFilesDir("Newsies/Normal");
		mFileList = new ArrayList<String>();
		mFileDirList = new ArrayList<String>();

		// Files of 10 bytes or less are deleted rather than listed, so both lists only hold larger
		// files.
		for (String string : file.list()) {
			File temp = new File(file.getAbsolutePath(), string);
			if (temp.length() > 10) {
				mFileList.add(string);
				mFileDirList.add(temp.getAbsolutePath());
			}

			else {
				Globals.deletePhotoFromGallery(temp);
			}
		}

		// The list shows absolute paths while the grid gets bare names, because GetBitmapTask
		// rebuilds the full and thumbnail paths from a name.
		ListAdapter lAdapter = new ListAdapter(this, 0, mFileDirList);
		listView.setAdapter(lAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Gallery.this, PreviewShare.class);
				intent.putExtra("filepath", mFileDirList.get(position));
				intent.putExtra("from_gallery", true);
				startActivity(intent);
			}

		});

		// With no photos the grid gets no adapter, so it has no cells to tap or long-press.
		if (mFileList.size() > 0) {
			gridView.setAdapter(new GalleryAdapter(this, 0, mFileList));
		}

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// A grid index can be used in mFileDirList because both lists were filled in the
				// same order.
				String filePath = mFileDirList.get(position);

				Intent intent = new Intent(Gallery.this, PreviewShare.class);
				intent.putExtra("filepath", filePath);
				intent.putExtra("from_gallery", true);
				startActivity(intent);

			}
		});

		registerForContextMenu(gridView);

	}

	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		Settings.publishInstallAsync(this, getResources().getString(R.string.app_id));
	}

	private void switchToListView() {
		gridView.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.VISIBLE);

	}

	private void switchToGridView() {
		listView.setVisibility(View.INVISIBLE);
		gridView.setVisibility(View.VISIBLE);

	}

	/**
	 * The two toggles mirror each other. Checking this one unchecks the grid toggle and shows the
	 * list; unchecking it checks the grid toggle and shows the grid.
	 */
	public void onListToggleClick(View view) {
		ToggleButton tButton = (ToggleButton) view;
		if (tButton.isChecked()) {
			gridButton.setChecked(false);
			switchToListView();
		}

		else {
			gridButton.setChecked(true);
			switchToGridView();
		}
	}

	/**
	 * This is the mirror of onListToggleClick, with the roles of the grid and the list swapped.
	 */
	public void onGridToggleClick(View view) {
		ToggleButton tButton = (ToggleButton) view;
		if (tButton.isChecked()) {
			listButton.setChecked(false);
			switchToGridView();
		}

		else {
			listButton.setChecked(true);
			switchToListView();
		}

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.gallery_longclick, menu);

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// The position comes from the grid and is applied to both parallel lists.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

		switch (item.getItemId()) {
		case R.id.delete_longclick:
			File dir = getExternalFilesDir("Newsies/Normal");
			// The file is rebuilt from the directory and the name, giving the same path as
			// mFileDirList holds at that index.
			File file = new File(dir, mFileList.get(info.position));
			Globals.deletePhotoFromGallery(file);

			mFileList.remove(info.position);
			mFileDirList.remove(info.position);

			GalleryAdapter adapter = (GalleryAdapter) gridView.getAdapter();
			// Both adapters were built on these same lists, so after the removals only a refresh
			// is needed.
			adapter.notifyDataSetChanged();
			((ListAdapter) listView.getAdapter()).notifyDataSetChanged();

			return true;
		case R.id.cancel_longclick:
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	/**
	 * The bitmap is produced off the UI thread and set on the given ImageView in onPostExecute.
	 */
	private class GetBitmapTask extends AsyncTask<String, Void, Bitmap> {
		private ImageView mImageView;
		private final String TAG = "GetBitmapTask";

		public GetBitmapTask(ImageView iView) {
			mImageView = iView;
		}

		@Override
		protected void onPostExecute(Bitmap bmap) {
			mImageView.setImageBitmap(bmap);
		}

		@Override
		protected Bitmap doInBackground(String... filePaths) {
			// filePaths[0] is a bare file name; the thumbnail is cached under the same name in the
			// Thumbs directory.
			String filePath = getExternalFilesDir("Newsies/Normal").getAbsolutePath() + "/" + filePaths[0];
			String thumbPath = getExternalFilesDir("Newsies/Thumbs").getAbsolutePath() + "/"
					+ filePaths[0];

			File thumbFile = new File(thumbPath);
			Bitmap bitmap;
			if (thumbFile.exists()) {
				bitmap = BitmapFactory.decodeFile(thumbPath);

			}

			else {
				int orientation = 0;
				try {
					ExifInterface exif = new ExifInterface(filePath);
					String orient = exif.getAttribute(ExifInterface.TAG_ORIENTATION);

					// A photo without an EXIF orientation, such as one the app wrote, stays at 0.
					orientation = orient == null ? 0 : Integer.valueOf(orient);

				} catch (IOException e1) {
					Log.d(TAG, e1.getMessage());
					e1.printStackTrace();
				}
				int rotateBy = 0;

				// Only the three rotation values map to degrees. Normal, flipped or unknown
				// orientations leave rotateBy at 0.
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotateBy = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotateBy = 270;
					break;
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotateBy = 90;
					break;
				}

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(filePath, options);

				int height = 200;
				int width = options.outWidth;
				// The sample size is chosen from the photo's width against 200, so only a small
				// bitmap is decoded for the thumbnail.
				int inSampleSize = Globals.getInSampleSize(width, height);

				options.inSampleSize = inSampleSize;
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(filePath, options);

				Matrix m = new Matrix();

				// rotate according to the EXIF orientation
				m.postRotate(rotateBy);

				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);

				// The thumbnail is stored already rotated, so a later call just decodes it. PNG is
				// lossless, so the quality value 90 has no effect. If the write fails, the bitmap
				// is still returned and shown.
				try {
					OutputStream oStream = new FileOutputStream(thumbFile);

					bitmap.compress(Bitmap.CompressFormat.PNG, 90, oStream);
					oStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}

			return bitmap;
		}

	}

	private class GalleryAdapter extends ArrayAdapter<String> {
		/**
		 * Each cell's side is a fifth of the screen height, for example 384 pixels on a 1920-pixel
		 * screen.
		 */
		int mSquare;

		public GalleryAdapter(Context context, int tId, List<String> fileNames) {
			super(context, tId, fileNames);
			DisplayMetrics metrics = Globals.getDisplayMetrics(Gallery.this);
			mSquare = metrics.heightPixels / 5;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			String filePath = getItem(position);
			ImageView imageView;

			if (convertView == null) {
				// if it's not recycled, initialize some attributes

				imageView = new ImageView(Gallery.this);
				imageView.setLayoutParams(new GridView.LayoutParams(mSquare, mSquare));
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);

			}

			else {
				imageView = (ImageView) convertView;
			}

			// Every getView starts a new load, including for a recycled cell, which is then filled
			// by whichever task finishes last.
			new GetBitmapTask(imageView).execute(filePath);

			return imageView;

		}
	}

	private class ListAdapter extends ArrayAdapter<String> {

		public ListAdapter(Context context, int textViewResourceId, List<String> list) {
			super(context, textViewResourceId, list);
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder holder = null;

			if (view == null) {
				view = LayoutInflater.from(Gallery.this).inflate(R.layout.gallery_listview_picture, null);
				holder = new ViewHolder();

				ImageView picture = (ImageView) view.findViewById(R.id.list_picture);
				ProgressBar pBar = (ProgressBar) view.findViewById(R.id.list_pBar);

				AbsListView.LayoutParams lParams = new AbsListView.LayoutParams(mOutMetrics.widthPixels, mOutMetrics.widthPixels + 100);

				view.setPadding(0, 10, 0, 0);
				view.setLayoutParams(lParams);

				holder.pBar = pBar;
				holder.picture = picture;
				view.setTag(holder);
			}

			else {
				holder = (ViewHolder) view.getTag();
			}

			ConcurrentImageUtil util = new ConcurrentImageUtil();
			// The full path is passed so ConcurrentImageUtil can fill the picture, with the row's
			// progress bar.
			util.loadBitmap(getItem(position), holder.picture, holder.pBar);

			return view;
		}

		class ViewHolder {
			ImageView picture;
			ProgressBar pBar;
		}
	}

}
