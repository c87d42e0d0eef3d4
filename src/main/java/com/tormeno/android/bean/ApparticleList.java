/*
 * Serializable title and link of one help article, read-only through getters.
 */
package com.tormeno.android.bean;

import java.io.Serializable;

/**
 * 帮助文章（app/article/list 的 data.list）
 */
public class ApparticleList implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title;
	private String url;

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}
}
