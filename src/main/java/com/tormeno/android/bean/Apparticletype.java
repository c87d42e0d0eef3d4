/*
 * Id and title of one help article category, exposed read-only.
 */
package com.tormeno.android.bean;

/**
 * 帮助文章分类（app/article/type 的 data）
 */
public class Apparticletype {
	private int id;
	private String title;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
