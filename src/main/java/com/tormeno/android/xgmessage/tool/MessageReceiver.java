/*
 * Receives Tencent XG push callbacks. Each shown notification is copied into a NotificationInfo,
 * stored through NotificationStore, announced with the UPDATE_LISTVIEW broadcast and added to the
 * badge count. Tapping a notification opens the guide page or the message screen depending on
 * saved credentials, and clearing one resets the counts. Registration, tag, unregistration and
 * pass-through text callbacks only write log lines. getCustomValue reads single keys from the JSON
 * custom content.
 */
package com.tormeno.android.xgmessage.tool;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tormeno.android.SecurityApp;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.GuidePageActivity;
import com.tormeno.android.xgmessage.MessageMainActivity;
import com.tormeno.util.AppInitializer;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

    private Intent updateIntent = new Intent("com.tormeno.android.activity.UPDATE_LISTVIEW");

    // 从推送消息中获取出配置的键值数据
    private String getCustomValue(String text, String key) {
        // Stays "0" when the text is null, empty, not JSON or lacks the key, so callers can parse
        // it as an int; e.g. {"level":"3"} with key "level" gives "3", while {} gives "0".
        String result = "0";
        if (text != null && text.length() != 0) {
            try {
                JSONObject json = new JSONObject(text);
                result = json.getString(key);
                Log.d("TPushReceiver", "get custom value:" + result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String message = (errorCode == 0 ? "\"" + tagName + "\"删除成功"
                : "\"" + tagName + "\"删除失败,错误码：" + errorCode);
        Log.d("TPushReceiver", message);
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Action types other than 0 and 2 skip both branches and only reach the custom-content
        // logging, with text left empty.
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击啦。。。。。
            text = "通知被打开 :" + message;
            Intent intent = new Intent();
            String username = UserPrefs.getString("username");
            String password = UserPrefs.getString("password");
            // Login is judged only by both the saved username and the saved password being
            // non-empty; otherwise the guide page opens and no messageType is passed.
            if(TextUtils.isEmpty(username) || TextUtils.isEmpty(password)){
                // 未登录时跳转到引导页
                intent.setClass(context,GuidePageActivity.class);
            }else{
                // 已登录时打开消息页面
                String messageType = getCustomValue(message.getCustomContent(), "messageType");
                // messageType is "0" when the custom content lacks that key, so the extra is never
                // null.
                intent.setClass(context,MessageMainActivity.class);
                intent.putExtra("messageType",messageType);
            }
            // Android requires NEW_TASK when starting an activity from a non-activity context,
            // such as the one a receiver is given.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (message.getActionType() == 2L) {
            // 通知在通知栏被清除啦。。。。
            text = "通知被清除 :" + message;
            // Counts are reset first, so the updateBadge call that follows runs on the zeroed
            // values.
            SecurityApp.getInstance().resetCounts();
            AppInitializer.updateBadge(SecurityApp.getInstance());
        }
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // The action key is only logged here; it does not change which screen opens.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("action")) {
                    String value = obj.getString("action");
                    Log.d("TPushReceiver", "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("TPushReceiver", text);
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        if (context == null || notifiShowedRlt == null) {
            return;
        }

        NotificationInfo notificationInfo = new NotificationInfo();
        notificationInfo.setMsgId(notifiShowedRlt.getMsgId());
        notificationInfo.setTitle(notifiShowedRlt.getTitle());
        notificationInfo.setContent(notifiShowedRlt.getContent());
        // 获取自定义key-value
        String level = getCustomValue(notifiShowedRlt.getCustomContent(), "level");
        // Missing level or action values become 0. A present but non-numeric value makes
        // Integer.parseInt throw NumberFormatException before the insert, so nothing is stored,
        // broadcast or counted.
        notificationInfo.setLevel(Integer.parseInt(level));
        String action = getCustomValue(notifiShowedRlt.getCustomContent(), "action");
        notificationInfo.setAction(Integer.parseInt(action));
        notificationInfo.setNotificationActionType(notifiShowedRlt.getNotificationActionType());
        notificationInfo.setActivity(notifiShowedRlt.getActivity());

        // Records the device's local time when the callback ran, as year-month-day with 24-hour
        // time.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String updateTime = dateFormat.format(Calendar.getInstance().getTime());
        notificationInfo.setUpdateTime(updateTime);
        // The row is written before UPDATE_LISTVIEW goes out, so anything that reloads on that
        // broadcast already sees it.
        NotificationStore.getInstance(context).insert(notificationInfo);
        context.sendBroadcast(updateIntent);

        // Adds one pending item per shown notification, then sets the badge from getTotalCount
        // rather than from the pending count alone.
        SecurityApp.getInstance().setPendingCount(SecurityApp.getInstance().getPendingCount() + 1);
        AppInitializer.updateBadge(SecurityApp.getInstance(),SecurityApp.getInstance().getTotalCount());
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.d("TPushReceiver", text);

    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String message = (errorCode == 0 ? "\"" + tagName + "\"设置成功"
                : "\"" + tagName + "\"设置失败,错误码：" + errorCode);
        Log.d("TPushReceiver", message);

    }

    // 消息透传
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // Pass-through messages are neither stored nor counted; only the message text and any
        // action value are logged.
        String text = "收到消息:" + message.toString();
        // 获取自定义key-value
        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("action")) {
                    String value = obj.getString("action");
                    Log.d("TPushReceiver", "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("TPushReceiver", text);
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d("TPushReceiver", text);

    }
}
