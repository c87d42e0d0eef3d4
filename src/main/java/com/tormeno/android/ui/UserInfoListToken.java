/*
 * Gson type token for List<Map<String, Object>>, which also holds the activity it was created
 * with.
 */
package com.tormeno.android.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class UserInfoListToken extends TypeToken<List<Map<String, Object>>> {

    final ChangeIntoUserInfoActivity activity;
    
    UserInfoListToken(ChangeIntoUserInfoActivity activity) {
        this.activity = activity;
    }
}
