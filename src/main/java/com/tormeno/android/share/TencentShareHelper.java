/*
 * Builds QQ and Qzone share bundles from a ShareInfo and posts them through MainHandler, where
 * ShareToQQTask or ShareToQzoneTask passes them to a static Tencent instance. Only the first
 * constructor call creates that instance. getInstance keeps one helper but swaps in the caller's
 * context on each call, and both tasks cast that context to Activity, so callers must pass an
 * Activity. shareType is package-visible so ShareUiListener can read it. release logs out and
 * drops the cached helper.
 */
package com.tormeno.android.share;

import android.content.Context;
import android.os.Bundle;

import com.tormeno.android.R;
import com.tormeno.android.bean.ShareInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class TencentShareHelper {

	public static Tencent mTencent;

	/**
	 * Sent as req_type; a value of 5 makes shareToQQ build the image-only bundle.
	 */
	int shareType = 1;
	private int shareFlags = 0;

	Context context;

	IUiListener listener = new ShareUiListener(this);

	private static TencentShareHelper instance;

	/**
	 * Later calls return the first instance with their own context, which every share task casts
	 * to Activity.
	 */
	public static TencentShareHelper getInstance(Context context) {
		if (instance == null) {
			instance = new TencentShareHelper(context);
		}
		instance.context = context;
		return instance;
	}

	public TencentShareHelper(Context context) {
		this.context = context;
		// The instance is static, so later helpers reuse it even when they are built with another
		// context.
		if (mTencent == null) {
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
		}
	}

	public void release() {
		if (mTencent != null) {
			mTencent.logout();
		}
		// mTencent is kept after release, so the next helper reuses it instead of creating a new
		// one.
		instance = null;
	}

	public void shareToQQ(ShareInfo shareInfo) {
		String imgUrl = shareInfo.getPic();
		final Bundle params = new Bundle();
		if (shareType == 5) {
			// 单独分享图片
			params.putString("imageLocalUrl",
					imgUrl);
		} else {
			params.putString("title",
					shareInfo.getTitle());
			params.putString("targetUrl",
					shareInfo.getUrl());
			params.putString(
					"summary", shareInfo.getDesc());
			params.putString(
					"imageUrl", imgUrl);
		}
		// Reads the app name from the context's resources, so context must be set before sharing.
		params.putString("appName", context.getResources()
				.getString(R.string.app_name));
		params.putInt("req_type", shareType);
		params.putInt("cflag", shareFlags);

		// The SDK call is deferred into a posted task and does not run inside this method.
		MainHandler.get().post(new ShareToQQTask(this, params));
	}

	public void shareToQzone(ShareInfo shareInfo) {
		String imgUrl = shareInfo.getPic();
		// Qzone always uses type 1, and this overwrites the field, so a later shareToQQ also sends
		// type 1.
		shareType = 1;
		final Bundle params = new Bundle();
		params.putInt("req_type", shareType);
		params.putString("title",
				shareInfo.getTitle());
		params.putString("summary",
				shareInfo.getDesc());
		// shareType was just set to 1, so targetUrl is always added here.
		if (shareType != 6) {
			params.putString("targetUrl",
					shareInfo.getUrl());
		}
		// Qzone takes image URLs as a list; here it holds the single picture URL.
		final ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.add(imgUrl);
		
		params.putStringArrayList("imageUrl",
				arrayList);
		MainHandler.get().post(new ShareToQzoneTask(this, params));
	}

}
