/*
 * Built with Handler's no-argument constructor, so messages are handled on the looper of the
 * thread that created it. The dialog reads shareInfo when the message is handled.
 */
package com.tormeno.android.ui;

import android.os.Handler;
import android.os.Message;

import com.tormeno.android.R;
import com.tormeno.android.ui.widget.clock.ShareDialog;

class MyAccountShareHandler extends Handler {
	
	final MyAccountActivity activity;
	
	MyAccountShareHandler(MyAccountActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every message, whatever its what, shows a new ShareDialog built from the current
		// shareInfo.
		ShareDialog shareDialog = new ShareDialog(activity, R.style.Transparent, activity.shareInfo);
		shareDialog.show();
	}

}
