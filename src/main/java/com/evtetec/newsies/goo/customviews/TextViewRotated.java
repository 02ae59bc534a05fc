package com.evtetec.newsies.goo.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRotated extends TextView{
	
	float degreeRotate = 0;

	public TextViewRotated(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	

	/**
	 * Overrides View.setRotation. The angle is applied only by canvas.rotate in onDraw, which
	 * pivots on the view's top-left corner.
	 */
	public void setRotation(float degreeRotate )
	{
		this.degreeRotate = degreeRotate;
		invalidate();
	}
	
	
	@Override
	public void onDraw(Canvas canvas)
	{
		//Save the canvas
		canvas.save();
		
		
		//Rotate the text
		canvas.rotate(degreeRotate);
	
		//Draw the text, then restore the canvas
		super.onDraw(canvas);
		canvas.restore();
	}
	
}
