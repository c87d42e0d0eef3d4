/*
 * Handles the password-change reply, and both paths dismiss the progress dialog first. Success
 * shows the server message and broadcasts the exit action. Failure with status 4002 shows the
 * token error and sends the same exit broadcast; any other failure shows the server message and
 * broadcasts the error action for system statuses.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordCallback implements ResultCallback {

    final ChangePasswordActivity activity;
    
    PasswordCallback(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(int type, ApiResult<T> result) {
        activity.dismissProgressDialog();
        String str = result.getJson().toString();
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject json = new JSONObject(str);
                // A reply without a message key throws JSONException before the exit broadcast, so
                // the catch leaves the user on this screen.
                activity.showToast(json.getString("message"));
                Intent intent = new Intent("com.tormeno.android.activity.EXIT");
                activity.sendBroadcast(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public <T> void onFailure(int type, ApiResult<T> result) {
        activity.dismissProgressDialog();
        if(result.getStatus()==4002){
        	activity.showToast(activity.getString(R.string.token_error));
        	Intent intent = new Intent("com.tormeno.android.activity.EXIT");
            activity.sendBroadcast(intent);
            }else{
            	activity. showToast(result.getMessage());
            	// The error broadcast fires only below -9990: for example, -9995 sends it and
            	// -9000 does not.
            	if (result.getStatus() < -9990) {
            	//系统错误
                          Intent errorIntent = new Intent("com.tormeno.android.activity.ERROR");
                          activity.sendBroadcast(errorIntent);
                      }
            }
    }
}
