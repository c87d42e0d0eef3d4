/*
 * Click listener that launches MedicalInstitutionPostActivity from MysocialActivity for a result.
 * Whatever that screen sets as its result reaches MysocialActivity's onActivityResult, where
 * designatedRequest tells it apart from other requests.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

import com.tormeno.android.R;

class MysocialDesignatedClick implements android.view.View.OnClickListener {
    final MysocialActivity activity;

    MysocialDesignatedClick(MysocialActivity mysocialactivity) {
        this.activity = mysocialactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, MedicalInstitutionPostActivity.class);
        intent.putExtra("key", "Selection_of_designated");
        // The title comes from a string resource here, while the sibling listeners take theirs
        // from PersonInfoKey.getSelectTitle.
        intent.putExtra("name", activity.getString(R.string.ChangeDesignated));
        // The result returns under designatedRequest. The key "Selection_of_designated" is passed to
        // MedicalInstitutionPostActivity with the ChangeDesignated title.
        activity.startActivityForResult(intent, activity.designatedRequest);
    }

}
