/*
 * Positive-button handler of the delete confirmation dialog. It carries the action code and
 * message id chosen from the swipe menu and passes them to the activity's update request.
 */
package com.tormeno.android.xgmessage;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final MessageMainActivity activity;
	final int action;
	final String messageId;
	DeleteConfirmListener(MessageMainActivity activity, int action,
			String messageId) {
		this.activity = activity;
		this.action = action;
		this.messageId = messageId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.updateMessageAction(action, messageId);
	}
}
