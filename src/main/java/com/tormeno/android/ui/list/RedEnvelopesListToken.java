package com.tormeno.android.ui.list;

import com.tormeno.android.bean.RedEnvelopes;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Lets Gson read List<RedEnvelopes> as a generic type at runtime.
 */
class RedEnvelopesListToken extends TypeToken<List<RedEnvelopes>> {
    final RedEnvelopesResultCallback callback;

    RedEnvelopesListToken(RedEnvelopesResultCallback callback) {
        super();
        this.callback = callback;
    }
}
