/*
 * After each edit, parses the income into monthlyIncome, then passes it with the activity's months
 * to requestCalculation.
 */
package com.tormeno.android.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recalculates the order when the monthly income changes. An empty field sets the income to -1,
 * which requestCalculation skips; decimal input is left to the next-step check.
 */
class SocialIncomeWatcher implements TextWatcher {
	final SocialSecurityActivity activity;

	SocialIncomeWatcher(SocialSecurityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		// Text with a dot returns early and leaves monthlyIncome at its last value. For example,
		// typing "50" then "50." keeps 50 and skips recalculating.
		if (text.contains(".")) {
			return;
		}
		// For example, "3000" gives 3000.0 and an empty field gives -1.
		activity.monthlyIncome = text.length() == 0 ? -1 : Float.parseFloat(text);
		activity.requestCalculation(activity.monthlyIncome, activity.months);
	}
}
