/*
 * Keeps an ordered list of Img objects and draws them first to last. A touch down picks the
 * topmost image whose rotated outline contains the point, and later events of that touch move only
 * that image, until up or cancel. One finger drags the image's centre. When a second finger lands,
 * the finger distance and angle and the image's scale and angle are recorded, and later moves
 * scale from those values and, if rotation is on, add the change in angle. Each Img keeps centre,
 * size and scale as its source and derives its bounds from them.
 */
package com.evtetec.newsies.goo.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows images that one finger drags and two fingers scale and, when allowed, rotate.
 */
public class PhotoSortrView extends View {

	/**
	 * Told of the touched image with ACTION_DOWN when a touch lands on it and with ACTION_UP when
	 * that touch ends. Cancels and second-finger events are not reported.
	 */
	public interface ImgSelected {
		void imgSelected(Img img, int action);
	}

	/**
	 * Drawn in this order, so the last one is on top.
	 */
	public List<Img> mImages = new ArrayList<Img>();
	private ImgSelected mImgSelector;
	private boolean mRotate;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	/**
	 * The image the current touch grabbed, or null when the touch missed or has ended. Every event
	 * after the down is declined while this is null.
	 */
	private Img mTouched;
	/**
	 * Last drag point, either the single finger or the midpoint of two, against which each move is
	 * measured.
	 */
	private float mLastX, mLastY;
	/**
	 * Values taken when the second finger lands. mStartDistance of 0 means no pinch is running, so
	 * moves only drag.
	 */
	private float mStartDistance, mStartAngle, mStartScaleX, mStartScaleY, mStartImgAngle;

	public PhotoSortrView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// maxImages: the most images the view holds; loading one more drops the oldest.
	public Img loadBitmapImage(Context context, Bitmap bitmap, int maxImages) {
		// maxImages must be 1 or more. With 3 and three images shown, the first one added, at the
		// bottom, is removed before the new one goes on top.
		while (mImages.size() >= maxImages) {
			mImages.remove(0);
		}
		// The Img reads the view's current size to centre and fit itself, so one loaded before
		// layout is centred on 0, 0 at scale 1.
		Img img = new Img(bitmap);
		mImages.add(img);
		invalidate();
		return img;
	}

	public void removeImg(Img img) {
		mImages.remove(img);
		invalidate();
	}

	public void setRotate(boolean rotate) {
		mRotate = rotate;
	}

	public void setImgSelector(ImgSelected imgSelector) {
		mImgSelector = imgSelector;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Img img : mImages) {
			img.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			mTouched = null;
			// Searched from the end, so where images overlap, the one drawn on top wins.
			for (int i = mImages.size() - 1; i >= 0 && mTouched == null; i--) {
				if (mImages.get(i).contains(event.getX(), event.getY())) {
					mTouched = mImages.get(i);
				}
			}
			if (mTouched == null) {
				// Returning false on a down that misses leaves the gesture to views behind, and
				// this view gets no more events from it.
				return false;
			}
			mLastX = event.getX();
			mLastY = event.getY();
			report(action);
			return true;
		}
		if (mTouched == null) {
			return false;
		}
		switch (action) {
		case MotionEvent.ACTION_POINTER_DOWN:
			// Only the second finger starts a pinch; a third finger leaves the start values as
			// they were.
			if (event.getPointerCount() == 2) {
				mStartDistance = distance(event);
				mStartAngle = angle(event);
				mStartScaleX = mTouched.getScaleX();
				mStartScaleY = mTouched.getScaleY();
				mStartImgAngle = mTouched.getAngle();
				// The drag point moves to the fingers' midpoint, so the next move doesn't jump the
				// image by half the finger spacing.
				mLastX = midX(event);
				mLastY = midY(event);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float x = midX(event);
			float y = midY(event);
			// Each move shifts the centre by how far the finger, or the midpoint of two, went
			// since the last event.
			mTouched.setCenterX(mTouched.getCenterX() + x - mLastX);
			mTouched.setCenterY(mTouched.getCenterY() + y - mLastY);
			// Scale is worked from the start values, not the last event, so rounding does not
			// build up. Example: fingers 60 px apart that spread to 120 px give twice the start
			// scale.
			if (event.getPointerCount() >= 2 && mStartDistance > 0) {
				float scale = distance(event) / mStartDistance;
				mTouched.setScaleX(mStartScaleX * scale);
				mTouched.setScaleY(mStartScaleY * scale);
				if (mRotate) {
					// The image turns by as much as the line between the fingers has turned since
					// the pinch began, in radians.
					mTouched.setAngle(mStartImgAngle + angle(event) - mStartAngle);
				}
			}
			mLastX = x;
			mLastY = y;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays carries on the drag.
			int stays = event.getActionIndex() == 0 ? 1 : 0;
			// After this event midX gives the one remaining finger, so resetting the last point to
			// it keeps the next move from jumping.
			mLastX = event.getX(stays);
			mLastY = event.getY(stays);
			mStartDistance = 0;
			break;
		case MotionEvent.ACTION_UP:
			// Reported before mTouched is cleared, so the listener still receives the image.
			report(action);
			mTouched = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			mTouched = null;
			break;
		}
		return true;
	}

