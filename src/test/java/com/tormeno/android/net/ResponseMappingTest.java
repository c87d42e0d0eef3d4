/*
 * Feeds server bodies and Volley errors straight into JsonResponseListener and
 * ErrorResponseListener, with no network, and checks the ApiResult they fill and the callback
 * branch they choose. Each helper first registers request 7 with the VolleyRequester and then
 * builds the listener with that same id and the shared result, so the listener finds a pending
 * request to answer. The callback writes success and delivered, which the assertions then read.
 * One Uploader test shows the form-post path failing to connect.
 */
package com.tormeno.android.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.tormeno.android.AppTestSupport;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.api.Uploader;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How server answers and Volley errors become the ApiResult that every screen's callback reads. */
@RunWith(RobolectricTestRunner.class)
public class ResponseMappingTest {

    /**
     * Shared across helper calls within a test; each call resets its headers but not its code,
     * status or message.
     */
    private final ApiResult<Object> result = new ApiResult<>();
    private ApiResult<?> delivered;
    private boolean success;
    private VolleyRequester requester;

    /**
     * Records which branch ran and which result it was given, so tests can check the branch and
     * that the same ApiResult instance was delivered.
     */
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public <T> void onSuccess(int requestId, ApiResult<T> r) {
            success = true;
            delivered = r;
        }

        @Override
        public <T> void onFailure(int requestId, ApiResult<T> r) {
            success = false;
            delivered = r;
        }
    };

    @Before
    public void setUp() {
        AppTestSupport.useWifi();
        requester = new VolleyRequester();
    }

    private void answer(String body) {
        result.setHeaders(new HashMap<String, String>());
        requester.sendRequest(7, "http://127.0.0.1:9/none", callback, new HashMap<String, String>());
        new JsonResponseListener(requester, 7, result, callback).onResponse(body);
    }

    private void fail(VolleyError error) {
        result.setHeaders(new HashMap<String, String>());
        requester.sendRequest(7, "http://127.0.0.1:9/none", callback, new HashMap<String, String>());
        new ErrorResponseListener(requester, 7, result).onErrorResponse(error);
    }

    @Test
    public void code200IsSuccessWithTheWholeBody() throws Exception {
        answer("{\"code\":200,\"message\":\"ok\",\"data\":{\"a\":1}}");
        assertEquals(true, success);
        assertSame(result, delivered);
        // A body code of 200 maps to getCode 1, and the whole parsed body stays available through
        // getJson.
        assertEquals(1, result.getCode());
        assertEquals(1, result.getJson().getJSONObject("data").getInt("a"));
    }

    @Test
    public void otherCodesAreFailuresCarryingStatusAndMessage() {
        answer("{\"code\":4002,\"message\":\"token expired\"}");
        assertEquals(false, success);
        // Any other body code maps to getCode 2; the body's code goes to getStatus and its message
        // to getMessage, and no JSON is kept.
        assertEquals(2, result.getCode());
        assertEquals(4002, result.getStatus());
        assertEquals("token expired", result.getMessage());
        assertNull(result.getJson());
    }

    @Test
    public void aBodyThatIsNotJsonIsAParseError() {
        answer("<html>502</html>");
        assertEquals(false, success);
        // The body cannot be parsed, so the failure branch runs with the fixed message ParseError.
        assertEquals("ParseError", result.getMessage());
    }

    @Test
    public void volleyErrorsMapToTheirStatusCodes() {
        fail(new TimeoutError());
        assertEquals(-9990, result.getStatus());
        assertEquals("请求超时，请稍后再试", result.getMessage());
        // The same result object is filled again here, so this assertion shows the status is
        // overwritten rather than left over from the timeout.
        fail(new NoConnectionError());
        assertEquals(-9989, result.getStatus());
        // A fresh result ensures that -9999 comes from mapping the plain VolleyError and not from
        // an earlier call.
        ApiResult<Object> other = new ApiResult<>();
        other.setHeaders(new HashMap<String, String>());
        new ErrorResponseListener(requester, 7, other).onErrorResponse(new VolleyError("other"));
        assertEquals(-9999, other.getStatus());
    }

    @Test
    public void aFormPostThatCannotConnectSaysSo() {
        Uploader uploader = new Uploader(RuntimeEnvironment.getApplication());
        uploader.setCallback(callback);
        uploader.postForm(7, "http://127.0.0.1:9/none", new ArrayList<NameValuePair>());
        // The upload finishes asynchronously, so the test waits until the callback has delivered a
        // result.
        AppTestSupport.waitFor(() -> delivered != null);
        assertEquals(false, success);
        assertEquals("无法连接服务器，请检查网络", delivered.getMessage());
    }
}
