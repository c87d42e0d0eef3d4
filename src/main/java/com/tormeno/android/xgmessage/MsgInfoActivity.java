/*
 * Shows the detail screen for one message. onCreate reads the message id from the launching
 * intent, looks up the four text views and sends a detail request answered through detailCallback.
 * showMessage writes messageInfo into those views, so the views are bound before the request goes
 * out. Pause and resume report this screen to the push manager.
 */
package com.tormeno.android.xgmessage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.MessageInfo;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.BaseActivity;
import com.tormeno.android.ui.LoginActivity;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.util.StringUtils;
import com.tencent.android.tpush.XGPushManager;

import java.util.HashMap;

public class MsgInfoActivity extends BaseActivity {
	/**
	 * Identifies the detail request when its response reaches detailCallback.
	 */
	int detailRequestCode = 0;

	/** request callback when message information is loaded */
	private ResultCallback detailCallback = new MsgInfoCallback(this);

	private TextView titleText;// message title
	private TextView timeText;// message time
	private TextView contentText;// message content
	private TextView descText;// message desc

	private String messageId; // message id
	MessageInfo messageInfo; // message information object

	/** display message infomration in view */
	final void showMessage() {
		titleText.setText(messageInfo.getTitle());
		// Without a send time, the formatted create time is shown in full. Otherwise the send time
		// loses its last three characters, so yyyy-MM-dd HH:mm:ss becomes yyyy-MM-dd HH:mm.
		if (TextUtils.isEmpty(messageInfo.getSendTime())) {
			timeText.setText(StringUtils.formatDashDateTime(messageInfo
					.getCreateTime()));
		} else {
			String time = messageInfo.getSendTime();
			timeText.setText(time.subSequence(0, time.length() - 3));
		}
		contentText.setText(messageInfo.getContent());
		descText.setText(messageInfo.getDesc());
	}

	/**load the message information detail*/
	private void loadMessageDetail() {
		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> param = new HashMap<String, String>();
		// If reading the token throws, the exception is printed and the request is still sent,
		// possibly without the token or message id.
		try {
			param.put("token", UserPrefs.getAccessToken());
			param.put("messageId", messageId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		httpClient.sendRequest(detailRequestCode,
				"https://api.company.example/app/xg/getXgMessageInfo",
				detailCallback, param);
	}

	/**
	 * Open the login activity and close current activity
	 */
	@Override
	public void clearCredentials() {
		// After the base class handles the credentials, the login screen opens and this detail
		// screen closes.
		super.clearCredentials();
		Intent intent = new Intent();
		intent.setClass(MsgInfoActivity.this, LoginActivity.class);
		startActivity(intent);
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msginfo);
		this.messageId = getIntent().getStringExtra("messageId");

		// prepare views
		titleText = (TextView) findViewById(R.id.msg_title);
		timeText = (TextView) findViewById(R.id.msg_time);
		contentText = (TextView) findViewById(R.id.msg_content);
		descText = (TextView) findViewById(R.id.msg_description);
		loadMessageDetail();

		Title_View tv = (Title_View) findViewById(R.id.title_view);
		tv.centerText.setText(getString(R.string.message_detail));
		tv.backIcon.setOnClickListener(new FinishClickListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onActivityStarted in onResume, so each visible period is reported as a start
		// and a stop.
		XGPushManager.onActivityStoped(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		XGPushManager.onActivityStarted(this);
	}

}
