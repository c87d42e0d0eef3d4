/*
 * Indicator pager adapter over the help activity's article types. Each page is a new
 * ArticleListFragment given the type's id under intent_int_index, and each tab is a padded
 * TextView showing the type's title. The page count is read from articleTypeCount on every call.
 */
package com.tormeno.android.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.helpdesk.ArticleListFragment;

class HelpTabAdapter extends com.shizhefei.view.indicator.IndicatorViewPager.IndicatorFragmentPagerAdapter {
	final HelpActivity activity;
	public HelpTabAdapter(HelpActivity activity,FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public int getCount() {

		return activity.articleTypeCount;
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager treat every fragment as changed, so a data
		// refresh rebuilds all pages.
		return FragmentPagerAdapter.POSITION_NONE;
	}

	@Override
	public Fragment getFragmentForPage(int position) {

		ArticleListFragment fragment = new ArticleListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("intent_int_index",
				activity.articleTypes.get(position).getId());
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View getViewForTab(int position, View convertView, ViewGroup container) {
		if (convertView == null) {
			convertView = activity.inflater.inflate(
					R.layout.step_help, container, false);
		}
		TextView textView = (TextView) convertView;
		// The modulo wraps the index into the list, for example position 5 with 4 types shows the
		// title of type 1.
		String title = activity.articleTypes.get(position
				% activity.articleTypes.size()).getTitle();

		textView.setText(title);
		textView.setPadding(20, 0, 20, 0);
		return convertView;
	}

}
