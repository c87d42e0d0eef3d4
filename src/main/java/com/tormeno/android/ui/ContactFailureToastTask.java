/*
 * Posted from a LoginThread to log the user out and show the long contact-failure toast, using the
 * application context of that thread's activity.
 */
package com.tormeno.android.ui;

import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.android.SecurityApp;

class ContactFailureToastTask implements Runnable {
	final LoginThread task;

	ContactFailureToastTask(LoginThread task) {
		this.task = task;
	}

	@Override
	public void run() {
		SecurityApp.getInstance().logout(null);
		Toast.makeText(task.activity.getApplicationContext(),
				R.string.is_contact_customer_failure,
				Toast.LENGTH_LONG).show();
	}
}
