// Stand-in for ViewPagerIndicator's IndicatorViewPager.IndicatorFragmentPagerAdapter (obfuscated
// as n): pages are fragments from a(int); a(Object) is getItemPosition.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

public abstract class n extends q {
	private final FragmentPagerAdapter pages;

	public n(FragmentManager fragmentManager) {
		pages = new FragmentPagerAdapter(fragmentManager) {
			public Fragment getItem(int position) {
				return n.this.a(position);
			}

			public int getCount() {
				return n.this.a();
			}

			public int getItemPosition(Object object) {
				return n.this.a(object);
			}
		};
	}

	public abstract Fragment a(int position);

	public int a(Object object) {
		return PagerAdapter.POSITION_UNCHANGED;
	}

	PagerAdapter c() {
		return pages;
	}
}
