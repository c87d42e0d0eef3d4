/*
 * Handles the replies for the user-info screen, keyed by the int type. Type 4 loads the existing
 * record into the activity and fills the form. Type 2 saves the entered region, account type,
 * email, masked id and name to UserPrefs and opens UserInfoReviewActivity. Failures are skipped
 * when the result is null; otherwise they follow the shared 4002 and below -9990 rules.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.UserInfo;
import com.tormeno.android.session.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback implements ResultCallback {

    final ChangeIntoUserInfoActivity activity;
    
    UserInfoCallback(ChangeIntoUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public <T> void onSuccess(int type, ApiResult<T> result) {

        activity.dismissProgressDialog();
        
        JSONObject json = result.getJson();

        if (2 == type) {

            UserPrefs.putString("region_code", activity.regionCode);
            UserPrefs.putString("region_name",
                    activity.region.getRegion_name());
            UserPrefs.putString("natureAccount",
                    String.valueOf(activity.natureAccountType));
            UserPrefs.putString("email", activity.email);
            // Only an 18-character id is masked, keeping characters 3 to 12 between stars:
            // "ABCDEFGHIJKLMNOPQR" becomes "***DEFGHIJKLM****". Ids of any other length are stored
            // unchanged, and activity.idNo itself is overwritten with the masked value.
            if (!TextUtils.isEmpty(activity.idNo) && activity.idNo.length() == 18) {
                activity.idNo = activity.idNo.substring(3,13); 
                activity.idNo = "***" + activity.idNo + "****";
            }
            UserPrefs.putString("idNo", activity.idNo);
            UserPrefs.putString("realName", activity.realName);

            // The review screen receives type 0 and PaymentType 2 as extras, and the current
            // screen then closes.
            Intent i = new Intent();
            i.putExtra("type", 0);
            i.putExtra("PaymentType", 2);
            i.setClass(activity, UserInfoReviewActivity.class);
            activity.startActivity(i);
            activity.finish();
        } else if (4 == type) {
            try {
                // getString throws on a missing key, and the catch then leaves the form unfilled.
                String data = json.getString("data");
                if (!TextUtils.isEmpty(data)) {
                    JSONObject dataJson = new JSONObject(data);
                    String userInfo = dataJson.getString("userInfo");
                    // Strings of two characters or fewer, such as "{}", count as no record and are
                    // skipped.
                    if (!TextUtils.isEmpty(userInfo) && userInfo.length() > 2) {
                        //将Json转换为UserInfo
                        Gson gson = new Gson();
                        activity.userInfo = gson.fromJson(userInfo, UserInfo.class);
                        // The email sits in the data object beside userInfo, so data is parsed
                        // again here to read it.
                        activity.email= new JSONObject(data).getString("email");
                        activity.fillForm();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public <T> void onFailure(int type, ApiResult<T> result) {
        activity.dismissProgressDialog();
        if(result != null)
        {
        	if(result.getStatus()==4002){
        		activity.showToast(activity.getString(R.string.token_error));
        		Intent intent = new Intent("com.tormeno.android.activity.EXIT");
                activity.sendBroadcast(intent);
	            }else{
	            	activity. showToast(result.getMessage());
	            	if (result.getStatus() < -9990) {
	            	//系统错误
	                          Intent errorIntent = new Intent("com.tormeno.android.activity.ERROR");
	                          activity.sendBroadcast(errorIntent);
	                      }
	            }
        }
    }
}
