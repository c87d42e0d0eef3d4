/*
 * Shows past feedback entries. onSuccess, for request type 1, parses the response's data string
 * into FeedbackInfo objects with Gson and attaches the adapter to the list. onCreate creates an
 * Uploader with this activity as its callback, and failures are ignored.
 */
package com.tormeno.android.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.FeedbackInfo;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.api.Uploader;
import com.tormeno.android.ui.widget.Title_View;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

public class FeedbackHistoryActivity extends BaseActivity implements
		ResultCallback {

	public ListView historyList;

	List<FeedbackInfo> feedbacks = new ArrayList<FeedbackInfo>();

	FeedbackHistoryAdapter historyAdapter = new FeedbackHistoryAdapter(this);

	@Override
	public <T> void onSuccess(int requestType, ApiResult<T> response) {
		int LOAD_HISTORY = 1;

		if (requestType == LOAD_HISTORY) {
			JSONObject json = response.getJson();
			try {
				// data holds the list as a JSON string; Gson parses it with the list type from
				// FeedbackListTypeToken and replaces the feedbacks field.
				String posts = json.getString("data");
				Type listType = new FeedbackListTypeToken(this).getType();
				feedbacks = new Gson().fromJson(posts,
						listType);
 
				// Gson returns null for an empty or null JSON value, and in that case the adapter
				// is not attached.
				if (feedbacks != null) {
					historyList.setAdapter(historyAdapter);
				}

				if (historyAdapter != null) {
					historyAdapter.notifyDataSetChanged();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public <T> void onFailure(int requestType, ApiResult<T> response) {
	}

	private Uploader imageUploader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedbacklist);

		Title_View titleView = (Title_View) findViewById(R.id.title);
		titleView.setTitleText("feedback history list");

		historyList = (ListView) findViewById(R.id.historyList);

		imageUploader = new Uploader(this);
		imageUploader.setCallback(this);

	}

}
