/*
 * Applies a downloaded captcha on the thread that created the handler: message 0 puts
 * owner.captchaBitmap into the captcha view, and other messages are ignored.
 */
package com.tormeno.android.ui.widget;

import android.os.Handler;
import android.os.Message;

class CaptchaHandler extends Handler {
	final AuthCodeDialog owner;

	CaptchaHandler(AuthCodeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.captchaView.setImageBitmap(owner.captchaBitmap);
			break;

		default:
			break;
		}
	}
}
