/*
 * Builds a two-button swipe menu for each row, chosen by the menu's view type. Type 0 gets an
 * orange read button and type 1 a grey one, each followed by a red delete button, all 90 dp wide.
 * Other view types get no items. Read is added first, so the click listener finds read at index 0
 * and delete at index 1.
 */
package com.tormeno.android.xgmessage;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.tormeno.android.R;
import com.tormeno.android.xg.view.SwipeMenu;
import com.tormeno.android.xg.view.SwipeMenuItem;

class MsgSwipeMenuCreator implements com.tormeno.android.xg.view.SwipeMenuCreator {
	final MessageMainActivity activity;

	MsgSwipeMenuCreator(MessageMainActivity activity) {
		
		this.activity = activity;
	}
	
	private void buildUnreadMenu(SwipeMenu menu){
		SwipeMenuItem readItem = new SwipeMenuItem(
				activity.getApplicationContext());
		readItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x9C, 0x00)));
		// Width goes through dipToPx, so the button is 90 dp at any screen density.
		readItem.setWidth(activity.dipToPx(90));
		readItem.setTitle(R.string.message_read);
		readItem.setTitleColor(Color.WHITE);
		readItem.setTitleSize(18);
		menu.addMenuItem(readItem);
		// create "delete" item
		SwipeMenuItem deleteItem = new SwipeMenuItem(
				activity.getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(Color.RED));
		// set item width
		deleteItem.setWidth(activity.dipToPx(90));
		// set item title
		deleteItem.setTitle(R.string.message_dele);
		// set item title color and font size
		deleteItem.setTitleColor(Color.WHITE);
		deleteItem.setTitleSize(20);
		// add to menu
		menu.addMenuItem(deleteItem);
	}
	
	private void buildReadMenu(SwipeMenu menu){
		SwipeMenuItem readItem = new SwipeMenuItem(
				activity.getApplicationContext());
		// The grey read button is only a look; the click listener ignores index 0 when the view
		// type is 1.
		readItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9, 0xCE)));
		readItem.setWidth(activity.dipToPx(90));
		readItem.setTitle(R.string.message_read);
		readItem.setTitleColor(Color.WHITE);
		readItem.setTitleSize(18);
		menu.addMenuItem(readItem);
		// create "delete" item
		SwipeMenuItem deleteItem = new SwipeMenuItem(
				activity.getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(Color.RED));
		// set item width
		deleteItem.setWidth(activity.dipToPx(90));
		// set item title
		deleteItem.setTitle(R.string.message_dele);
		// set item title color and font size
		deleteItem.setTitleColor(Color.WHITE);
		deleteItem.setTitleSize(20);
		// add to menu
		menu.addMenuItem(deleteItem);
	}

	@Override
	public void createMenu(SwipeMenu menu) {
		if(menu.getViewType() == 0){
			buildUnreadMenu(menu);
		}else if(menu.getViewType() == 1){
			buildReadMenu(menu);
		}
	}
}
