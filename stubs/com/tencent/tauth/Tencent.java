// Stand-in for the QQ connect SDK's com.tencent.tauth.Tencent (the SDK is not served, and no QQ app
// is here). A share is recorded (see lastShare) and answered with onCancel, as when the user backs
// out of QQ, unless a test has set the answer with setShareResult.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
	/** The parameters of the last share and where it went ("qq" or "qzone"). */
	public static Bundle lastShare;
	public static String lastShareTarget;
	private static Object shareResult;

	final String appId;
	final Context context;

	private Tencent(String appId, Context context) {
		this.appId = appId;
		this.context = context;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId, context);
	}

	/** For tests: the next shares complete with this response; null makes them cancel again. */
	public static void setShareResult(Object response) {
		shareResult = response;
	}

	/** No QQ session is ever opened here, so there is nothing to end. */
	public void logout() {
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share("qq", params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share("qzone", params, listener);
	}

	private void share(String target, Bundle params, IUiListener listener) {
		lastShare = params;
		lastShareTarget = target;
		if (shareResult != null)
			listener.onComplete(shareResult);
		else
			listener.onCancel();
	}
}
