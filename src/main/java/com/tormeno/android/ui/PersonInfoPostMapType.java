/*
 * Gson TypeToken subclass capturing LinkedHashMap<String, Object>, so parsed JSON objects keep
 * their key order.
 */
package com.tormeno.android.ui;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class PersonInfoPostMapType extends TypeToken<LinkedHashMap<String, Object>> {
    final PersonInfoPostActivity activity;

    PersonInfoPostMapType(PersonInfoPostActivity personinfopostactivity) {
        super();
        this.activity = personinfopostactivity;
    }
}
