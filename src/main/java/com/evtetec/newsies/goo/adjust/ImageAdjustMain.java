/*
 * Runs a photo-editor screen where character stamps are placed over a cropped photo, adjusted, and
 * then burned into a JPEG. onCreate reads the photo path from the launching intent and decodes it
 * as the background. It wires every button and slider to shared listeners and registers the stamp
 * catalogue with a NewsiesController, which holds stamp state, selection and undo. Touches on
 * stamps arrive from the PhotoSortrView through imgSelected, which sets the current stamp that the
 * sliders and the flip button act on. saveFinalImage redraws the controller's stamps onto the
 * background at bitmap resolution, adds a corner mark, overwrites the source file and opens
 * PreviewShare.
 */
package com.evtetec.newsies.goo.adjust;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.evtetec.newsies.goo.Globals;
import com.evtetec.newsies.goo.NewsiesApplication;
import com.evtetec.newsies.goo.PreviewShare;
import com.evtetec.newsies.goo.R;
import com.evtetec.newsies.goo.Welcome;
import com.evtetec.newsies.goo.adapter.NewsieAdapterLarge;
import com.evtetec.newsies.goo.adapter.NewsieAdapterSmall;
import com.evtetec.newsies.goo.customviews.HorizontalListView;
import com.evtetec.newsies.goo.customviews.PhotoSortrView;
import com.evtetec.newsies.goo.models.NewsiesController;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageAdjustMain extends Activity implements PhotoSortrView.ImgSelected {
	final private String TAG = "ImageAdjustMain";
	/**
	 * Background photo decoded in onCreate and shown behind the stamps. saveFinalImage replaces it
	 * with a mutable copy and draws onto it.
	 */
	private Bitmap mBackgroundBmap;
	private View doneButton;
	private ImageView mCroppedPhotoBackground;
	private RelativeLayout mCroppedPhotoLayout;
	private View contrastSeekBarLayout, brightnessSeekBarLayout, tintSeekBarLayout, bottomNavBar, bottomNavButtons, 
	topNewsieBar, leftAdjustWindow;
	private SeekBar brightnessSeekBar, tintSeekBar, contrastSeekBar;
	private View navAdjustBtn, navFlipBtn, navUndoBtn, navDeleteBtn, leftContrastBtn, leftBrightnessBtn, leftTintBtn, closeSeekBarBrightnessBtn, closeSeekBarTintBtn, closeSeekBarContrastBtn;
	private NewsiesController mNewsiesController;
	private PhotoSortrView mNewsiesPhotoSortr;
	private NewsiesApplication mNewsiesApplication;
	/**
	 * Holds the time of the last ACTION_DOWN. On ACTION_UP it is overwritten with the press
	 * duration that imgSelected compares against 200 ms.
	 */
	private long mTimeDiff = 0;
	private ViewGroup mRoot, largeLayout, smallLayout;
	private HorizontalListView mHorizontalListviewLarge, mHorizontalListviewSmall;
	/**
	 * Kept in a field so the dialog's own No listener can cancel it.
	 */
	private Dialog mBackAlert;
	/**
	 * Static, so every instance of this activity in the process shares it. onCreate sets it from
	 * the CROPPED_PHOTO extra, and saveFinalImage writes the result back to the same path.
	 */
	private static String mPath = null;
	/**
	 * Decode sample size for stamps, starting at full resolution. addSelectedNewsie raises it to 2
	 * or 4 after OutOfMemoryError, and it stays raised for later adds and undo calls.
	 */
	private int mSampleSize = 1;
	/**
	 * True while one of the three slider panels is open; closeSeekBars clears it.
	 */
	private boolean adjustLocked = false;
	@Override
	public void onStart() {
		super.onStart();
		// Each onStart opens an analytics session, and the matching onStop closes it.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	/**
	 * Shared click handler for every button wired in onCreate, dispatched on view id.
	 */
	View.OnClickListener btnListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.done_button:
				saveFinalImage();
				break;
			// All three slider close buttons do the same thing: restore the nav buttons and hide
			// every slider panel.
			case R.id.close_seek_bar_brightness:
				bottomNavButtons.setVisibility(View.VISIBLE);
				closeSeekBars();
				break;
			case R.id.close_seek_bar_contrast:
				bottomNavButtons.setVisibility(View.VISIBLE);
				closeSeekBars();
				break;
			case R.id.close_seek_bar_tint:
				bottomNavButtons.setVisibility(View.VISIBLE);
				closeSeekBars();
				break;
			case R.id.adjust_adjust:
				//if not visible, put it visible -- if visible, make it invisible
				if (leftAdjustWindow.getVisibility() == View.INVISIBLE) {
					leftAdjustWindow.setVisibility(View.VISIBLE);
				} else {
					leftAdjustWindow.setVisibility(View.INVISIBLE);
				}
				break;
			case R.id.flip_adjust:
				// The current stamp is the one imgSelected last left selected; with none, flip
				// does nothing.
				NewsiesController.Newsie n = mNewsiesController.getCurrentNewsie();
				if (n != null) {
					// The stamp's state is pushed before flipping so that undo can restore the
					// unflipped image.
					mNewsiesController.pushNewsieState(false, false, n);
					if (n != null) n.img.flip();
				}
				break;
			case R.id.undo_adjust:
				// Undo rebuilds stamps, so it gets the same sample size as adds to avoid decoding
				// at a resolution that already ran out of memory.
				mNewsiesController.undo(ImageAdjustMain.this, mSampleSize);
				break;
			case R.id.delete_adjust:
				mNewsiesController.delete();
				leftAdjustWindow.setVisibility(View.INVISIBLE);
				break;
			// Each slider option hides the adjust window and nav bar and shows its own panel. The
			// panel stays until its close button calls closeSeekBars.
			case R.id.adjust_contrast:
				//close the adjust window
				leftAdjustWindow.setVisibility(View.INVISIBLE);
				//make seekBar not invisible
				contrastSeekBarLayout.setVisibility(View.VISIBLE);
				//make the bottom nav bar invisible
				bottomNavButtons.setVisibility(View.INVISIBLE);
				adjustLocked = true;
				bottomNavBar.setVisibility(View.INVISIBLE);
				break;
			case R.id.adjust_tint:
				//close the adjust window
				leftAdjustWindow.setVisibility(View.INVISIBLE);
				//make seekBar not invisible
				tintSeekBarLayout.setVisibility(View.VISIBLE);
				//make the bottom nav bar invisible
				bottomNavButtons.setVisibility(View.INVISIBLE);
				adjustLocked = true;
				bottomNavBar.setVisibility(View.INVISIBLE);
				break;
			case R.id.adjust_brightness:
				//close the adjust window
				leftAdjustWindow.setVisibility(View.INVISIBLE);
				//make seekBar not invisible
				brightnessSeekBarLayout.setVisibility(View.VISIBLE);
				//make the bottom nav bar invisible
				bottomNavButtons.setVisibility(View.INVISIBLE);
				adjustLocked = true;
				bottomNavBar.setVisibility(View.INVISIBLE);
				break;
			}
		}
	};
	/**
	 * Shared by all three sliders. Only progress 30 to 80 is accepted and mapped onto 0 to 100 for
	 * the current stamp.
	 */
	SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Out-of-range values are pushed back to the nearest bound. That setProgress call
			// re-enters this method with 30 or 80, which then applies scale 0 or 100.
			if (progress < 30) {
				seekBar.setProgress(30);
			} else if (progress > 80) {
				seekBar.setProgress(80);
			} else {
				// For example, progress 55 becomes 25 and then 50, the middle of the scale.
				// fromUser is not checked, so programmatic setProgress calls from setSeekBars also
				// apply their value here.
				progress -= 30;
				//ranges from 0 to 50. -> go from 0 to 100
				progress = progress * 2;
				NewsiesController.Newsie n;
				switch(seekBar.getId()) {
				case R.id.brightness_seek_bar:
					n = mNewsiesController.getCurrentNewsie();
					if (n != null) n.img.setBrightnessScale(progress);
					break;
				case R.id.tint_seek_bar:
					n = mNewsiesController.getCurrentNewsie();
					if (n != null) n.img.setSaturationScale(progress);
					break;
				case R.id.contrast_seek_bar:
					n = mNewsiesController.getCurrentNewsie();
					if (n != null) n.img.setContrastScale(progress);
					break;
				}
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Called once as a drag begins, so a single undo state is pushed per drag rather than
			// one per progress step.
			int progress = seekBar.getProgress();
			if (progress < 30) {
				seekBar.setProgress(30);
			} else if (progress > 80) {
				seekBar.setProgress(80);
			} else {
				NewsiesController.Newsie n = mNewsiesController.getCurrentNewsie();
				if (n != null) mNewsiesController.pushNewsieState(false, false, n);
			}
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
		
	};
	/**
	 * Burns the stamps into the background bitmap and saves it. The stamps are deselected first so
	 * their selected look is cleared before drawing.
	 */
	private void saveFinalImage() {
		for(NewsiesController.Newsie i : mNewsiesController.getSelectedNewsies()) {
			i.setSelected(false, ImageAdjustMain.this);
		}
		mBackgroundBmap = Globals.convertToMutable(mBackgroundBmap);
		double realScale;
		double rBmapWidth;
		double rBmapHeight;
		// Maps view coordinates to bitmap pixels, as the background is fitted and centred in the
		// view: by height when the bitmap is narrower for its height than the view, else by
		// width. For example, a 1000x2000 bitmap in a 480x800 view gives val 0.4 and
		// realScale 2.5, and the drawn image is 400x800.
		if ((double)mBackgroundBmap.getWidth() / mBackgroundBmap.getHeight() < (double)mNewsiesPhotoSortr.getWidth() / mNewsiesPhotoSortr.getHeight()) {
			double val = (double)mNewsiesPhotoSortr.getHeight() / mBackgroundBmap.getHeight();
			realScale = (double)mBackgroundBmap.getHeight() / mNewsiesPhotoSortr.getHeight();
			rBmapHeight = mNewsiesPhotoSortr.getHeight();
			rBmapWidth = mBackgroundBmap.getWidth() * val;
		} else {
			double val = (double)mNewsiesPhotoSortr.getWidth() / mBackgroundBmap.getWidth();
			realScale = (double)mBackgroundBmap.getWidth() / mNewsiesPhotoSortr.getWidth();
			rBmapWidth = mNewsiesPhotoSortr.getWidth();
			rBmapHeight = mBackgroundBmap.getHeight() * val;
		}

		// Each stamp's min/max bounds are in view coordinates. The canvas is scaled by realScale
		// and then translated by -dx, -dy, so a view point (x, y) lands on bitmap pixel ((x - dx)
		// * realScale, (y - dy) * realScale). In the 1000x2000 example, dx is (480 - 400) / 2 = 40
		// and dy is 0, so the view point (240, 400) maps to (500, 1000), the bitmap's centre.
		Canvas backgroundBmapCanvas = new Canvas(mBackgroundBmap);
		// The cast applies to the difference before the integer division, so an 80 px gap gives
		// 40.
		int dx = (int)(mNewsiesPhotoSortr.getWidth() - rBmapWidth)/2;
		int dy = (int)(mNewsiesPhotoSortr.getHeight() - rBmapHeight)/2;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		for(NewsiesController.Newsie i : mNewsiesController.getSelectedNewsies()) {
			PhotoSortrView.Img img = i.img;

			// save and restore bracket each stamp, so its scale, rotation and flip do not carry
			// over to the next one.
			backgroundBmapCanvas.save();
			float CX, CY;
			// Centre of the stamp in view coordinates, used as the pivot for both rotation and
			// mirroring.
			CX = (img.maxX - img.minX) /2.0f + img.minX;
			CY = (img.maxY - img.minY) /2.0f + img.minY;

			backgroundBmapCanvas.scale((float)realScale, (float)realScale);
			backgroundBmapCanvas.translate(-dx, -dy);
			// The angle is held in radians and Canvas.rotate takes degrees, so pi/2 becomes 90.
			backgroundBmapCanvas.rotate(i.img.getAngle() * (float)(180/Math.PI), CX, CY);
			RectF r = new RectF(img.minX, img.minY, img.maxX, img.maxY);
			ColorMatrix cm = new ColorMatrix();
			// A fresh matrix per stamp carries that stamp's own contrast, brightness and
			// saturation into the paint's colour filter.
			setCBS(i.img.getContrast(), i.img.getBrightness(), i.img.getSaturation(), cm);
			paint.setColorFilter(new ColorMatrixColorFilter(cm));
			// A horizontal mirror about the stamp's centre, applied after rotation so the stamp
			// flips in its own rotated frame.
			if (i.img.getFlip()) backgroundBmapCanvas.scale(-1f, 1f, CX, CY);
			backgroundBmapCanvas.drawBitmap(img.bmapNormal, null, r, paint);
			backgroundBmapCanvas.restore();
		}


		Bitmap mark = BitmapFactory.decodeResource(getResources(), R.drawable.editor_newsies_bug);
		// The mark is scaled to half the background width with its aspect kept. For example, a
		// 300x100 mark on a 1000 px wide photo gets ratio 500/300, is drawn 500x166, and sits 5 px
		// in from the bottom-left corner.
		double ratio = ((double)mBackgroundBmap.getWidth()/2)/mark.getWidth();
		int bugWidth = (int)(mark.getWidth() * ratio);
		int bugHeight = (int)(mark.getHeight() * ratio);
		int off = 5;
		Rect dstR = new Rect(off, backgroundBmapCanvas.getHeight() - off - bugHeight, off + bugWidth, backgroundBmapCanvas.getHeight() - off);
		Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundBmapCanvas.drawBitmap(mark, null, dstR, paint2);

		File file = new File(mPath);
		// The source photo at the same path is removed and replaced by the edited JPEG, written at
		// quality 100.
		if (file.exists()) file.delete();
		FileOutputStream out;
		try {
			out = new FileOutputStream(file);
			mBackgroundBmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			Intent intent = new Intent(ImageAdjustMain.this, PreviewShare.class);
			intent.putExtra("filepath", mPath);
			FlurryAgent.logEvent("Done button in photo editor pressed (photo created)");
			startActivity(intent);
			// The process is ended right after the preview activity is started. On IOException
			// only the stack trace is printed, and the screen stays open.
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (IOException e) {
			e.printStackTrace();

		}
	}

	/**
	 * Builds a colour matrix in place. It starts from identity with the given saturation,
	 * multiplies each of the red, green and blue rows, offset included, by contrast, and then adds
	 * brightness to each offset. Because the offset is added after scaling, brightness is not
	 * scaled: with saturation 1, contrast 1.5 and brightness 20, the output red is 1.5R + 20.
	 */
	private void setCBS(float contrast, float brightness, float sat, ColorMatrix cm)
	{
		cm.reset();
		cm.setSaturation(sat);

		// getArray exposes the matrix values, and cm.set at the end stores the edited array back
		// into the matrix.
		float[] mat = cm.getArray();



		float scaleR = contrast;
		float scaleG = contrast;
		float scaleB = contrast;

		mat[0] *= scaleR;
		mat[1] *= scaleR;
		mat[2] *= scaleR;
		mat[3] *= scaleR;
		mat[4] *= scaleR;
		mat[4]+= brightness;

		mat[5] *= scaleG;
		mat[6] *= scaleG;
		mat[7] *= scaleG;
		mat[8] *= scaleG;
		mat[9] *= scaleG;
		mat[9]+= brightness;

		mat[10] *= scaleB;
		mat[11] *= scaleB;
		mat[12] *= scaleB;
		mat[13] *= scaleB;
		mat[14] *= scaleB;
		mat[14]+= brightness;
		cm.set(mat);
	}
	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Start Over?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Yes returns to the welcome screen and ends the process, so the whole edit is
				// discarded; No only dismisses the dialog.
				startActivity(new Intent(ImageAdjustMain.this, Welcome.class));
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				mBackAlert.cancel();
			}
		});
		mBackAlert = builder.create();
		mBackAlert.show();
	}
	/**
	 * Hides all three slider panels regardless of which one is open, and brings back the bottom
	 * nav bar.
	 */
	private void closeSeekBars() {
		contrastSeekBarLayout.setVisibility(View.INVISIBLE);
		tintSeekBarLayout.setVisibility(View.INVISIBLE);
		brightnessSeekBarLayout.setVisibility(View.INVISIBLE);
		bottomNavBar.setVisibility(View.VISIBLE);
		adjustLocked = false;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_adjust_main);
		doneButton = findViewById(R.id.done_button);
		doneButton.setOnClickListener(btnListener);
		mNewsiesApplication = (NewsiesApplication) getApplication();
		contrastSeekBarLayout = findViewById(R.id.contrast_bar_layout);
		brightnessSeekBarLayout = findViewById(R.id.brightness_bar_layout);
		tintSeekBarLayout = findViewById(R.id.tint_bar_layout);
		bottomNavBar = findViewById(R.id.bottom_nav_bar);
		bottomNavButtons = findViewById(R.id.bottom_nav_buttons);
		topNewsieBar = findViewById(R.id.top_newsie_bar);
		navAdjustBtn = findViewById(R.id.adjust_adjust);
		navAdjustBtn.setOnClickListener(btnListener);
		navFlipBtn = findViewById(R.id.flip_adjust);
		navFlipBtn.setOnClickListener(btnListener);
		navUndoBtn = findViewById(R.id.undo_adjust);
		navUndoBtn.setOnClickListener(btnListener);
		navDeleteBtn = findViewById(R.id.delete_adjust);
		navDeleteBtn.setOnClickListener(btnListener);
		leftContrastBtn = findViewById(R.id.adjust_contrast);
		leftContrastBtn.setOnClickListener(btnListener);
		leftBrightnessBtn = findViewById(R.id.adjust_brightness);
		leftBrightnessBtn.setOnClickListener(btnListener);
		leftTintBtn = findViewById(R.id.adjust_tint);
		leftTintBtn.setOnClickListener(btnListener);
		closeSeekBarBrightnessBtn = findViewById(R.id.close_seek_bar_brightness);
		closeSeekBarBrightnessBtn.setOnClickListener(btnListener);
		closeSeekBarTintBtn = findViewById(R.id.close_seek_bar_tint);
		closeSeekBarTintBtn.setOnClickListener(btnListener);
		closeSeekBarContrastBtn = findViewById(R.id.close_seek_bar_contrast);
		closeSeekBarContrastBtn.setOnClickListener(btnListener);
		brightnessSeekBar = (SeekBar) findViewById(R.id.brightness_seek_bar);
		tintSeekBar = (SeekBar) findViewById(R.id.tint_seek_bar);
		contrastSeekBar = (SeekBar) findViewById(R.id.contrast_seek_bar);
		brightnessSeekBar.setOnSeekBarChangeListener(barListener);
		tintSeekBar.setOnSeekBarChangeListener(barListener);
		contrastSeekBar.setOnSeekBarChangeListener(barListener);
		mCroppedPhotoLayout = (RelativeLayout) findViewById(R.id.cropped_photo_layout);
		mCroppedPhotoBackground = (ImageView) findViewById(R.id.cropped_photo_background);
		leftAdjustWindow = findViewById(R.id.adjust_layout);
		// Rotation is enabled on the stamp view, and this activity receives its tap callbacks. The
		// controller is created around the same view so it can place and update stamps on it.
		mNewsiesPhotoSortr = (PhotoSortrView) findViewById(R.id.photo_sortr_view);
		mNewsiesPhotoSortr.setRotate(true);
		mNewsiesController = new NewsiesController(this, mNewsiesPhotoSortr);
		mNewsiesPhotoSortr.setImgSelector(this);
		// The stamp view is raised above the background photo, and the adjust window above the
		// stamps.
		mNewsiesPhotoSortr.bringToFront();
		leftAdjustWindow.bringToFront();
		mHorizontalListviewSmall = (HorizontalListView) findViewById(R.id.horizontal_listview_small);
		mHorizontalListviewLarge = (HorizontalListView) findViewById(R.id.horizontal_listview_large);
		largeLayout = (ViewGroup) findViewById(R.id.bottom_r_layout);
		smallLayout = (ViewGroup) findViewById(R.id.top_r_layout);
		mPath = getIntent().getStringExtra("CROPPED_PHOTO");
		Log.d(TAG, "Photo path is " + mPath);
		mBackgroundBmap = null;
		// If a full decode runs out of memory, the photo is decoded again with inSampleSize 2,
		// which halves each side and keeps a quarter of the pixels. saveFinalImage then works at
		// that reduced size.
		try {
			mBackgroundBmap = BitmapFactory.decodeFile(mPath);
		} catch (OutOfMemoryError e) {

			e.printStackTrace();
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			mBackgroundBmap = BitmapFactory.decodeFile(mPath, options);
		}

		int width = mBackgroundBmap.getWidth();
		int height = mBackgroundBmap.getHeight();
		mCroppedPhotoBackground.setImageBitmap(mBackgroundBmap);

		findViewById(R.id.open_bar).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openBar();
			}
		});

		findViewById(R.id.close_bar).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeBar();
			}
		});
		
		mRoot = (ViewGroup) findViewById(R.id.parent_root_view);
		// Re-adding the background layout at index 0 makes it the first child drawn, so it sits
		// beneath the other views in the root.
		mRoot.removeView(mCroppedPhotoLayout);
		mRoot.addView(mCroppedPhotoLayout, 0);
		// The catalogue must be registered before the small adapter is built from the controller's
		// newsie list.
		setUpModels();
		NewsieAdapterSmall smallAdapter = new NewsieAdapterSmall(this, 0, mNewsiesController.getNewsies());
		mHorizontalListviewSmall.setAdapter(smallAdapter);
		mHorizontalListviewLarge.setOnItemClickListener(newsiesClickListenerLarge);
		mHorizontalListviewSmall.setOnItemClickListener(newsiesClickListenerSmall);
	}
	/**
	 * Handles taps in the expanded stamp list by collapsing the list and then placing the tapped
	 * stamp. getTotalWidth is only logged.
	 */
	private AdapterView.OnItemClickListener newsiesClickListenerLarge = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			NewsieAdapterLarge adapter = (NewsieAdapterLarge) parent.getAdapter();
			Log.d(TAG, "Total width is " + adapter.getTotalWidth(position));
			if (parent.equals(mHorizontalListviewLarge)) closeBar();
			addSelectedNewsie(position);
		}
	};
	/**
	 * The expanded-list check here compares against the other list, so only addSelectedNewsie
	 * affects the result for taps in the small list.
	 */
	private AdapterView.OnItemClickListener newsiesClickListenerSmall = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (parent.equals(mHorizontalListviewLarge)) closeBar();
			addSelectedNewsie(position);
		}
	};
	/**
	 * Adds the stamp at a list position. After each OutOfMemoryError it retries at a coarser
	 * sample size, 1 then 2 then 4, and shows a toast if the last attempt also fails. The raised
	 * size persists, so after one failure at 1, later adds start at 2.
	 */
	private void addSelectedNewsie(int position) {

		try {
			mNewsiesController.addSelectedNewsie(ImageAdjustMain.this, position, mSampleSize);
		} catch (OutOfMemoryError e) {
			Toast.makeText(this, "Low memory, using lower resolution stamps. Please close other applications and return to main menu to increase stamp resolution", Toast.LENGTH_LONG).show();
			mSampleSize = 2;
			try {
				mNewsiesController.addSelectedNewsie(ImageAdjustMain.this, position, mSampleSize);
			} catch (OutOfMemoryError ee) {
				mSampleSize = 4;
				try {
					mNewsiesController.addSelectedNewsie(ImageAdjustMain.this, position, mSampleSize);
				} catch (OutOfMemoryError eee) {
					Toast.makeText(this, "Unable to add newsie out of memory", Toast.LENGTH_SHORT).show();
					eee.printStackTrace();
				}
			}
		}
	}
	/**
	 * Swaps the small stamp strip for the large one. The small list's adapter is cleared while
	 * hidden, and the done button is hidden while the large list is open.
	 */
	private void openBar() {
		mHorizontalListviewSmall.setAdapter(null);
		NewsieAdapterLarge largeAdapter = new NewsieAdapterLarge(this, 0, mNewsiesController.getNewsies());
		doneButton.setVisibility(View.INVISIBLE);
		mHorizontalListviewLarge.setAdapter(largeAdapter);
		largeLayout.setVisibility(View.VISIBLE);
		largeLayout.invalidate();
		largeLayout.bringToFront();
		topNewsieBar.bringToFront();
		smallLayout.setVisibility(View.INVISIBLE);
	}
	/**
	 * Reverses openBar. It clears the large adapter, builds a fresh small adapter over the same
	 * newsie list, and brings the done button back to the front.
	 */
	private void closeBar() {
		doneButton.setVisibility(View.VISIBLE);
		findViewById(R.id.done_button_layout).bringToFront();
		mHorizontalListviewLarge.setAdapter(null);
		NewsieAdapterSmall smallAdapter = new NewsieAdapterSmall(this, 0, mNewsiesController.getNewsies());
		mHorizontalListviewSmall.setAdapter(smallAdapter);
		smallLayout.setVisibility(View.VISIBLE);
		largeLayout.setVisibility(View.INVISIBLE);
	}
	/**
	 * Registers the fixed stamp catalogue with the controller: sixteen entries, each with a normal
	 * image, a selected outline, a thumbnail and a name tag. Some name tags repeat with different
	 * drawables.
	 */
	private void setUpModels() {
		NewsiesController.Newsie image = mNewsiesController.new Newsie();
		image.resLargeNormal = R.drawable.jack_kelly_one;
		image.resLargeOutline = R.drawable.jack_kelly_one_selected;
		image.resThumb = R.drawable.jack_kelly_off_thumb;
		image.nameTag = "Jack Kelly";
		mNewsiesController.addNewsie(image);
		image = mNewsiesController.new Newsie();
		image.resLargeNormal = R.drawable.katherine_one;
		image.resLargeOutline = R.drawable.katherine_one_selected;
		image.resThumb = R.drawable.katherine_off_thumb;
		image.nameTag = "Katherine";
		mNewsiesController.addNewsie(image);
		image = mNewsiesController.new Newsie();
		image.resLargeNormal = R.drawable.specs_one;
		image.resLargeOutline = R.drawable.specs_one_selected;
		image.resThumb = R.drawable.specs_off_thumb;
		image.nameTag = "Specs";
		mNewsiesController.addNewsie(image);
		image = mNewsiesController.new Newsie();
		image.resLargeNormal = R.drawable.conlon_one;
		image.resLargeOutline = R.drawable.conlon_one_selected;
		image.resThumb = R.drawable.spot_conlon_thumb;
		image.nameTag = "Spot Conlon";
		mNewsiesController.addNewsie(image);
		image = mNewsiesController.new Newsie();
		image.resLargeNormal = R.drawable.mushsniper_one;
		image.resLargeOutline = R.drawable.mushsniper_one_selected;
		image.resThumb = R.drawable.mush_sniper_thumb;
		image.nameTag = "Mush & Sniper";
		mNewsiesController.addNewsie(image);
		image = mNewsiesController.new Newsie();
		image.resLargeNormal = R.drawable.albert_one;
		image.resLargeOutline = R.drawable.albert_one_selected;
		image.resThumb = R.drawable.albert_off_thumb;
		image.nameTag = "Albert";
		mNewsiesController.addNewsie(image);
		image = mNewsiesController.new Newsie();
		image.resLargeNormal = R.drawable.henry_one;
		image.resLargeOutline = R.drawable.henry_one_selected;
		image.resThumb = R.drawable.henry_off_thumb;
		image.nameTag = "Henry";
		mNewsiesController.addNewsie(image);
		image = mNewsiesController.new Newsie();
		image.resLargeNormal = R.drawable.jo_jo_one;
		image.resLargeOutline = R.drawable.jo_jo_one_selected;
		image.resThumb = R.drawable.jo_jo_off_thumb;
		image.nameTag = "Jo Jo";
		mNewsiesController.addNewsie(image);
		image = mNewsiesController.new Newsie();
		image.resLargeNormal = R.drawable.albert_two;
		image.resLargeOutline = R.drawable.albert_two_selected;
		image.resThumb = R.drawable.albert_off_two_thumb;
		image.nameTag = "Albert";
		mNewsiesController.addNewsie(image);
		image = mNewsiesController.new Newsie();
		image.resLargeNormal = R.drawable.finch_four;
		image.resLargeOutline = R.drawable.finch_four_selected;
		image.resThumb = R.drawable.finch_off_four_thumb;
		image.nameTag = "Finch";
		mNewsiesController.addNewsie(image);
		image = mNewsiesController.new Newsie();
		image.resLargeNormal = R.drawable.barney_peanuts_one;
		image.resLargeOutline = R.drawable.barney_peanuts_one_selected;
		image.resThumb = R.drawable.barney_peanuts_off_thumb;
		image.nameTag = "Barney Peanuts";
		mNewsiesController.addNewsie(image);
		image = mNewsiesController.new Newsie();
		image.resLargeNormal = R.drawable.finch_two;
		image.resLargeOutline = R.drawable.finch_two_selected;
		image.resThumb = R.drawable.finch_off_two_thumb;
		image.nameTag = "Finch";
		mNewsiesController.addNewsie(image);
		image = mNewsiesController.new Newsie();
		image.resLargeNormal = R.drawable.race_one;
		image.resLargeOutline = R.drawable.race_one_selected;
		image.resThumb = R.drawable.race_off_thumb;
		image.nameTag = "Race";
		mNewsiesController.addNewsie(image);
		image = mNewsiesController.new Newsie();
		image.resLargeNormal = R.drawable.finch_one;
		image.resLargeOutline = R.drawable.finch_one_selected;
		image.resThumb = R.drawable.finch_off_thumb;
		image.nameTag = "Finch";
		mNewsiesController.addNewsie(image);
		image = mNewsiesController.new Newsie();
		image.resLargeNormal = R.drawable.medda_one;
		image.resLargeOutline = R.drawable.medda_one_selected;
		image.resThumb = R.drawable.medda_thumb;
		image.nameTag = "Medda";
		mNewsiesController.addNewsie(image);
		image = mNewsiesController.new Newsie();
		image.resLargeNormal = R.drawable.davey_one;
		image.resLargeOutline = R.drawable.davey_one_selected;
		image.resThumb = R.drawable.davey_off_thumb;
		image.nameTag = "Davey";
		mNewsiesController.addNewsie(image);
	}
	@Override
	public void imgSelected(PhotoSortrView.Img img, int action) {
		NewsiesController.Newsie newsie = mNewsiesController.getNewsie(img.newsieId);
		if (newsie != null) {


			//handle only one newsie selection for now
			for(NewsiesController.Newsie n : mNewsiesController.getSelectedNewsies()) {
				// Deselects every other stamp, so selecting a new one drops the previous one.
				if (!n.img.equals(newsie.img)) n.setSelected(false, this);
			}
			long time = System.currentTimeMillis();
			if (action == MotionEvent.ACTION_DOWN) mTimeDiff = time;
			else if (action == MotionEvent.ACTION_UP) mTimeDiff = time - mTimeDiff;
			// A press shorter than 200 ms flips the selection: for example, down at 1000 ms and up
			// at 1150 ms gives 150 and toggles. A longer press, such as a drag, always leaves the
			// stamp selected. Other actions leave the selection unchanged.
			if (action == MotionEvent.ACTION_UP && mTimeDiff < 200) newsie.setSelected(newsie.getSelected() ? false : true, this);
			else if (action == MotionEvent.ACTION_UP) newsie.setSelected(true, this);

			if (newsie.getSelected()) {
				mNewsiesController.setCurrentNewsie(newsie);
			} else {
				mNewsiesController.setCurrentNewsie(null);
			}
			// A state is pushed on every action that reaches this point, down and up alike.
			mNewsiesController.pushNewsieState(false, false, newsie);
			if (newsie != null) setSeekBars(newsie);//initialize the seekBars
			Log.d(TAG, "Image tapped");
			Log.d(TAG, "Time taken is " + (System.currentTimeMillis() - time) + " milliseconds");
		} else Toast.makeText(this, "No newsie found", Toast.LENGTH_SHORT).show();
	}
	/**
	 * Converts the stamp's stored values back into slider positions from 30 to 80. This is roughly
	 * the inverse of the listener's mapping, with results truncated to whole steps.
	 */
	public void setSeekBars(NewsiesController.Newsie n) {
		//set bar according to brightness, contrast, and tint
		float brightness = n.img.getBrightness();
		// Brightness 0 gives (255 + 0) / 510 * 50 = 25, so progress 55, the slider's middle.
		// Because each setProgress that changes the value runs the listener, the truncated value
		// is applied back to the current stamp.
		brightness = (255.0f + brightness)/510.0f;
		brightness *= 50.0f;
		brightness = (int)brightness;
		brightnessSeekBar.setProgress((int)(brightness + 30));

		float contrast = n.img.getContrast();
		// Contrast 1 gives 1.0255 / 2.051 = 0.5, then 25, so progress 55. Saturation below uses
		// the same formula.
		contrast = (contrast + 0.0255f)/2.051f;
		contrast *= 50.0f;
		contrast = (int)contrast;
		contrastSeekBar.setProgress((int)(contrast + 30));


		float tint = n.img.getSaturation();
		tint = (tint + 0.0255f)/2.051f;
		tint *= 50.0f;
		tint = (int)tint;
		tintSeekBar.setProgress((int)(tint + 30));
		Log.d(TAG, String.format("brightness is %d, %f contrast is %d, %f sat is %d, %f", (int)brightness, n.img.getBrightness(), (int)contrast, n.img.getContrast(), (int)tint, n.img.getSaturation()));
	}
}
