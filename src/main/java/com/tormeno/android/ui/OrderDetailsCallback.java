/*
 * Handles OrderDetailsActivity's API results. A success for request code 1 closes the screen. A
 * failure shows the server message and, for certain status values, also sends an EXIT or ERROR
 * broadcast.
 */
package com.tormeno.android.ui;

import android.content.Intent;

import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;

class OrderDetailsCallback implements ResultCallback {
    final OrderDetailsActivity activity;

    OrderDetailsCallback(OrderDetailsActivity orderdetailsactivity) {
        this.activity = orderdetailsactivity;
    }

    @Override
    public <T> void onSuccess(int requestCode, ApiResult<T> apiResult) {
        activity.dismissProgressDialog();
        apiResult.getJson();
        // A success for any code other than 1 only dismisses the progress dialog.
        if (requestCode == 1) {
            try {
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public <T> void onFailure(int requestCode, ApiResult<T> apiResult) {
        activity.dismissProgressDialog();
        if (apiResult.getStatus() == 4002) {
            activity.showToast(activity.getString(R.string.token_error));
            activity.sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
        } else if (apiResult.getStatus() < -9990) {
            activity.sendBroadcast(new Intent("com.tormeno.android.activity.ERROR"));

        }
        // This toast also runs after either broadcast, so status 4002 shows the token_error text
        // and then the server message.
        activity.showToast(apiResult.getMessage());
    }

}
