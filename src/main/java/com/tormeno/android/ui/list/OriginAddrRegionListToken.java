/*
 * Gson TypeToken subclass. Being a subclass keeps the List<AreaRegion> generic type for
 * deserialization in OriginAddrResultCallback.
 */
package com.tormeno.android.ui.list;

import com.tormeno.android.bean.AreaRegion;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class OriginAddrRegionListToken extends TypeToken<List<AreaRegion>> {
    final OriginAddrResultCallback callback;

    OriginAddrRegionListToken(OriginAddrResultCallback callback) {
        super();
        this.callback = callback;
    }
}
