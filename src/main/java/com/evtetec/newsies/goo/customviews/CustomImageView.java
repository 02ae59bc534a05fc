/*
 * Image view that draws only its drawable's bitmap, unscaled, rotated about the view's center by a
 * set angle. It skips ImageView's own drawing.
 */
package com.evtetec.newsies.goo.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

public class CustomImageView extends ImageView {
	
	private Rect mBackgroundRect = new Rect();
	private int mBkgdRotate = 0;
	private Bitmap mBackground;
	private Paint antiAlias = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Map<Bitmap, int[]> newsies = new HashMap<Bitmap, int[]>();
	


	public CustomImageView(Context context, AttributeSet attrs) {
	    super(context, attrs);	  
	}
	
	/**
	 * Only stores the angle. No redraw is requested, so the new angle shows at the next draw.
	 */
	public void setRotate(int rotateDegrees){
		
		mBkgdRotate = rotateDegrees;		
	}
	
	/**
	 * Bitmaps are keys, so adding the same bitmap again replaces its earlier coordinates.
	 */
	public void addNewsieBitmap(Bitmap bmap, int[] coords){
		
		newsies.put(bmap, coords);
	}
	
	@Override
	protected void onDraw(Canvas canvas) { 
			
		// Throws ClassCastException if the drawable is not a BitmapDrawable.
		BitmapDrawable drawable = ((BitmapDrawable) getDrawable()); 
		if (drawable != null){
			Bitmap backBmap = drawable.getBitmap();
			
			if(backBmap != null){
									
				canvas.save();						
									
				// The pivot is the view's center. The canvas is in the view's own coordinates, so
				// the bitmap is drawn unscaled at its top-left corner.
				canvas.rotate(mBkgdRotate, getWidth()/2,(getBottom() - getTop())/2);
				canvas.drawBitmap(backBmap,0,0,antiAlias);					
				canvas.restore();
			}
		}	
	}
}
