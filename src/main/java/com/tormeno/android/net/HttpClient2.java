/*
 * Sends POST requests through SingletonHttpClient and turns every JSON reply into a JsonResult.
 * The three public methods differ only in how they build the request entity. execute resolves the
 * URL through UrlConfig, sends the request, reads the body as UTF-8 and hands it to parse. Each
 * call blocks the calling thread until the reply has been read.
 */
package com.tormeno.android.net;

import android.content.Context;

import com.tormeno.android.url.UrlConfig;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于 SingletonHttpClient 的表单/文件提交。返回的 JsonResult：data 为整个应答 JSON；
 * 应答 code 为 200 时 code=1，否则 state=应答 code，message=应答 message。
 */
public class HttpClient2 {

	/**
	 * Text parts carry UTF-8, so non-ASCII values reach the server intact.
	 */
	private static final ContentType TEXT = ContentType.create("text/plain", Charset.forName("UTF-8"));

	/** 普通表单 POST */
	public static JsonResult post(Context context, String url, ArrayList<NameValuePair> params) throws Exception {
		return execute(url, new UrlEncodedFormEntity(params, "UTF-8"));
	}

	/** multipart POST：值为已存在文件路径的参数作为文件上传，其余作为文本 */
	public static JsonResult postMultipart(Context context, String url, ArrayList<NameValuePair> params) throws Exception {
		MultipartEntityBuilder builder = MultipartEntityBuilder.create().setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		for (NameValuePair p : params) {
			// A value that names an existing file is sent as that file, so a text value matching a
			// local path changes meaning. A null value becomes empty text.
			File file = p.getValue() == null ? null : new File(p.getValue());
			if (file != null && file.isFile()) {
				builder.addBinaryBody(p.getName(), file, ContentType.DEFAULT_BINARY, file.getName());
			} else {
				builder.addTextBody(p.getName(), p.getValue() == null ? "" : p.getValue(), TEXT);
			}
		}
		return execute(url, builder.build());
	}

	/** 文本参数加一个文件（file 的值为本地路径） */
	public static JsonResult upload(Context context, String url, List<NameValuePair> params, BasicNameValuePair file) throws Exception {
		MultipartEntityBuilder builder = MultipartEntityBuilder.create().setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		for (NameValuePair p : params) {
			builder.addTextBody(p.getName(), p.getValue() == null ? "" : p.getValue(), TEXT);
		}
		// The value must be a path; a null value makes new File throw NullPointerException.
		File f = new File(file.getValue());
		builder.addBinaryBody(file.getName(), f, ContentType.DEFAULT_BINARY, f.getName());
		return execute(url, builder.build());
	}

	private static JsonResult execute(String url, HttpEntity entity) throws Exception {
		HttpPost post = new HttpPost(UrlConfig.resolve(url));
		post.setEntity(entity);
		// The HTTP status line is not consulted; only the JSON code decides success.
		HttpResponse response = SingletonHttpClient.getClient().execute(post);
		return parse(EntityUtils.toString(response.getEntity(), "UTF-8"));
	}

	static JsonResult parse(String body) throws JSONException {
		// A body that is not JSON throws JSONException to the caller.
		JSONObject json = new JSONObject(body);
		JsonResult result = new JsonResult();
		result.setData(json);
		// optInt gives 0 when code is missing or not numeric. That counts as failure: state 0 and,
		// if message is missing too, an empty message.
		if (json.optInt("code") == 200) {
			result.setCode(1);
		} else {
			// Example: a reply with code 401 and message x yields code 2, state 401 and message x.
			result.setCode(2);
			result.setState(json.optInt("code"));
			result.setMessage(json.optString("message"));
		}
		return result;
	}
}
