/*
 * Shows the photo named by the "filepath" extra, rotated by the "rotation" extra, in a
 * PhotoSortrView under a screen-width square overlay, and crops it to the part under that square
 * when the done button is tapped. The picture loads only after the view is measured, from a
 * pre-draw listener added in onResume. CropPhotoTask hides the view, turns the image's on-screen
 * extents and scale into bitmap pixel bounds, scales the crop up to the square's height and writes
 * it as a JPEG to temp.jpg in the public downloads directory. On success it starts ImageAdjustMain
 * with that path and the rotation and kills the process; on failure it reloads the picture.
 */
package com.evtetec.newsies.goo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evtetec.newsies.goo.adjust.ImageAdjustMain;
import com.evtetec.newsies.goo.customviews.PhotoSortrView;
import com.facebook.Settings;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropPhoto extends Activity {
	private String TAG = "ViewPhoto";
	/**
	 * Static, so every instance shares the path last set in onCreate.
	 */
	private static String mPicturePath;
	private PhotoSortrView mPictureLayout;
	private RelativeLayout mRootLayout;

	private Button mDoneButton;
	private int mRotateBy;
	private File mFile;
	private int mWidth = 0;
	private int mHeight = 0;
	private ProgressBar pBar;

	private View mCroppedView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_photo);
		mPicturePath = getIntent().getStringExtra("filepath");
		mRotateBy = getIntent().getIntExtra("rotation", 0);

		mDoneButton = (Button) findViewById(R.id.done_button);
		mDoneButton.setOnClickListener(new DoneListener());

		pBar = (ProgressBar) findViewById(R.id.pbar);

		mPictureLayout = (PhotoSortrView) findViewById(R.id.picture_layout);
		setUpCropSquare();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startActivity(new Intent(this, Welcome.class));
		// The process is killed right after Welcome is started, so this activity's state does not
		// outlive the back press.
		Process.killProcess(Process.myPid());
	}

	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

	}

	/**
	 * The overlay's side equals the screen width, so on a 1080-pixel-wide screen it is 1080x1080,
	 * centred in the root layout. Its getTop, getBottom, getRight and getHeight are the bounds
	 * CropPhotoTask crops against.
	 */
	private void setUpCropSquare() {
		mRootLayout = (RelativeLayout) findViewById(R.id.root_layout);
		DisplayMetrics outMetrics = Globals.getDisplayMetrics(this);
		int height = outMetrics.widthPixels;
		RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(height, height);
		rParams.addRule(RelativeLayout.CENTER_IN_PARENT);

		mCroppedView = LayoutInflater.from(this).inflate(R.layout.crop_view, null);
		mCroppedView.setLayoutParams(rParams);

		mRootLayout.addView(mCroppedView);
	}

	/**
	 * Decodes twice: first only the bounds, to pick a sample size from the photo width against the
	 * screen width, then the sampled pixels.
	 */
	private void getPicture() {
		DisplayMetrics metrics = Globals.getDisplayMetrics(this);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(mPicturePath, options);

		int inSampleSize = Globals.getInSampleSize(options.outWidth, metrics.widthPixels);

		options.inJustDecodeBounds = false;
		options.inSampleSize = inSampleSize;

		Bitmap bmap = BitmapFactory.decodeFile(mPicturePath,options);
		Matrix m = new Matrix();
        m.postRotate(mRotateBy);
        // Rotating by 90 or 270 swaps the bitmap's width and height.
        bmap = Bitmap.createBitmap(bmap, 0, 0, bmap.getWidth(), bmap.getHeight(), m, false);

		// Loading replaces nothing, so the failure path in onPostExecute removes the old image
		// before calling this again.
		mPictureLayout.loadBitmapImage(this, bmap, 3);
		mPictureLayout.setRotate(false);

	}

	@Override
	public void onResume() {
		super.onResume();

		ViewTreeObserver observer = mPictureLayout.getViewTreeObserver();
		// Measured sizes are only known once layout has run, which is why loading waits for
		// pre-draw. The listener removes itself, so getPicture runs once per registration.
		observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				mWidth = mPictureLayout.getMeasuredWidth();
				mHeight = mPictureLayout.getMeasuredHeight();
				getPicture();
				Log.d(TAG, String.format("Width %d Height %d", mWidth, mHeight));

				ViewTreeObserver observer = mPictureLayout.getViewTreeObserver();
				observer.removeOnPreDrawListener(this);
				return true;
			}
		});

		Settings.publishInstallAsync(this, getResources().getString(R.string.app_id));

	}

	class DoneListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			new CropPhotoTask().execute();

		}
	}

	class CropPhotoTask extends AsyncTask<Void, Void, File> {

		@Override
		protected void onPreExecute() {
			pBar.setVisibility(View.VISIBLE);
			mPictureLayout.setVisibility(View.GONE);
		}

		@Override
		protected void onPostExecute(File file) {
			// The crop released the full bitmap, and a collection is requested before more bitmaps
			// are allocated.
			System.gc();
			pBar.setVisibility(View.INVISIBLE);
			if (file == null) {
				Toast.makeText(CropPhoto.this, "Unable to save cropped photo", Toast.LENGTH_SHORT).show();
				// The crop dropped the photo's bitmap, so it is loaded again for another try.
				mPictureLayout.setVisibility(View.VISIBLE);
				mPictureLayout.removeImg(mPictureLayout.mImages.get(0));
				getPicture();
			}

			else {
				mFile = file;
				Intent intent = new Intent(CropPhoto.this, ImageAdjustMain.class);
				intent.putExtra("CROPPED_PHOTO", mFile.getAbsolutePath());
				intent.putExtra("rotation", mRotateBy);
				startActivity(intent);
				// ImageAdjustMain is started first, so the process ends with the next activity
				// already requested.
				Process.killProcess(Process.myPid());
			}

		}

		/**
		 * Any earlier temp.jpg is deleted and an empty one created. On IOException the file is
		 * still returned, and doInBackground checks exists() to catch that.
		 */
		File createTempCropFile() {
			// Get the public downloads directory.
			File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			// Make sure the path directory exists.
			path.mkdirs();
			File file = new File(path, "temp.jpg");
			if (file.exists()) {
				file.delete();
			}

			try {
				file.createNewFile();

			} catch (IOException e) {
				e.printStackTrace();
			}

			return file;
		}

		@Override
		protected File doInBackground(Void... params) {
			// Only the first image in the view is cropped.
			PhotoSortrView.Img img = mPictureLayout.mImages.get(0);
			DisplayMetrics metrics = Globals.getDisplayMetrics(CropPhoto.this);

			int offsetY = 0;
			int width;
			int height;
			int screenHeight = metrics.heightPixels;

			float scalex = img.getScaleX();
			float scaley = img.getScaleY();

			final int scaledHeight = img.bmapNormal.getHeight();

			// Dividing screen coordinates by the scale gives bitmap pixels. For example, minX -200
			// at scale 2 gives scaledX -100, so the crop starts at column 100.
			float scaledX = img.minX / scalex;
			float scaledY = img.minY / scaley;

			Bitmap croppedBitmap;
			int left;
			int right;
			int top;
			int bottom;

			if (scaledX < 0) {
				left = (int) scaledX * -1;
			}

			else {
				left = 0;
			}

			// The part past the square is taken as a fraction of the displayed width and mapped to
			// bitmap columns. For example, minX 100, maxX 1300, width 1080 and bitmap width 600
			// give diffx 220, ratio about 0.183, offset 110 and right 490.
			if (img.maxX > mCroppedView.getRight()) {
				int diffx = (int) img.maxX - mCroppedView.getWidth();

				float ratio = (float) diffx / (img.maxX - img.minX);
				float rightOffset = ratio * img.bmapNormal.getWidth();
				right = img.bmapNormal.getWidth() - (int) rightOffset;
			}

			else {
				right = img.bmapNormal.getWidth();
			}

			// Get top and bottom screen bounds
			float scaledTopY = mCroppedView.getTop() / scaley;
			// There are three cases. If the image starts above the screen, the off-screen rows and
			// the rows above the square are both skipped. If it starts between the screen top and
			// the square, only the gap is skipped. Otherwise top is 0. For example, minY -100 at
			// scale 2 with square top 400 gives 50 + 200 = 250.
			if (scaledY < 0) {
				top = (int) (-1f * scaledY) + (int) scaledTopY;
			}

			else if (scaledY < scaledTopY) {
				top = (int) scaledTopY - (int) scaledY;
			}

			else {
				top = 0;
			}

			// Get crop bounds
			if ((int) img.maxY > screenHeight) {
				offsetY = (int) img.maxY - screenHeight;
				offsetY /= scaley;

				int offsetBelowY = (screenHeight - mCroppedView.getBottom());
				offsetBelowY /= scaley;
				bottom = scaledHeight - offsetY - offsetBelowY;
			}

			else if ((int) img.maxY > mCroppedView.getBottom()) {
				offsetY = (int) img.maxY - mCroppedView.getBottom();
				offsetY /= scaley;

				bottom = scaledHeight - offsetY;
			}

			else {

				bottom = scaledHeight;
			}

			width = right - left;
			height = bottom - top;
			// createBitmap throws unless the rectangle lies inside bmapNormal with positive width
			// and height.
			croppedBitmap = Bitmap.createBitmap(img.bmapNormal, left, top, width, height);

			// Scale cropped bitmap up to the crop square height
			final int squareHeight = mCroppedView.getHeight();
			int sWidth = width;
			int sHeight = height;

			// The crop is only scaled up, never down, keeping its aspect. For example, 300x270
			// under a 1080 square gives ratio 4 and 1200x1080.
			if (squareHeight > height) {
				double ratio = (double) squareHeight / height;
				sHeight = (int) (ratio * height);
				sWidth = (int) (ratio * width);
			}
			// Dropping the full bitmap before the scaled copy is made lowers peak memory. It is
			// also why a failed save must reload the picture.
			img.bmapNormal = null; // free normal bitmap
			System.gc();

			croppedBitmap = Bitmap.createScaledBitmap(croppedBitmap, sWidth, sHeight, false);

			// Output to file
			File file = null;
			try {
				file = createTempCropFile();
				// A null result sends onPostExecute down the failure path.
				if (file.exists() == false) {
					file = null;
				}

				else {
					OutputStream oStream = new FileOutputStream(file);
					if (croppedBitmap != null) {
						croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, oStream);
					}
					oStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				file = null;
			}

			return file;
		}

	}
}
