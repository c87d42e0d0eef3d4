package com.tormeno.android.xg.view;

/**
 * 为每一行创建侧滑菜单
 */
public interface SwipeMenuCreator {
	void createMenu(SwipeMenu menu);
}
