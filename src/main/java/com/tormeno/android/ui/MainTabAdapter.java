/*
 * Supplies the main screen's banner pager, with one tab view and one page for each entry in
 * activity.banners. Each page is a full-size plain view whose background is the banner image. Each
 * page also gets a click listener that carries its position.
 */
package com.tormeno.android.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.tormeno.android.R;

/**
 * 滚动图片适配器
 * 
 */
class MainTabAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorViewPagerAdapter {
	final MainActivity activity;

	MainTabAdapter(MainActivity activity) {
		this.activity = activity;
	}

	private AsyncImageLoader imageLoader = new AsyncImageLoader();

	@Override
	public int getCount() {
		// The count follows activity.banners, which is read again on every call.
		return activity.banners.size();
	}

	@Override
	public View getViewForTab(int position, View convertView, ViewGroup container) {
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.tab_guide, container,
					false);
		}

		return convertView;

	}

	@Override
	public View getViewForPage(final int position, View convertView,
			ViewGroup container) {

		if (convertView == null) {
			convertView = new View(activity.getApplicationContext());
			android.view.ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			convertView.setLayoutParams(params);
		}
		// Whatever loadDrawable returns is applied at once. BannerDrawableCallback sets the
		// background again when it is handed a drawable for this view.
		Drawable cachedImage = imageLoader.loadDrawable(
				activity.banners.get(position).getBanner(), convertView,
				new BannerDrawableCallback(this));
		convertView.setBackgroundDrawable(cachedImage);
		
		convertView.setOnClickListener(new BannerClickListener(this, position));

		return convertView;
	}

}
