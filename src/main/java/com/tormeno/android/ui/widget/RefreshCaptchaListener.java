/*
 * Tapping the captcha image draws a new random number and reloads the image with it. randNum is
 * stored before the load, so a later submit sends the number of the image being fetched.
 */
package com.tormeno.android.ui.widget;

import android.view.View;

class RefreshCaptchaListener implements View.OnClickListener {
	final AuthCodeDialog owner;

	RefreshCaptchaListener(AuthCodeDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.randNum = Long.toString(System.currentTimeMillis()).substring(5);
		owner.loadCaptcha("https://api.health-app.example/authCode?type=getSmsAuthCheckCode&randNum="
				+ owner.randNum);
	}
}
