/*
 * Image view holding an angle and a bitmap set by callers. Its draw pass saves the canvas, rotates
 * it by that angle and restores it.
 */
package com.evtetec.newsies.goo.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RotatedImageView extends ImageView {
	int mAngle=0;
	private final String TAG = "RotatedImageView";
	private Bitmap bmap=null;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RotatedImageView(Context context, AttributeSet attrs) {	    
	    super(context, attrs);	  
	}
	
	/**
	 * Only stores the value and does not request a redraw.
	 */
	public void setAngle(int angle) {
		mAngle=angle;
	}
	
	public void setBitmap(Bitmap bmap){
		
		this.bmap = bmap; 		 	
	    
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		
	
		canvas.save();
		canvas.rotate(mAngle);
		canvas.restore();
		
	}
}
