package com.tormeno.android.xg.view;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单。viewType：0 未读，1 已读（由 SwipeMenuListView 按消息的 viewed 设置）
 */
public class SwipeMenu {
	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();
	final int viewType;

	SwipeMenu(int viewType) {
		this.viewType = viewType;
	}

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}

	public int getViewType() {
		return viewType;
	}
}
