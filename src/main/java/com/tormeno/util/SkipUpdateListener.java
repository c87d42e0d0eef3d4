/*
 * Handles the dialog's skip button by closing the dialog. Only if the skip checkbox was ticked
 * does it turn off is_auto_check_update, which makes showUpdateDialog omit that checkbox next
 * time.
 */
package com.tormeno.util;

import android.content.DialogInterface;
import android.widget.CheckBox;

class SkipUpdateListener implements
		android.content.DialogInterface.OnClickListener {
	
	final AppUpdater updater;
	
	final CheckBox skipCheckBox;
	
	SkipUpdateListener(AppUpdater updater, CheckBox skipCheckBox) {
		this.updater = updater;
		this.skipCheckBox = skipCheckBox;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();

		boolean auto_check = skipCheckBox.isChecked();

		if (auto_check) {
			PreferenceStore.getInstance(AppUpdater.appContext).setBoolean(
					"is_auto_check_update", false);
		}
	}
}
