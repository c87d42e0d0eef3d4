/*
 * Dialog-styled activity with OK and cancel buttons that reports the choice to its caller through
 * the activity result.
 */
package com.tormeno.android.helpdesk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.tormeno.android.R;

/**
 * 连接在线客服的确认框（对话框样式的 Activity）：确定返回 RESULT_OK，取消或返回键返回 RESULT_CANCELED
 */
public class AlertDialog extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog);
		findViewById(R.id.btn_ok).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			// Any other click finishes without setResult, so the caller gets the default
			// RESULT_CANCELED.
			setResult(RESULT_OK);
		}
		finish();
	}
}
