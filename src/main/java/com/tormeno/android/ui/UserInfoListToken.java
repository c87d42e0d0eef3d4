package com.tormeno.android.ui;

import com.a.a.c.a_2;

import java.util.List;
import java.util.Map;

/**
 * Fixes the type argument to a list of string-keyed maps.
 */
class UserInfoListToken extends a_2<List<Map<String, Object>>> {

    final ChangeIntoUserInfoActivity activity;
    
    UserInfoListToken(ChangeIntoUserInfoActivity activity) {
        this.activity = activity;
    }
}
