/*
 * Holds one banner image address, exposed read-only.
 */
package com.tormeno.android.bean;

/**
 * 首页广告（app/article/appIndexAD 的 data），banner 为图片地址
 */
public class BannerInfo {
	private String banner;

	public String getBanner() {
		return banner;
	}
}
