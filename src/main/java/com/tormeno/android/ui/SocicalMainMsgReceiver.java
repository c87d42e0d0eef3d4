/*
 * On each broadcast it receives, asks the server for the view count. It sends the user's token,
 * the activity's requestType, and activity.viewCountCallback as the reply handler.
 */
package com.tormeno.android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class SocicalMainMsgReceiver extends BroadcastReceiver {

    final SocicalMainActivity activity;

    public SocicalMainMsgReceiver(SocicalMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 更新消息
        HashMap<String, String> params = new HashMap<String, String>();
        // If reading the token throws, the request is still sent, only without the token
        // parameter.
        try {
            params.put("token", com.tormeno.android.session.UserPrefs.getAccessToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each broadcast creates a new VolleyRequester.
        com.tormeno.android.net.VolleyRequester requester = new com.tormeno.android.net.VolleyRequester();
        requester.sendRequest(activity.requestType, "https://api.example/app/xg/getViewCount", activity.viewCountCallback, params);
    }
}
