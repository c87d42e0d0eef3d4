package com.tormeno.android.ui.widget.listview;

/**
 * Told by MyListView when the list is pulled down far enough (refresh) or its "加载更多" footer is
 * clicked (next page).
 */
public interface ListViewListener {
	void onRefresh();

	void onLoadMore();
}
