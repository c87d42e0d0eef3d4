/*
 * Handles a successful HTTP reply by parsing the body as JSON and filling the shared ApiResult. A
 * body whose "code" field is 200 becomes code 1 with the whole object attached. Any other value
 * becomes code 2 with that value as the status, plus the object and message when they are present.
 * The result then goes to VolleyRequester.handleResult. A body that is not valid JSON, or that
 * lacks an integer "code", ends as a failure with message "ParseError".
 */
package com.tormeno.android.net;

import com.android.volley.Response;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class JsonResponseListener implements Response.Listener<String> {
    final VolleyRequester owner;
    final int requestCode;
    final ApiResult<?> result;
    final ResultCallback callback;
    int code;

	JsonResponseListener(VolleyRequester owner, int requestCode, ApiResult<?> result, ResultCallback callback) {
		this.owner = owner;
		this.requestCode = requestCode;
		this.result = result;
        this.callback = callback;
        code = requestCode;
	}

	@Override
	public void onResponse(String response) {
		parseResponse(response);
	}

    public void parseResponse (String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (json != null) {
                // getInt throws JSONException when "code" is missing or not numeric, which sends
                // the reply to the catch branch below.
                if (json.getInt("code") == 200) {
                    result.setCode(1);
                    result.setJson(json);
                } else {
                    result.setCode(2);
                    result.setStatus(json.getInt("code"));
                    if (!json.isNull("data")) {
                        result.setJson(json);
                    }
                    if (!json.isNull("message")) {
                        result.setMessage(json.getString("message"));
                    }
                }
                owner.handleResult(code, result, response);
            }else{
                result.setCode(2);
                result.setMessage("ParseError");
                callback.onFailure(code,result);
                owner.dispatchResult(code, result);
            }
        } catch (JSONException e) {
            result.setCode(2);
            result.setMessage("ParseError");
            owner.dispatchResult(code, result);
        }
    }

}
