/*
 * Turns a numeric message type into an Intent and a numeric message code into a localized title,
 * reading resources through the application context.
 */
package com.tormeno.android.bean;

import android.content.Intent;

import com.tormeno.android.R;
import com.tormeno.android.SecurityApp;

public class XGMessageAction {
	/**
	 * The switch has only a default branch, so every messageType yields a new empty Intent with no
	 * action or target.
	 */
	public static Intent getMessageActivity(int messageType) {
		Intent intent = new Intent();

		switch (messageType) {
		default:
			break;
		}
		return intent;
	}

	/**
	 * Maps each of the sixteen listed codes to its R.string.action_ resource; for example, 2030
	 * gives R.string.action_2030. Any other code, such as 2020, leaves title null, and that null
	 * is returned.
	 */
	public static String getMessageTitle(int messageCode) {
		String title = null;
		switch (messageCode) {
		case 1030:
			title = getString(R.string.action_1030);
			break;
		case 1040:
			title = getString(R.string.action_1040);
			break;
		case 1050:
			title = getString(R.string.action_1050);
			break;
		case 1060:
			title = getString(R.string.action_1060);
			break;
		case 1070:
			title = getString(R.string.action_1070);
			break;
		case 2000:
			title = getString(R.string.action_2000);
			break;
		case 2010:
			title = getString(R.string.action_2010);
			break;
		case 2030:
			title = getString(R.string.action_2030);
			break;
		case 2040:
			title = getString(R.string.action_2040);
			break;
		case 3000:
			title = getString(R.string.action_3000);
			break;
		case 3010:
			title = getString(R.string.action_3010);
			break;
		case 3020:
			title = getString(R.string.action_3020);
			break;
		case 4000:
			title = getString(R.string.action_4000);
			break;
		case 4010:
			title = getString(R.string.action_4010);
			break;
		case 4020:
			title = getString(R.string.action_4020);
			break;
		case 5000:
			title = getString(R.string.action_5000);
			break;
		}
		return title;
	}

	private static String getString(int resId) {
		return SecurityApp.getAppContext().getString(resId);
	}
}
