/*
 * Gson TypeToken subclass that keeps the List<AreaRegion> generic type for deserialization in
 * PayAreaResultCallback.
 */
package com.tormeno.android.ui.list;

import com.tormeno.android.bean.AreaRegion;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PayAreaRegionListToken extends TypeToken<List<AreaRegion>> {
    final PayAreaResultCallback callback;

    PayAreaRegionListToken(PayAreaResultCallback callback) {
        super();
        this.callback = callback;
    }
}
