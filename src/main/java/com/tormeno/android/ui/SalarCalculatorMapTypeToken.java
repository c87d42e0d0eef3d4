/*
 * Captures the generic type HashMap of String to String so Gson can build that map from JSON.
 */
package com.tormeno.android.ui;

import java.util.HashMap;

class SalarCalculatorMapTypeToken extends com.google.gson.reflect.TypeToken<HashMap<String, String>> {
    final SalarCalculatorCallback owner;

    SalarCalculatorMapTypeToken(SalarCalculatorCallback owner) {
        this.owner=owner;
    }
}
