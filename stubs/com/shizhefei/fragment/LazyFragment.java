// Stand-in for ViewPagerIndicator's com.shizhefei.fragment.LazyFragment: the fragment's own view
// is made (onCreateViewLazy) only once the page is visible.
package com.shizhefei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LazyFragment extends Fragment {
	private LayoutInflater inflater;
	private FrameLayout layout;
	private View contentView;
	private Bundle savedInstanceState;
	private boolean isInit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		this.savedInstanceState = savedInstanceState;
		layout = new FrameLayout(getActivity());
		// The view is built only once the page is visible here; the library's LazyFragment can
		// also build it at once when its lazy-load argument is false.
		if (getUserVisibleHint())
			init();
		return layout;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && layout != null)
			init();
	}

	private void init() {
		if (!isInit) {
			isInit = true;
			onCreateViewLazy(savedInstanceState);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (isInit)
			onDestroyViewLazy();
		isInit = false;
		layout = null;
		contentView = null;
	}

	protected void onCreateViewLazy(Bundle savedInstanceState) {
	}

	public void onDestroyViewLazy() {
	}

	public void setContentView(int layoutResID) {
		contentView = inflater.inflate(layoutResID, layout, false);
		layout.removeAllViews();
		layout.addView(contentView);
	}

	public View findViewById(int id) {
		return contentView == null ? null : contentView.findViewById(id);
	}

	public Context getApplicationContext() {
		return getActivity().getApplicationContext();
	}
}
