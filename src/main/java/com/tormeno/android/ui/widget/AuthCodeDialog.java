/*
 * Builds a dialog that asks for the characters of a captcha image before an SMS code is requested
 * for a phone number. The constructor inflates the layout and picks a random number. It then
 * starts a background captcha download and wires listener classes that each hold this object.
 * Those classes read and write its package-access fields: dialog, captchaView, captchaBitmap,
 * codeInput, randNum and smsCallback. A valid entry goes to sendSmsCode, whose reply reaches
 * SmsResponseListener and then the caller's SmsResultCallback.
 */
package com.tormeno.android.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.net.VolleyRequester;

import java.util.HashMap;

public class AuthCodeDialog {

	Handler imageHandler;
	Context context;
	Bitmap captchaBitmap;
	Dialog dialog;
	private LinearLayout dialogView;
	private TextView titleView;
	ImageView captchaView;
	EditText codeInput;
	private Button leftButton;
	private Button rightButton;
	private VolleyRequester httpClient;
	/**
	 * Sent with every request and checked as 1 in SmsResponseListener, which ignores replies under
	 * any other code.
	 */
	private final int requestCode = 1;
	private String authType;
	String randNum;
	private ResultCallback responseListener;
	SmsResultCallback smsCallback;

	public AuthCodeDialog(Context context, VolleyRequester httpClient,
			String phone, String type, SmsResultCallback smsCallback) {

		imageHandler = new CaptchaHandler(this);
		responseListener = new SmsResponseListener(this);
		this.context = context;
		this.httpClient = httpClient;
		this.smsCallback = smsCallback;
		this.authType = type;

		dialog = new Dialog(context);

		// The title feature has to be requested before setContentView below, as Android rejects
		// feature requests once content has been added.
		Window window = dialog.getWindow();
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawableResource(R.color.white);

		dialogView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.action_dialog, null);

		titleView = (TextView) dialogView.findViewById(R.id.title);
		codeInput = (EditText) dialogView.findViewById(R.id.editText);
		captchaView = (ImageView) dialogView.findViewById(R.id.imageview);
		leftButton = (Button) dialogView.findViewById(R.id.btn_left);
		rightButton = (Button) dialogView.findViewById(R.id.btn_right);

		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(false);

		// Uses the last 8 digits of the millisecond clock: 1234567890123 gives "67890123". The
		// same value goes into the captcha URL and sendSmsCode.
		randNum = Long.toString(System.currentTimeMillis()).substring(5);
		// loadCaptcha returns at once; the image arrives later on this thread through
		// imageHandler.
		loadCaptcha("https://api.health-app.example/authCode?type=getSmsAuthCheckCode&randNum="
				+ randNum);

		leftButton.setOnClickListener(new DismissListener(this));
		// phone is held only by the submit listener, which passes it on to sendSmsCode when the
		// entry is valid.
		rightButton.setOnClickListener(new SubmitCaptchaListener(this, context,
				phone));
		captchaView.setOnClickListener(new RefreshCaptchaListener(this));

	}

	public AuthCodeDialog showDialog() {
		// context must be an Activity, since it is cast without a check; showing is skipped while
		// that Activity is finishing.
		if (context != null && !((Activity) context).isFinishing()) {
			dialog.show();
		}
		return this;
	}

	public void loadCaptcha(String url) {
		new Thread(new CaptchaLoader(this, url)).start();
	}

	/**
	 * randNum here is the value the caller read at submit time; the request goes out under
	 * requestCode, and its reply is delivered to responseListener.
	 */
	public void sendSmsCode(String code, String phoneNum, String randNum) {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			map.put("captcha", code);
			map.put("phone", phoneNum);
			map.put("type", authType);
			map.put("randNum", randNum);
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient.sendRequest(requestCode, "https://api.health-app.example/app/user/sendSms",
				responseListener, map);
	}
}
