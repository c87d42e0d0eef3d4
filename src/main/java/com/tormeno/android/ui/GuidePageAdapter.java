/*
 * Feeds the four guide images to the indicator pager, one per page, with a tab view for each page
 * inflated from tab_guide. Each page shows its image, and only the page at index 3, the last one,
 * reveals the start button, whose click is handled by GuideStartClickListener.
 */
package com.tormeno.android.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.tormeno.android.R;

class GuidePageAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorViewPagerAdapter {
	final GuidePageActivity activity;
	private int[] guideImages = { R.drawable.guide1, R.drawable.guide2,
			R.drawable.guide3, R.drawable.guide4 };
	GuidePageAdapter(GuidePageActivity activity) {
		this.activity=activity;
	}

	@Override
	public int getCount() {
		return guideImages.length;
	}

	@Override
	public View getViewForTab(int position, View convertView, ViewGroup container) {
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.tab_guide, container,false);
		}
		return convertView;
		
	}

	@Override
	public View getViewForPage(int position, View convertView, ViewGroup container) {
		GuidePageViewHolder holder=null;
		// Page views are recycled through a GuidePageViewHolder kept in the view's tag, so
		// findViewById runs only when a page is first inflated.
		if (convertView == null) {
			holder = new GuidePageViewHolder(activity);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.image_item, null);
			holder.image = (ImageView)convertView.findViewById(R.id.imageView1);
			holder.button = (Button) convertView.findViewById(R.id.button1);
			convertView.setTag(holder);
		} else {
			holder = (GuidePageViewHolder) convertView.getTag();
		}

		holder.image.setBackgroundResource(guideImages[position]);
		if (position == 3) {
			holder.button.setVisibility(View.VISIBLE);
		} else {
			holder.button.setVisibility(View.GONE);
		}
		// A new listener is attached on every bind, even while the button is hidden.
		holder.button.setOnClickListener(new GuideStartClickListener(this));
		return convertView;
	}
}
