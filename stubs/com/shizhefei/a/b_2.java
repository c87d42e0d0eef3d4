// Stand-in for com.shizhefei.fragment.LazyFragment (obfuscated as com.shizhefei.a.b_2): the
// fragment's own view is made (b(Bundle), onCreateViewLazy) only once the page is visible;
// g() is onDestroyViewLazy, a(int) setContentView, b(int) findViewById, a() the app context.
package com.shizhefei.a;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class b_2 extends Fragment {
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
			b(savedInstanceState);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (isInit)
			g();
		isInit = false;
		layout = null;
		contentView = null;
	}

	protected void b(Bundle savedInstanceState) {
	}

	public void g() {
	}

	public void a(int layoutResID) {
		contentView = inflater.inflate(layoutResID, layout, false);
		layout.removeAllViews();
		layout.addView(contentView);
	}

	public View b(int id) {
		return contentView == null ? null : contentView.findViewById(id);
	}

	public Context a() {
		return getActivity().getApplicationContext();
	}
}
