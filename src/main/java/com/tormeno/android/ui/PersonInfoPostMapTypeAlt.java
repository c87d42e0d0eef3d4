/*
 * TypeToken subclass with the same LinkedHashMap<String, Object> type as PersonInfoPostMapType;
 * its getType() returns an equal Type.
 */
package com.tormeno.android.ui;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class PersonInfoPostMapTypeAlt extends TypeToken<LinkedHashMap<String, Object>> {
    final PersonInfoPostActivity activity;

    PersonInfoPostMapTypeAlt(PersonInfoPostActivity personinfopostactivity) {
        super();
        this.activity = personinfopostactivity;
    }
}
