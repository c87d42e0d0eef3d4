package com.tormeno.android.ui;

import android.os.Handler;
import android.os.Message;

import com.tormeno.android.R;
import com.tormeno.android.ui.widget.clock.ShareDialog;

class MyAccountProgressHandler extends Handler {
	
	final MyAccountActivity activity;
	
	MyAccountProgressHandler(MyAccountActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every message, whatever its what, shows a new ShareDialog built from the current
		// shareInfo.
		ShareDialog clockDialog = new ShareDialog(activity, R.style.Transparent, activity.shareInfo);
		clockDialog.show();
	}

}
