package com.tormeno.android.xg.view;

/**
 * 侧滑菜单项点击：position 为数据行号（不含头部），index 为菜单项序号
 */
public interface OnSwipeMenuItemClickListener {
	void onMenuItemClick(int position, SwipeMenu menu, int index);
}