	private void report(int action) {
		if (mImgSelector != null) {
			mImgSelector.imgSelected(mTouched, action);
		}
	}

	private static float midX(MotionEvent event) {
		// Only the first two pointers count; a third finger does not move the midpoint.
		return event.getPointerCount() < 2 ? event.getX() : (event.getX(0) + event.getX(1)) / 2f;
	}

	private static float midY(MotionEvent event) {
		return event.getPointerCount() < 2 ? event.getY() : (event.getY(0) + event.getY(1)) / 2f;
	}

	private static float distance(MotionEvent event) {
		// Needs two pointers; it is called only when at least two are down.
		return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
	}

	private static float angle(MotionEvent event) {
		// Angle of the line from finger 0 to finger 1, in radians from -π to π. Screen y grows
		// downward, so a finger moving from beside the first to straight below it gives +π/2.
		return (float) Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
	}

	/**
	 * One image: its bitmaps, where it stands (centre, scale, angle in radians, flip), its
	 * colours, and its bounds in the view (the scaled, unrotated image, centred on the centre).
	 */
	public class Img {
		public Bitmap bmapNormal;
		private Bitmap mOutline;
		private boolean mShowOutline;
		/**
		 * Bounds of the scaled image before rotation. refreshImg rebuilds them from the centre;
		 * the min and max setters change them alone, and contains and draw work from them.
		 */
		public float minX, minY, maxX, maxY;
		public int newsieId;
		/**
		 * The bounds are derived from the centre, width, height and scales; angle is in radians.
		 */
		private float centerX, centerY, scaleX, scaleY, angle;
		private int width, height;
		private boolean flip;
		/**
		 * These defaults leave the colours unchanged: no offset, contrast 1 and saturation 1.
		 */
		private float brightness = 0f, contrast = 1f, saturation = 1f;

		/**
		 * Centred in the view, and scaled down to fit it when larger.
		 */
		Img(Bitmap bitmap) {
			bmapNormal = bitmap;
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			float scale = 1f;
			// Before layout the view has no size and the scale stays 1. Example: a 640 x 480
			// bitmap in a 320 x 400 view gets min(1, 0.5, 0.83) = 0.5, and a smaller bitmap is
			// never enlarged.
			if (PhotoSortrView.this.getWidth() > 0 && PhotoSortrView.this.getHeight() > 0) {
				scale = Math.min(scale, Math.min((float) PhotoSortrView.this.getWidth() / width,
						(float) PhotoSortrView.this.getHeight() / height));
			}
			scaleX = scale;
			scaleY = scale;
			centerX = PhotoSortrView.this.getWidth() / 2f;
			centerY = PhotoSortrView.this.getHeight() / 2f;
			refreshImg();
		}

		/**
		 * Works the bounds out again from the centre, size and scale, and redraws.
		 */
		public void refreshImg() {
			// Example: centre x 160, width 100 and scale 1 give minX 110 and maxX 210.
			minX = centerX - width * scaleX / 2f;
			maxX = centerX + width * scaleX / 2f;
			minY = centerY - height * scaleY / 2f;
			maxY = centerY + height * scaleY / 2f;
			invalidate();
		}

		/**
		 * Puts the centre in the middle of the bounds, moved by offset pixels on both axes.
		 */
		public void setPosition(int offset) {
			// Takes the centre back from the bounds, so edges moved by the min and max setters
			// become the new centre; refreshImg then rebuilds the bounds around it.
			centerX = (minX + maxX) / 2f + offset;
			centerY = (minY + maxY) / 2f + offset;
			refreshImg();
		}

		boolean contains(float x, float y) {
			// Turns the point by -angle about the bounds' centre into the image's own axes and
			// compares it with half the width and height, so a rotated image is hit only inside
			// its turned outline.
			double dx = x - (minX + maxX) / 2f;
			double dy = y - (minY + maxY) / 2f;
			double cos = Math.cos(-angle);
			double sin = Math.sin(-angle);
			return Math.abs(dx * cos - dy * sin) <= (maxX - minX) / 2f
					&& Math.abs(dx * sin + dy * cos) <= (maxY - minY) / 2f;
		}

