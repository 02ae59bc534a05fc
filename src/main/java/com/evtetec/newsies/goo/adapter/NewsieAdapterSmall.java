/*
 * Adapter that shows each newsie's thumbnail as a padded ImageView. It reads the count and items
 * from its public list field. It builds a new view and decodes the thumbnail in full on every
 * getView call.
 */
package com.evtetec.newsies.goo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.evtetec.newsies.goo.R;
import com.evtetec.newsies.goo.models.NewsiesController;

import java.util.List;

public class NewsieAdapterSmall extends ArrayAdapter<NewsiesController.Newsie>{

	private Context mContext;
	public List<NewsiesController.Newsie> newsies;

	public NewsieAdapterSmall(Context context, int textViewResourceId, List<NewsiesController.Newsie> newsies) {
		super(context, textViewResourceId, newsies);		
		mContext = context;
		this.newsies = newsies;
	}

	/**
	 * The count and items come from the public newsies field, so whichever list that field holds
	 * is what the adapter shows.
	 */
	@Override
	public int getCount() {
		return newsies.size();
	}

	@Override
	public NewsiesController.Newsie getItem(int position) {
		return newsies.get(position);
	}

	/**
	 * convertView is ignored. Each call creates a new ImageView and decodes the thumbnail without
	 * sampling.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		NewsiesController.Newsie newsie = newsies.get(position);		

		ImageView iView = new ImageView(mContext);

		// Three specific thumbnails get -15 horizontal padding. Every other thumbnail gets 5 on
		// all sides.
		if(newsie.resThumb == R.drawable.spot_conlon_thumb
				|| newsie.resThumb == R.drawable.finch_off_four_thumb
				|| newsie.resThumb == R.drawable.mush_sniper_thumb)
			iView.setPadding(-15, 5, -15, 5);
		else
			iView.setPadding(5, 5, 5, 5);

		Bitmap bmap = BitmapFactory.decodeResource(mContext.getResources(),newsie.resThumb);

		iView.setImageBitmap(bmap);

		return iView;
	}
}
