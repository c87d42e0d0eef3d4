/*
 * Handles each response of the message list screen by request code. A list page replaces the pager
 * and appends its messages. An action result marks or removes the row at the stored menu position.
 * An update check hands the returned package info to the updater. Failures close the progress
 * dialog and show a toast, with some statuses also sending broadcasts.
 */
package com.tormeno.android.xgmessage;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.MessageInfo;
import com.tormeno.android.bean.Pager;
import com.tormeno.android.bean.UpDateApkInfo;
import com.tormeno.util.AppUpdater;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class MsgRequestCallback implements ResultCallback {
	final MessageMainActivity activity;

	MsgRequestCallback(MessageMainActivity activity) {
		this.activity = activity;
	}

	/** success callback of the request */
	@Override
	public <T> void onSuccess(int requestCode, ApiResult<T> response) {
		activity.dismissProgressDialog();
		JSONObject result = response.getJson(); // get response as json object
		try {
			if (requestCode == activity.listRequestCode) {
				Gson gson = new Gson();
				String pageData = result.getJSONObject("data")
						.getString("pager");

				// The server's pager replaces the activity's pager, so the next load asks for
				// pageNumber + 1, and scroll loading stops once pageNumber reaches pageCount.
				activity.pager = gson.fromJson(pageData, Pager.class);

				pageData = result.getJSONObject("data").getString("list");
				Type listType = new MsgListTypeToken(this).getType();

				ArrayList<MessageInfo> tmpMsgList = gson.fromJson(pageData, listType);

				// Items are appended, so paging grows the list; tab switches and update broadcasts
				// empty it first through resetList.
				if (tmpMsgList.size() > 0) {
					for (MessageInfo mi : tmpMsgList) {
						activity.messages.add(mi);
					}
				}
				activity.refreshViews();

			} else if (requestCode == activity.actionRequestCode) {
				// The menuPosition and menuAction stored when the request was sent choose the row:
				// action 1 sets viewed, action 2 removes it, and a position past the end leaves
				// the list and views untouched.
				if (activity.menuPosition < activity.messages.size()) {
					if (activity.menuAction == 1) { // read
						activity.messages.get(activity.menuPosition)
								.setViewed(1); // mark item as read
					} else if (activity.menuAction == 2) { // delete
						activity.messages.remove(activity.menuPosition);
					}
					activity.refreshViews();
				}
			}else if(requestCode==activity.apkRequestCode){//检查更新的返回apk的结果

				String apkInfoData=result.getString("data");
				Gson gson=new Gson();
				UpDateApkInfo updateApkInfo=gson.fromJson(apkInfoData,UpDateApkInfo.class);
				AppUpdater.getInstance(activity).promptUpdate(updateApkInfo);

			}
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/** failure callback of the request */
	@Override
	public <T> void onFailure(int requestCode, ApiResult<T> response) {
		activity.dismissProgressDialog();
		if (null != response) {
			// Status 4002 shows a token error and broadcasts the EXIT action; status 600 and other
			// statuses show the server's message instead.
			if (response.getStatus() == 4002) {
				activity.showToast(activity.getString(R.string.token_error));
				activity.sendBroadcast(new Intent(
						"com.tormeno.android.activity.EXIT"));
			}
			else if (response.getStatus() == 600) {
				activity.showToast(response.getMessage());
			} else {
				activity.showToast(response.getMessage());
				// The ERROR broadcast is sent only for request errors (status below -9000).
				if (response.getStatus() < -9000) {
					activity.sendBroadcast(new Intent(
							"com.tormeno.android.activity.ERROR"));
				}
			}
		}

	}
}
