/*
 * Dispatches MainActivity's server replies by request type. The user-info reply decides which
 * screen opens next. The unpaid-order count and the view count go to activity.sendMessage with
 * tags 1 and 2, and the ad reply fills activity.banners. A successful device-token reply calls
 * loadViewCount, which chains into the view-count request. Failures follow the 4002 and below
 * -9990 status ladder, except that an unpaid-order failure still tries to read a count.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.BannerInfo;
import com.tormeno.android.bean.User;
import com.tormeno.android.session.UserPrefs;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class MainRequestCallback implements ResultCallback {
	
	final MainActivity activity;
	
	MainRequestCallback(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public <T> void onSuccess(int requestType, ApiResult<T> result) {
		activity.dismissProgressDialog();
		JSONObject json = result.getJson();
		try {
			// Routing: a null user, a missing userInfo, paymentType 0 or a checkProgress other
			// than 100 each open ModeChooseActivity with type 0; otherwise checkStatus picks the
			// screen. Example: progress 100, paymentType 2 and checkStatus 2 open
			// UserInfoReviewActivity.
			if (requestType == activity.userInfoRequest) {// "用户基本信息"请求成功
				String userInfo = json.getString("data");
				int checkProgress = new JSONObject(userInfo).getInt("checkProgress");
				String userReview = new JSONObject(userInfo).getString("user");
				User user = new Gson().fromJson(userReview, User.class);
				Intent intent = new Intent();
				if (user == null) {// 无用户信息(进入ModeChooseActivity)
					intent.putExtra("type", 0);
					intent.setClass(activity, ModeChooseActivity.class);
					activity.startActivity(intent);
				} else {// 已有用户
					// The user is cached before routing, even when the next screen is
					// ModeChooseActivity.
					UserPrefs.saveUser(user);// 缓存用户基本信息
					if(user.getUserInfo() == null){// 进入ModeChooseActivity
						intent.putExtra("type", 0);
						intent.setClass(activity, ModeChooseActivity.class);
						activity.startActivity(intent);
					} else {
						if (user.getUserInfo().getPaymentType() == 0) {// 进入ModeChooseActivity
							intent.putExtra("type", 0);
							intent.setClass(activity, ModeChooseActivity.class);
							activity.startActivity(intent);
						} else {// 根据完善进度和审核状态相应跳转
							if (checkProgress != 100) {// 完善进度未达100%(进入ModeChooseActivity)
								intent.putExtra("type", 0);
								intent.setClass(activity, ModeChooseActivity.class);
								activity.startActivity(intent);
							} else {// 完善进度100%
								// Each of these three branches only configures the intent; the
								// single startActivity below launches whichever one was chosen.
								if (user.getCheckStatus() == 3) {// 进入ModeChooseActivity
									intent.putExtra("type", 0);
									intent.setClass(activity, ModeChooseActivity.class);
								} else if (user.getCheckStatus() == 1) {// 进入SocialSecurityActivity
									intent.setClass(activity, SocialSecurityActivity.class);
								} else {// 进入UserInfoReviewActivity
									intent.putExtra("type", 0);
									intent.putExtra("PaymentType", user.getUserInfo().getPaymentType());
									intent.putExtra("unreadMessage", activity.unreadCount);
									intent.setClass(activity, UserInfoReviewActivity.class);
								}
								activity.startActivity(intent);
							}
						}
					}
				}
			} else if (requestType == activity.securityRequest) {// "未支付订单"请求成功
				String resultData = json.getString("data");
				int num = new JSONObject(resultData).getInt("noPayOrder");
				activity.sendMessage(num, 1);
			} else if (requestType == activity.deviceTokenRequest){
				activity.loadViewCount();
			} else if (requestType == activity.viewCountRequest) {
				int data = json.getInt("data");
				activity.sendMessage(data, 2);
			} else if(requestType == activity.adRequest){// "广告"请求成功
				String ad = json.getString("data");
				Type type = new MainBannerTypeToken(this).getType();
				Gson gson = new Gson();
				// Gson builds the list type carried by the token. An empty array leaves banners
				// empty, and no message is sent.
				activity.banners = (ArrayList<BannerInfo>) gson.fromJson(ad, type);// 解析Banners
				if(activity.banners.size()>0){
					activity.handler.sendEmptyMessage(1);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public <T> void onFailure(int requestType, ApiResult<T> result) {
		activity.dismissProgressDialog();
		JSONObject json = result.getJson();
		try {
			if (result.getStatus() == 4002) {
				activity.showToast(activity.getString(R.string.token_error));
				activity.sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
			} else if (result.getStatus() < -9990) {
				activity.showToast(result.getMessage());
			} else {
				/** 未支付订单请求失败时仍解析返回的数量(需要判断json是否为空) **/
				if(requestType == activity.securityRequest){
					if(json == null){
						return;
					}
					String data = json.getString("data");
					if(TextUtils.isEmpty(data)){
						return;
					}
					// Example: data {"noPayOrder":2} sends 2 with tag 1, and the toast is still
					// shown afterwards.
					int num = new JSONObject(data).getInt("noPayOrder");
					activity.sendMessage(num, 1);
				}
				activity.showToast(result.getMessage());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
}
