/*
 * Handles the server replies for the email-change screen, where the int type tells which request
 * answered. Type 1 shows the server message and moves focus to the code field, and type 2 moves on
 * through openRegisterToName. Every reply first dismisses the progress dialog. Failures follow one
 * rule set: status 4002 shows the token error and broadcasts the exit action, and any other status
 * shows the server message and, below -9000, also broadcasts the error action.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ChangeEmailCallback implements ResultCallback {

    final ChangeEmailActivity activity;
    
    ChangeEmailCallback(ChangeEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(int type, ApiResult<T> result) {
        activity.dismissProgressDialog();
        if (1 == type) {
            String str = result.getJson().toString();
            Log.e("tag", result.getJson().toString());
            try {
                if (!TextUtils.isEmpty(str)) {

                    JSONObject json = new JSONObject(str);
                    // getString throws JSONException when the reply has no message key, and the
                    // catch below then skips both the toast and the focus change.
                    activity.showToast(json.getString("message"));
                    activity.codeEdit.requestFocus();
                    
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else 
        if (2 == type) {
            
            String str = result.getJson().toString();
            
            try {
                
                if (!TextUtils.isEmpty(str)) {

                    // 仅校验返回内容是否为合法 JSON
                    new JSONObject(str);
                    
                    activity.openRegisterToName();
                }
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
            	// Only statuses strictly below -9000 send the error broadcast, so -9000 itself
            	// just shows the toast.
            	if (result.getStatus() < -9000) {
            	//系统错误
                          Intent errorIntent = new Intent("com.tormeno.android.activity.ERROR");
                          activity.sendBroadcast(errorIntent);
                      }
            }
    }
}
