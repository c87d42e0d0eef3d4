/*
 * Read-only title, description, link and picture address of one share payload.
 */
package com.tormeno.android.bean;

/**
 * 分享内容（app/share 的 data）
 */
public class ShareInfo {
	private String title;
	private String desc;
	private String url;
	private String pic;

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getUrl() {
		return url;
	}

	public String getPic() {
		return pic;
	}
}
