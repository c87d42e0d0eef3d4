// Stand-in for ViewPagerIndicator's IndicatorViewPager.IndicatorViewPagerAdapter (obfuscated as
// r): pages are views from b(...).
package com.shizhefei.view.indicator;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class r extends q {
	private final PagerAdapter pages = new PagerAdapter() {
		public int getCount() {
			return r.this.a();
		}

		public Object instantiateItem(ViewGroup container, int position) {
			View page = b(position, null, container);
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

	public abstract View b(int position, View convertView, ViewGroup container);

	PagerAdapter c() {
		return pages;
	}
}
