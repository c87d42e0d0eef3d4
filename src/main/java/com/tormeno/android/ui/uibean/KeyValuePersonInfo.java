/*
 * Builder-style row description. Only key is fixed at construction. Every other field stays null
 * or 0 until a chained setter fills it in, for example new
 * KeyValuePersonInfo(k).setName(n).setType(t).
 */
package com.tormeno.android.ui.uibean;

/**
 * Describes one Info_item_View row: key of the field, title, type (Info_item_View.TYPE_*), hint
 * or value text, icons and the step it belongs to. Setters return this for chaining.
 */
public class KeyValuePersonInfo {
	private String key;
	private String name;
	/**
	 * Holds one of the Info_item_View TYPE_ constants. It reads 0 until setType is called.
	 */
	private int type;
	private String text;
	private int picId;
	private int imgId1;
	private int belong;

	/**
	 * The key is the only required value and has no setter, so it cannot change after
	 * construction.
	 */
	public KeyValuePersonInfo(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public KeyValuePersonInfo setName(String name) {
		this.name = name;
		return this;
	}

	public int getType() {
		return type;
	}

	public KeyValuePersonInfo setType(int type) {
		this.type = type;
		return this;
	}

	public String getText() {
		return text;
	}

	public KeyValuePersonInfo setText(String text) {
		this.text = text;
		return this;
	}

	public int getPicId() {
		return picId;
	}

	public KeyValuePersonInfo setPicId(int picId) {
		this.picId = picId;
		return this;
	}

	public int getImgId1() {
		return imgId1;
	}

	public KeyValuePersonInfo setImgId1(int imgId1) {
		this.imgId1 = imgId1;
		return this;
	}

	public KeyValuePersonInfo setBelong(int belong) {
		this.belong = belong;
		return this;
	}
}
