/*
 * Checks the income field after each edit and requests a calculation for whole numbers up to
 * 100000. A decimal point or a larger value only shows a toast. Clearing the field redraws the
 * last details from the stored securityMap, if there is one.
 */
package com.tormeno.android.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.tormeno.android.R;

class SalarCalculatorInputWatcher implements TextWatcher {
    final SalarCalculatorActivity activity;

    SalarCalculatorInputWatcher(SalarCalculatorActivity activity) {
        this.activity=activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            // For example, "5000.5" toasts monAvgIncome_not_float and "100001" toasts
            // monAvgIncome_max. "100000" requests a calculation with 100000 and 1.
            if (s.toString().contains(".")) {
                activity.showToast(activity.getString(R.string.monAvgIncome_not_float));
            } else {
                activity. income = Float.parseFloat(s.toString());
                if (activity. income > 100000) {
                    activity. showToast(activity.getString(R.string.monAvgIncome_max));
                } else {
                    activity. income = Float.parseFloat(s.toString());
                    activity. requestCalculation(activity. income, 1);
                }
            }
        } else {
            if (s.length() == 0) {
                if (activity.securityMap != null)
                    activity.  showTaxDetails(activity.    securityMap);
            }
        }
    }
}
