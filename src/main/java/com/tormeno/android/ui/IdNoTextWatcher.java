/*
 * Watches the first part of the split id number. When exactly six characters are in, it moves
 * focus to the second input. It then joins both parts, compares them with the id on record, and
 * marks or clears the idNo key.
 */
package com.tormeno.android.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.tormeno.android.R;

class IdNoTextWatcher implements TextWatcher {

    final ChangeIntoUserInfoActivity activity;
    
    IdNoTextWatcher(ChangeIntoUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 6) {
            activity.idNoPart2Edit.requestFocus();
        }
        
        // Unlike FieldTextWatcher, this check also runs on empty text and does not first test
        // whether fieldsToHighlight is empty.
        if (activity.fieldsToHighlight.containsKey("idNo")) {
            String idNo = s.toString() + activity.idNoPart2Edit.getText();
            if (idNo.equalsIgnoreCase(activity.userInfo.getIdNo())) {
                activity.idNoText.setTextColor(Color.RED);
                activity.pendingFields.put("idNo", "1");
            } else {
                activity.idNoText.setTextColor(activity.getResources().getColor(R.color.black_color));
                activity.pendingFields.remove("idNo");
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
