/*
 * Opens RedEnvelopesActivity from MyAccountActivity, marking the launch with the boolean extra
 * "Account" set to true and adding a bundle entry "value". ArrayList is Serializable, which
 * putSerializable requires.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tormeno.android.ui.list.RedEnvelopesActivity;

import java.util.ArrayList;

class MyAccountRedEnvelopeClickListener implements View.OnClickListener {

	final MyAccountActivity activity;
	
	MyAccountRedEnvelopeClickListener(MyAccountActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("Account", true);
		Bundle bundle = new Bundle();
		bundle.putSerializable("value", new ArrayList<Object>());// 传入一个空ArrayList
		intent.putExtras(bundle);
		intent.setClass(activity, RedEnvelopesActivity.class);
		activity.startActivity(intent);
	}

}
