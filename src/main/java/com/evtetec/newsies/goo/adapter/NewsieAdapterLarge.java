/*
 * Adapter for a list of large newsie images, each with a tilted name label on top. getView reads
 * each image's height without decoding pixels, picks a sample size so it fits the screen height
 * less 200 pixels, then decodes it at that size. Rows are reused through a ViewHolder kept in the
 * view's tag. After one OutOfMemoryError, every later decode is sampled twice as coarsely.
 * getTotalWidth adds up the image widths of the first items, using bounds-only decodes.
 */
package com.evtetec.newsies.goo.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.evtetec.newsies.goo.Globals;
import com.evtetec.newsies.goo.R;
import com.evtetec.newsies.goo.customviews.TextViewRotated;
import com.evtetec.newsies.goo.models.NewsiesController;

import java.util.List;

public class NewsieAdapterLarge extends ArrayAdapter<NewsiesController.Newsie>{

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Multiplier on each row's own sample size; only ever 1 or 2.
	 */
	private int mSampleSize = 1;

	public NewsieAdapterLarge(Context context, int textViewResourceId, List<NewsiesController.Newsie> newsies) {
		super(context, textViewResourceId, newsies);		
		mContext = context;
		mInflater = LayoutInflater.from(mContext);		
	}

	/**
	 * Adds the widths of items 0 through position, inclusive: position 1 sums items 0 and 1, and a
	 * negative position gives 0. Each decode only fills the options' bounds and returns no bitmap.
	 * A position at or past the count throws from getItem.
	 */
	public int getTotalWidth(int position){

		
		int width = 0;
		
		if (position < 0)
			return width;
		
		for (int i = 0; i <= position; i++){
			
			NewsiesController.Newsie newsie = getItem(i);
			
		    BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			options.inSampleSize = 2;
		
			BitmapFactory.decodeResource(mContext.getResources(),newsie.resLargeNormal,options);
			width += options.outWidth;
		}
		
		return width;
	}
	
	static class ViewHolder {
		ImageView icon;
		TextViewRotated nametag;
	}

	@SuppressLint("NewApi") @Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		Bitmap bmap = null;
		NewsiesController.Newsie newsie = getItem(position);

		// A new row is inflated with no parent. Its label angle of -6 is set once here and kept
		// when the row is reused. TextViewRotated stores that angle and rotates its canvas on each
		// draw.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.newsie_large, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.newsie_large_iview);			
			holder.nametag = (TextViewRotated) convertView.findViewById(R.id.newsie_large_nametag); 
			holder.nametag.setRotation(-6);
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder) convertView.getTag();

		holder.nametag.bringToFront();
		holder.icon.setImageBitmap(null);

		
	    BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only reads the bounds, so outHeight is filled and bmap is null
		// afterwards.
		options.inJustDecodeBounds = true;
		options.inSampleSize = 1;
	
		bmap = BitmapFactory.decodeResource(mContext.getResources(),newsie.resLargeNormal,options);
		
		// The context must be an Activity, or this cast throws ClassCastException.
		DisplayMetrics metrics = Globals.getDisplayMetrics((Activity) mContext);
		
		int imageHeight = options.outHeight;
		int reqHeight = metrics.heightPixels-200;
		
		int sampleSize = Globals.getInSampleSize(imageHeight, reqHeight);
				
		options.inJustDecodeBounds = false;
		
		// mSampleSize starts at 1 and switches to 2 after the first OutOfMemoryError. It stays at 2
		// for all later rows, halving each row's own sample once more.
		options.inSampleSize = mSampleSize * sampleSize;
		
		// If this decode fails, bmap keeps the null from the bounds pass and the row shows no
		// image. The coarser sampling only applies to later rows.
		try {		
			bmap = BitmapFactory.decodeResource(mContext.getResources(),newsie.resLargeNormal,options);			
			
		}  
		catch (OutOfMemoryError e) { 
			mSampleSize = 2;
			e.printStackTrace(); 
		}
		
		holder.icon.setImageBitmap(bmap);
		holder.nametag.setText(newsie.nameTag);


		return convertView;
	}

}
