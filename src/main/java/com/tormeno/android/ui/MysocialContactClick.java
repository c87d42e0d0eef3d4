/*
 * Click listener that opens ContactActivity with key "contactName" and, as name, the title
 * PersonInfoKey returns for that same key. No result is requested, so MysocialActivity is not
 * notified when it closes.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

import com.tormeno.android.bean.PersonInfoKey;

class MysocialContactClick implements android.view.View.OnClickListener {
    final MysocialActivity activity;

    MysocialContactClick(MysocialActivity mysocialactivity) {
        this.activity = mysocialactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, ContactActivity.class);
        intent.putExtra("key", "contactName");
        intent.putExtra("name", PersonInfoKey.getSelectTitle("contactName"));
        activity.startActivity(intent);
    }

}
