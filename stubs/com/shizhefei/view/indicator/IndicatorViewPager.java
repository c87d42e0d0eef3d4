// Stand-in for ViewPagerIndicator's IndicatorViewPager: keeps an indicator and a ViewPager on the
// same page, with its adapters: IndicatorPagerAdapter gives the tab count and tab views and the
// pages' adapter for the ViewPager; IndicatorFragmentPagerAdapter's pages are fragments,
// IndicatorViewPagerAdapter's pages are views.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {
	private final Indicator indicator;
	private final ViewPager viewPager;

	public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
		this.indicator = indicator;
		this.viewPager = viewPager;
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			// Only the settled page reaches the indicator; the library also forwards page
			// scrolling, so its bar slides along during a drag.
			public void onPageSelected(int position) {
				IndicatorViewPager.this.indicator.setCurrentItem(position);
			}
		});
	}

	public void setAdapter(IndicatorPagerAdapter adapter) {
		viewPager.setAdapter(adapter.getPagerAdapter());
		indicator.setAdapter(adapter, viewPager);
		indicator.setCurrentItem(viewPager.getCurrentItem());
	}

	public static abstract class IndicatorPagerAdapter {
		public abstract int getCount();

		public abstract View getViewForTab(int position, View convertView, ViewGroup container);

		abstract PagerAdapter getPagerAdapter();
	}

	public static abstract class IndicatorFragmentPagerAdapter extends IndicatorPagerAdapter {
		private final FragmentPagerAdapter pages;

		public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
			pages = new FragmentPagerAdapter(fragmentManager) {
				public Fragment getItem(int position) {
					return IndicatorFragmentPagerAdapter.this.getFragmentForPage(position);
				}

				public int getCount() {
					return IndicatorFragmentPagerAdapter.this.getCount();
				}

				public int getItemPosition(Object object) {
					return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
				}
			};
		}

		public abstract Fragment getFragmentForPage(int position);

		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_UNCHANGED;
		}

		PagerAdapter getPagerAdapter() {
			return pages;
		}
	}

	public static abstract class IndicatorViewPagerAdapter extends IndicatorPagerAdapter {
		private final PagerAdapter pages = new PagerAdapter() {
			public int getCount() {
				return IndicatorViewPagerAdapter.this.getCount();
			}

			public Object instantiateItem(ViewGroup container, int position) {
				// convertView is always null in this stub, while the library passes back a page
				// view removed earlier for reuse.
				View page = getViewForPage(position, null, container);
				container.addView(page);
				return page;
			}

			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		};

		public abstract View getViewForPage(int position, View convertView, ViewGroup container);

		PagerAdapter getPagerAdapter() {
			return pages;
		}
	}
}
