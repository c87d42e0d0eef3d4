/*
 * Response result whose payload is a JSONObject, null until setData is called.
 */
package com.tormeno.android.net;

import org.json.JSONObject;

/**
 * json返回结果
 *
 */
public class JsonResult extends BaseResult{
	public void setData(JSONObject data) {
		this.data = data;
	}
	private JSONObject data;
	public JSONObject getData() {
		return data;
	}
}
