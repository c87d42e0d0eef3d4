/*
 * Pages the feedback pictures. The count is read live from activity.pictures, and
 * createPictureView builds each page view, which is added to the container. The view itself is the
 * page key, so isViewFromObject compares by identity.
 */
package com.tormeno.android.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class PicturePagerAdapter extends PagerAdapter {
	final FeedbackActivity activity;

	PicturePagerAdapter(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.pictures.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = activity.createPictureView(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the same view that instantiateItem returned as the page key.
		container.removeView((View) object);
	}

	// 删除图片后 notifyDataSetChanged 需重建页面
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes every page be destroyed and rebuilt on each notifyDataSetChanged,
		// not only the removed one.
		return POSITION_NONE;
	}
}
