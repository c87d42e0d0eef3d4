package com.tormeno.android.xgmessage;

import com.tormeno.android.xg.view.SwipeMenu;

/**
 * Turns swipe menu taps into read or delete requests. It records the row and action for the
 * request callback.
 */
class MsgSwipeMenuItemClickListener implements com.tormeno.android.xg.view.OnSwipeMenuItemClickListener {
	final MessageMainActivity activity;
	

	MsgSwipeMenuItemClickListener(MessageMainActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Already-read rows keep a greyed read button that sends nothing.
		if(menu.getViewType() == 1 && index == 0){
			// view-type == 1 means has viewed - no more read action need to do
			return;
		}
		// Menu index 0 becomes action 1 (read) and index 1 becomes action 2 (delete).
		activity.menuAction = index + 1;
		activity.menuPosition = position;
		// Delete goes through a confirmation dialog first. Read is sent straight away.
		if(index == 1){ // this is for delete
			activity.confirmDelete(activity.menuAction, activity.messages.get(position).getId());
		}else{  // this is for read
			activity.updateMessageAction(activity.menuAction, activity.messages.get(position).getId());
		}
	}
}
