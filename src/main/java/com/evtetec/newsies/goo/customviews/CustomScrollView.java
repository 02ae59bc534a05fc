/*
 * Horizontal scroll view that adds only the constructor used when inflating from layout XML.
 */
package com.evtetec.newsies.goo.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CustomScrollView extends HorizontalScrollView{

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
