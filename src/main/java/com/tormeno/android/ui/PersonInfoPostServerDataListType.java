/*
 * Gson TypeToken subclass. Subclassing keeps the generic type List<Map<String, String>> at
 * runtime, so Gson can parse a JSON array of string-valued objects into it.
 */
package com.tormeno.android.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Gson type for a list of string-to-string maps; the activity reference is only stored.
 */
class PersonInfoPostServerDataListType extends TypeToken<List<Map<String, String>>> {
    final PersonInfoPostActivity activity;

    PersonInfoPostServerDataListType(PersonInfoPostActivity personinfopostactivity) {
        // The protected TypeToken constructor reads the type argument of this subclass, which is
        // why this class is not just a plain TypeToken.
        super();
        this.activity = personinfopostactivity;
    }
}
