/*
 * Handles replies for ContactActivity: request code 1 loads the saved contact, and any other code
 * is treated as the result of a save. Loaded values are stored in the activity's fields and also
 * written onto its form through setFieldValue. Failures use the same token-error and
 * error-broadcast handling as the other screens' callbacks.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ContactCallback implements ResultCallback {

    final ContactActivity activity;

    ContactCallback(ContactActivity activity){
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(int requestCode, ApiResult<T> result) {
        activity.dismissProgressDialog();
        JSONObject json = result.getJson();
        try {
            if (requestCode == 1) {
                // data holds a nested JSON object as text; it is parsed twice, once for each
                // field, and an empty string leaves both the fields and the form untouched.
                String data = json.getString("data");
                if (!TextUtils.isEmpty(data)) {
                    activity.contactName = new JSONObject(data)
                            .getString("contactName");
                    activity.contactPhone = new JSONObject(data)
                            .getString("contactPhone");

                    activity.setFieldValue("contactName", activity.contactName);
                    activity.setFieldValue("contactPhone", activity.contactPhone);

                }
            } else {
                // 上传数据
                String msg = json.getString("message");
                // After a save the server message is shown and the screen closes, whatever the
                // message says.
                activity.showToast(msg);
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> void onFailure(int requestCode, ApiResult<T> result) {
        activity.dismissProgressDialog();
        // 如果返回的是token验证错误
        if (result.getStatus() == 4002) {
            activity.showToast(activity.getString(R.string.token_error));
            Intent intent = new Intent("com.tormeno.android.activity.EXIT");
            activity.sendBroadcast(intent);
        } else {
            activity.showToast(result.getMessage());
            // Only statuses below -9990 add the ERROR broadcast; status 4002 never reaches this
            // branch.
            if (result.getStatus() < -9990) {
                Intent intent = new Intent("com.tormeno.android.activity.ERROR");
                activity.sendBroadcast(intent);
            }
        }

    }
}
