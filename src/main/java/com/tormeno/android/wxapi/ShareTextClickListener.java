/*
 * Handles the share button on the payment screen. It posts a fixed text message to the WeChat
 * timeline through the activity's wxApi and then closes the payment screen.
 */
package com.tormeno.android.wxapi;

import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

class ShareTextClickListener implements View.OnClickListener {

    final WXPayEntryActivity activity;

    ShareTextClickListener(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = "aaaaaaaaa";
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = textObject;
        mediaMessage.description = "aaaaaaaaa";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "text" followed by the current time in milliseconds, so two taps
        // in different milliseconds get different ids.
        req.transaction = activity.buildTransaction("text");
        req.message = mediaMessage;
        // WXSceneTimeline targets the timeline rather than a single chat, which WXSceneSession
        // would pick.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        activity.wxApi.sendReq(req);
        activity.finish();
    }
}
