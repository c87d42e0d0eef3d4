/*
 * Dialog offering to call the help service number, with a full-screen mask that dismisses it on
 * tap. The number comes from the activity, falling back to the cached helptelephone preference.
 * The call button opens the dialer with the dashes stripped, and cancel only dismisses the dialog.
 */
package com.tormeno.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.session.UserPrefs;

class HelpCallDialog extends Dialog implements android.view.View.OnClickListener {
	private LinearLayout mask;
	private TextView cancelButton,callButton;
	final HelpActivity activity;
	public HelpCallDialog(HelpActivity activity,Context context, int theme) {
		super(context, theme);
		this.activity=activity;
		// The cast requires the context to be an Activity, and any other Context throws
		// ClassCastException here.
		setOwnerActivity((Activity) context);
		LinearLayout contentView = (LinearLayout) LayoutInflater
				.from(context).inflate(R.layout.dialoghelp_phone, null)
				.findViewById(R.id.layoutMask);
		// The content fills the window so that the mask covers the whole screen.
		setContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		mask = (LinearLayout) findViewById(R.id.layoutMask);
		mask.setOnClickListener(new HelpCallDialogDismissListener(this,activity));
		callButton =(TextView) findViewById(R.id.call_btn);
		cancelButton =(TextView) findViewById(R.id.cancle_btn);
		if(TextUtils.isEmpty(activity.servicePhone)){
			activity.servicePhone=UserPrefs.getString("helptelephone");
		}
		callButton.setText(activity.getString(R.string.phone_dialog_message)+activity.servicePhone);
		callButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_btn:
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_DIAL); 
			// ACTION_DIAL only fills in the dialer without placing the call, for example 12-34
			// becomes tel:1234.
			intent.setData(Uri.parse("tel:"+activity.servicePhone.replace("-","")));
			activity.startActivity(intent);
			this.dismiss();
			break;
		case R.id.cancle_btn:
			this.dismiss();
			break;
		}
		
	}
}
