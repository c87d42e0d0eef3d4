/*
 * Click listener that opens LiveChangeActivity for a result, passing key "liveAddress" and the
 * matching PersonInfoKey title.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

import com.tormeno.android.bean.PersonInfoKey;

class MysocialLiveAddressClick implements android.view.View.OnClickListener {
    final MysocialActivity activity;

    MysocialLiveAddressClick(MysocialActivity mysocialactivity) {
        this.activity = mysocialactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, LiveChangeActivity.class);
        intent.putExtra("key", "liveAddress");
        intent.putExtra("name", PersonInfoKey.getSelectTitle("liveAddress"));
        // The result comes back under regionRequest, the same code MysocialRegionClick uses, so
        // MysocialActivity's handling for that code applies to both.
        activity.startActivityForResult(intent, activity.regionRequest);
    }

}
