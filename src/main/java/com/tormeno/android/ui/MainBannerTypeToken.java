/*
 * Gson type token for List<BannerInfo>, used by MainRequestCallback to parse the banner array in
 * the ad reply.
 */
package com.tormeno.android.ui;

import com.google.gson.reflect.TypeToken;
import com.tormeno.android.bean.BannerInfo;

import java.util.List;

class MainBannerTypeToken extends TypeToken<List<BannerInfo>> {
	final MainRequestCallback outer;

	MainBannerTypeToken(MainRequestCallback outer) {
		super();
		this.outer = outer;
	}
}
