/*
 * Handles MysocialActivity's API responses and dispatches on request code to four flows: saving a
 * region after an update, filling the unpaid badge and the day and time views, routing the user to
 * a screen based on profile state, and opening the first unfilled order. Each response first
 * dismisses the progress dialog. JSON errors are printed, not rethrown, so the screen stays as it
 * was at the failing step. Failures toast or broadcast EXIT or ERROR depending on status, and a
 * failed progress request still updates the unpaid badge when its body carries data.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.OrderBean;
import com.tormeno.android.bean.User;
import com.tormeno.android.session.UserPrefs;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class MysocialResponseCallback implements ResultCallback {
    final MysocialActivity activity;

    MysocialResponseCallback(MysocialActivity mysocialactivity) {
        this.activity = mysocialactivity;
    }

    @Override
    public <T> void onSuccess(int requestCode, ApiResult<T> result) {
        activity.dismissProgressDialog();
        JSONObject jsondata = result.getJson();
        try {
            if (requestCode == activity.updateAreaRequest) {
                // Saves the region held in selectedRegion when the update was sent; the response
                // supplies only the toast message, not the code or name.
                UserPrefs.putString("region_code", activity.selectedRegion.getRegion_code());
                UserPrefs.putString("region_name", activity.selectedRegion.getRegion_name());
                activity.showToast(jsondata.getString("message"));
            } else if (requestCode == activity.progressRequest) {
                // data is a JSON string holding noPayOrder, months, startTime and endTime; an
                // empty string skips every view update.
                String data = jsondata.getString("data");
                if (!TextUtils.isEmpty(data)) {
                    int noPayOrder = new JSONObject(data).getInt("noPayOrder");
                    activity.updateUnpaidBadge(noPayOrder);
                    // The months value is kept in a variable named days and shown unchanged in
                    // daysView.
                    long days = new JSONObject(data).getLong("months");
                    String startTime = new JSONObject(data).getString("startTime");
                    String endTime = new JSONObject(data).getString("endTime");
                    activity.daysView.setText("" + days);
                    // A count of 1 shows only the start time, and a larger count shows
                    // "start~end". A count of 0 or below leaves timesView with its previous text.
                    if (days == 1) {
                        activity.timesView.setText(startTime);
                    } else if (days > 0) {
                        activity.timesView.setText(startTime + "~" + endTime);
                    }
                }
            } else if (requestCode == activity.userInfoRequest) {
                String data = jsondata.getString("data");
                // checkProgress and user are read from the same data object; a missing key throws
                // JSONException and no screen is opened.
                int progress = new JSONObject(data).getInt("checkProgress");
                String user = new JSONObject(data).getString("user");
                Gson gson = new Gson();
                User userobj = gson.fromJson(user, User.class);
                Intent intent = new Intent();
                // ModeChooseActivity with type 0 is the fallback for a null user, null userInfo,
                // paymentType 0 or a checkProgress other than 100. Only a user past all of these
                // checks reaches the checkStatus switch.
                if (userobj == null) {
                    intent.putExtra("type", 0);
                    intent.setClass(activity, ModeChooseActivity.class);
                    activity.startActivity(intent);
                } else {
                    // The user is saved before routing, so UserPrefs holds the latest data even
                    // when the user is sent to ModeChooseActivity.
                    UserPrefs.saveUser(userobj);
                    if (userobj.getUserInfo() == null) {
                        intent.putExtra("type", 0);
                        intent.setClass(activity, ModeChooseActivity.class);
                        activity.startActivity(intent);
                    } else if (userobj.getUserInfo().getPaymentType() == 0) {
                        intent.putExtra("type", 0);
                        intent.setClass(activity, ModeChooseActivity.class);
                        activity.startActivity(intent);
                    } else if (progress != 100) {
                        intent.putExtra("type", 0);
                        intent.setClass(activity, ModeChooseActivity.class);
                        activity.startActivity(intent);
                    } else {
                        // checkStatus 3 returns to ModeChooseActivity, 1 opens
                        // SocialSecurityActivity without extras, and any other value opens
                        // UserInfoReviewActivity with the payment type. For example, progress 100,
                        // paymentType 2 and checkStatus 0 lead to UserInfoReviewActivity with
                        // PaymentType 2.
                        if (userobj.getCheckStatus() == 3) {
                            intent.putExtra("type", 0);
                            intent.setClass(activity, ModeChooseActivity.class);
                        } else if (userobj.getCheckStatus() == 1) {
                            intent.setClass(activity, SocialSecurityActivity.class);
                        } else {
                            intent.putExtra("type", 0);
                            intent.putExtra("PaymentType", userobj.getUserInfo().getPaymentType());
                            intent.setClass(activity, UserInfoReviewActivity.class);
                        }
                        activity.startActivity(intent);
                    }
                }
            } else if (requestCode == activity.orderRequest) {
                Gson gson = new Gson();
                // The orders sit at data.list as a JSON array string, and OrderListTypeToken keeps
                // the OrderBean element type for Gson at runtime.
                String list = jsondata.getJSONObject("data").getString("list");
                Type listType = new OrderListTypeToken(MysocialResponseCallback.this).getType();
                ArrayList<OrderBean> orderfillList = new ArrayList<>();
                // Gson's default implementation for a List type is ArrayList, which is why the
                // result can be held in an ArrayList variable.
                orderfillList = gson.fromJson(list, listType);
                if (orderfillList.size() == 0) {
                    activity.showToast(activity.getString(R.string.no_unfilled_order));

                } else if (orderfillList.size() > 0) {
                    // Only the first order is opened; backPage 0 makes OrderDetailsBackClick go to
                    // SocicalMainActivity on tab 1 instead of just finishing.
                    Intent intent = new Intent();
                    intent.putExtra("backPage", 0);
                    // The cast needs OrderBean to implement Serializable, or a ClassCastException
                    // is thrown here.
                    intent.putExtra("orderBean", (Serializable) orderfillList.get(0));
                    intent.putExtra("type", "unfill");
                    intent.setClass(activity, OrderDetailsActivity.class);
                    activity.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> void onFailure(int requestCode, ApiResult<T> result) {
        activity.dismissProgressDialog();
        try {
            if (result.getStatus() == 4002) {
                activity.showToast(activity.getString(R.string.token_error));
                activity.sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
            } else if (result.getStatus() < -9990) {
                activity.showToast(result.getMessage());
                activity.sendBroadcast(new Intent("com.tormeno.android.activity.ERROR"));
            } else {
                // A failed progress request may still carry data. noPayOrder is stored on the
                // activity and the badge is updated, and daysView is reset to 0 while timesView is
                // left as it was.
                if (requestCode == activity.progressRequest) {
                    JSONObject jsondata = result.getJson();
                    // A null body returns at once, which also skips the toast below.
                    if (jsondata == null) return;
                    String data = jsondata.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        activity.noPayOrder = new JSONObject(data).getInt("noPayOrder");
                        activity.updateUnpaidBadge(activity.noPayOrder);
                        activity.daysView.setText("0");
                    }
                }
                // Runs for every status not handled above, including a failed progress request
                // whose data was empty.
                activity.showToast(result.getMessage());

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
