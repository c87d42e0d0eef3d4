/*
 * A string request whose form body is built from the map passed in: Volley calls getParams when
 * encoding the body, so the map's entries become the encoded fields.
 */
package com.tormeno.android.net;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class ParamStringRequest extends StringRequest {

    final VolleyRequester owner;
    final Map params;

    ParamStringRequest(VolleyRequester owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, Map params) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.params = params;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }
}
