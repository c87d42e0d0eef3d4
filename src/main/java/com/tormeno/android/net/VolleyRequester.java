/*
 * Sends form-encoded POST requests through one process-wide Volley queue and reports each outcome
 * to a ResultCallback. sendRequest builds the field map, wires a JsonResponseListener and an
 * ErrorResponseListener around a fresh ApiResult, and queues the request. Both listeners end in
 * handleResult, which calls onSuccess when the result code is 1 and onFailure otherwise. The
 * callback and url are instance fields that each sendRequest overwrites, so replies to earlier
 * requests on the same instance reach the latest callback.
 */
package com.tormeno.android.net;

import android.util.Log;
import android.webkit.WebView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.tormeno.android.SecurityApp;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.url.UrlConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class VolleyRequester {

    private static final RequestQueue requestQueue;
    private ResultCallback callback;
    private String url;

    static {
        // Built once when the class loads, so the network type and version in the user agent
        // reflect that moment and do not track later changes.
        final String userAgent = buildUserAgent();
        requestQueue = Volley.newRequestQueue(SecurityApp.appContext, new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                HttpURLConnection connection = super.createConnection(url);
                // Every connection opened by the queue carries this same User-Agent in place of
                // the default one.
                connection.setRequestProperty("User-Agent", userAgent);
                return connection;
            }
        });
    }

    /**
     * WebView user agent followed by " MD5/" (16 characters of the device id),
     * " version/" (app version) and " netType/" (WIFI, 2G, 3G, 4G or UNKNOWN).
     */
    public static String buildUserAgent() {
        String userAgent = new WebView(SecurityApp.appContext).getSettings().getUserAgentString();
        String udid = DeviceIdentity.getDeviceId(SecurityApp.appContext);
        // Colons and spaces are removed, then the 16 characters after the first "=" are kept. With
        // no "=", indexOf gives -1, so the first 16 characters are used. The id must be long
        // enough, or substring throws.
        udid = udid.replace(":", "").replace(" ", "");
        udid = udid.substring(udid.indexOf("=") + 1, udid.indexOf("=") + 17);
        String netType = NetUtils.getNetworkType(SecurityApp.appContext);
        String version = NetUtils.getAppVersion();
        String delimiter = " MD5/";
        String delimiter1 = " version/";
        String delimiter2 = " netType/";
        StringBuilder ua = new StringBuilder();
        ua.append(userAgent + delimiter + udid + delimiter1 + version + delimiter2 + netType);

        return ua.toString();
    }

    public VolleyRequester() {
    }

    final void dispatchResult(int requestCode, final ApiResult<?> result) {
        // Error paths have no raw body, so the response argument is null.
        handleResult(requestCode, result, null);
    }

    final void handleResult(final int requestCode, final ApiResult<?> result, String response) {
        if (result.getCode() == 1) {
            if (callback != null) callback.onSuccess(requestCode, result);
        } else {
            if (callback != null) callback.onFailure(requestCode, result);
            // Failures are logged with the url last sent by this instance, which may belong to a
            // later request than the one that failed.
            Log.e("NetVolley", "START ---- " + url + " ---- requestCode = " + requestCode + " --- START");
            for (String s : result.getHeaders().keySet()) {
                String str = result.getHeaders().get(s);
            }

        }
    }

    public void sendRequest(int requestCode, String url, ResultCallback callback, Map<String, String> headers) {
        this.callback = callback;
        this.url = url;
        ApiResult<?> result = new ApiResult<>();
        Map<String, String> fields = new HashMap<>();
        if (headers != null) {
            result.setHeaders(headers);
            for (String key : headers.keySet()) {
                String value;
                value = headers.get(key);
                try {
                    if ("access_token".equals(key)) {
                        fields.put(key, value);
                    } else {
                        fields.put(key, value);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // A millisecond timestamp is added to every request.
            fields.put("t", "" + System.currentTimeMillis());
            // Requests to the login URL leave out the platform and version fields; all other
            // requests get them.
            if (!url.equals("https://api.service.example/app/user/login")) {
                fields.put("platform", "A");
                fields.put("version", NetUtils.getAppVersion());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        Response.Listener<String> listener = new JsonResponseListener(this, requestCode, result, callback);
        Response.ErrorListener errorListener = new ErrorResponseListener(this, requestCode, result);

        StringRequest request = new ParamStringRequest(this, Request.Method.POST, UrlConfig.resolve(url), listener, errorListener, fields);
        // A 20-second timeout with zero retries, so a slow reply surfaces as a TimeoutError
        // through ErrorResponseListener and is not resent.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0F));
        requestQueue.add(request);
    }


}
