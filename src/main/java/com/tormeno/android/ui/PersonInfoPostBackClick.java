/*
 * Back button of the multi-step person info form. It moves back one step at a time and asks for
 * the data of the page it returns to. From the first step it leaves the form. Any step other than
 * 0, 1 or 2 does nothing.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class PersonInfoPostBackClick implements android.view.View.OnClickListener {
    final PersonInfoPostActivity activity;

    PersonInfoPostBackClick(PersonInfoPostActivity personinfopostactivity) {
        this.activity = personinfopostactivity;
    }

    public void onClick(View view) {
        // Step 0 leaves the flow: with no fieldNames it goes to ModeChooseActivity with userType,
        // otherwise to the main screen. Step 1 shows page 3 and sets step 0. Step 2 shows page 2
        // plus currentStep and sets step 1.
        if (activity.getCurrentStep() == 0) {
            // TextUtils.isEmpty treats null and "" alike, so either one sends the user back to
            // mode choosing.
            if (TextUtils.isEmpty(activity.fieldNames)) {
                activity.nextIntent = new Intent(activity, ModeChooseActivity.class);
                activity.nextIntent.putExtra("type", activity.userType);
            } else {
                activity.nextIntent = new Intent(activity, SocicalMainActivity.class);
            }
            activity.startActivity(activity.nextIntent);
            // finish takes the form off the back stack, so pressing back on the next screen does
            // not reopen it.
            activity.finish();
        } else if (activity.getCurrentStep() == 1) {
            activity.requestStepData(3);
            activity.goToStep(0);
        } else if (activity.getCurrentStep() == 2) {
            // The page number uses the field currentStep, not getCurrentStep(). For example,
            // currentStep 1 requests page 3 and currentStep 0 requests page 2.
            activity.requestStepData(2 + activity.currentStep);
            activity.goToStep(1);
        }
    }

}