		/**
		 * As ImageAdjustMain.saveFinalImage draws a newsie, without its mapping to photo pixels.
		 */
		void draw(Canvas canvas) {
			// The outline is drawn instead of the normal bitmap only while it is both set and
			// switched on.
			Bitmap bitmap = mShowOutline && mOutline != null ? mOutline : bmapNormal;
			if (bitmap == null) {
				return;
			}
			float cx = (maxX - minX) / 2f + minX;
			float cy = (maxY - minY) / 2f + minY;
			canvas.save();
			// Canvas.rotate takes degrees, so radians are converted. Both the turn and the mirror
			// are about the bounds' centre, so the image stays in place.
			canvas.rotate(angle * (float) (180 / Math.PI), cx, cy);
			if (flip) {
				canvas.scale(-1f, 1f, cx, cy);
			}
			ColorMatrix cm = new ColorMatrix();
			// Saturation fills the matrix first. Contrast and brightness then change that result,
			// so saturation is applied before them.
			cm.setSaturation(saturation);
			float[] mat = cm.getArray();
			// Each of the red, green and blue rows, offset included, times contrast, plus
			// brightness on the offset.
			for (int row = 0; row < 15; row += 5) {
				for (int i = row; i < row + 5; i++) {
					mat[i] *= contrast;
				}
				// Offsets sit at indices 4, 9 and 14 in 0..255 colour units, so brightness 255
				// pushes every channel to full. The alpha row, 15 to 19, is untouched.
				mat[row + 4] += brightness;
			}
			mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
			// A null source rectangle stretches the whole bitmap into the bounds.
			canvas.drawBitmap(bitmap, null, new RectF(minX, minY, maxX, maxY), mPaint);
			// Undoes the turn and mirror, so the next image is drawn without them.
			canvas.restore();
		}

		public void setOutlineBitmap(Bitmap outline) {
			mOutline = outline;
			invalidate();
		}

		public void showOutline() {
			mShowOutline = true;
			invalidate();
		}

		public void disableOutline() {
			mShowOutline = false;
			invalidate();
		}

		public void flip() {
			setFlip(!flip);
		}

		public boolean getFlip() {
			return flip;
		}

		public void setFlip(boolean flip) {
			this.flip = flip;
			invalidate();
		}

		/**
		 * 0..100 to -255..255, 50 giving 0. Any other value is set a hair above, so that the
		 * truncation in ImageAdjustMain.setSeekBars gives the same bar position back.
		 */
		public void setBrightnessScale(int scale) {
			// Example: 60 gives 51 + 0.01 = 51.01, and 0 gives -254.99.
			float value = (scale - 50) * 5.1f;
			setBrightness(scale == 50 ? value : value + 0.01f);
		}

		/**
		 * 0..100 to -0.0255..2.0255, 50 giving 1.
		 */
		public void setContrastScale(int scale) {
			// Example: 75 gives 0.75 × 2.051 − 0.0255 = 1.51275.
			setContrast(scale / 100f * 2.051f - 0.0255f);
		}

		/**
		 * 0..100 to -0.0255..2.0255, 50 giving 1.
		 */
		public void setSaturationScale(int scale) {
			setSaturation(scale / 100f * 2.051f - 0.0255f);
		}

		public float getBrightness() {
			return brightness;
		}

		public void setBrightness(float brightness) {
			this.brightness = brightness;
			invalidate();
		}

		public float getContrast() {
			return contrast;
		}

		public void setContrast(float contrast) {
			this.contrast = contrast;
			invalidate();
		}

		public float getSaturation() {
			return saturation;
		}

		public void setSaturation(float saturation) {
			this.saturation = saturation;
			invalidate();
		}

		public float getCenterX() {
			return centerX;
		}

		public void setCenterX(float centerX) {
			this.centerX = centerX;
			refreshImg();
		}

		public float getCenterY() {
			return centerY;
		}

		public void setCenterY(float centerY) {
			this.centerY = centerY;
			refreshImg();
		}

		public float getScaleX() {
			return scaleX;
		}

		public void setScaleX(float scaleX) {
			this.scaleX = scaleX;
			refreshImg();
		}

		public float getScaleY() {
			return scaleY;
		}

		public void setScaleY(float scaleY) {
			this.scaleY = scaleY;
			refreshImg();
		}

		public float getAngle() {
			return angle;
		}

		/**
		 * The bounds are unrotated, so only drawing and hit tests change.
		 */
		public void setAngle(float angle) {
			this.angle = angle;
			invalidate();
		}

		public int getWidth() {
			return width;
		}

		/**
		 * Changes the size the bounds are built from, not the bitmap; drawing stretches the bitmap
		 * to the new bounds.
		 */
		public void setWidth(int width) {
			this.width = width;
			refreshImg();
		}

		public int getHeight() {
			return height;
		}

		public void setHeight(int height) {
			this.height = height;
			refreshImg();
		}

		public float getMinX() {
			return minX;
		}

		/**
		 * Moves one edge only. draw and contains follow the edge at once, but the centre changes
		 * only through setPosition, and any refreshImg rebuilds the bounds from the old centre.
		 */
		public void setMinX(float minX) {
			this.minX = minX;
			invalidate();
		}

		public float getMinY() {
			return minY;
		}

		public void setMinY(float minY) {
			this.minY = minY;
			invalidate();
		}

		public float getMaxX() {
			return maxX;
		}

		public void setMaxX(float maxX) {
			this.maxX = maxX;
			invalidate();
		}

		public float getMaxY() {
			return maxY;
		}

		public void setMaxY(float maxY) {
			this.maxY = maxY;
			invalidate();
		}
	}
}
