/*
 * Click listener that opens PayAreaActivity for a result under regionRequest. It passes the stored
 * region code, key "region_code" and that key's PersonInfoKey title.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

import com.tormeno.android.bean.PersonInfoKey;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.list.PayAreaActivity;

class MysocialRegionClick implements android.view.View.OnClickListener {
    final MysocialActivity activity;

    MysocialRegionClick(MysocialActivity mysocialactivity) {
        this.activity = mysocialactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, PayAreaActivity.class);
        // The value is read from UserPrefs at click time, so it already includes any region that
        // MysocialResponseCallback saved after a successful updateAreaRequest.
        intent.putExtra("region_code", UserPrefs.getString("region_code"));
        intent.putExtra("key", "region_code");
        intent.putExtra("name", PersonInfoKey.getSelectTitle("region_code"));
        activity.startActivityForResult(intent, activity.regionRequest);
    }

}
