/*
 * Handles the dialog's confirm button. It closes the dialog and posts MSG_START_DOWNLOAD, which
 * makes UpdateHandler show the notification and begin downloading.
 */
package com.tormeno.util;

import android.content.DialogInterface;

class ConfirmUpdateListener implements
		android.content.DialogInterface.OnClickListener {
	
	final AppUpdater updater;
	
	ConfirmUpdateListener(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		updater.postAction(AppUpdater.MSG_START_DOWNLOAD);
	}
}
