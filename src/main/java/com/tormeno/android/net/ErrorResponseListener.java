/*
 * Turns a failed Volley request into a failed ApiResult. It marks the result with code 2, picks a
 * negative status and a localized message from the error's class, and hands the result back to the
 * owning VolleyRequester through dispatchResult, which routes it to the callback's failure path.
 */
package com.tormeno.android.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.tormeno.android.R;
import com.tormeno.android.SecurityApp;
import com.tormeno.android.api.ApiResult;

class ErrorResponseListener implements Response.ErrorListener {
    final VolleyRequester owner;
    final int requestCode;
    final ApiResult<?> result;
    int code;

	ErrorResponseListener(VolleyRequester owner, int requestCode, ApiResult<?> result) {
		this.owner = owner;
		this.requestCode = requestCode;
		this.result = result;
        code = requestCode;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		result.setCode(2);
		// Default status for any error class not matched below; such errors keep this status and
		// get no message.
		result.setStatus(-9999);
		if (error instanceof ServerError) {
			result.setStatus(-9998);
			result.setMessage(SecurityApp.getAppContext().getResources().getString(R.string.ServerError));
		} else if (error instanceof TimeoutError) {
			result.setStatus(-9990);
			result.setMessage(SecurityApp.getAppContext().getResources().getString(R.string.TimeoutError));
		} else if (error instanceof ParseError) {
			result.setStatus(-9996);
			result.setMessage(SecurityApp.getAppContext().getResources().getString(R.string.ParseError));
		} else if (error instanceof NoConnectionError) {
			result.setStatus(-9989);
			result.setMessage(SecurityApp.getAppContext().getResources().getString(R.string.NoConnectionError));
		} else if (error instanceof NetworkError) {
			result.setStatus(-9994);
			result.setMessage(SecurityApp.getAppContext().getResources().getString(R.string.not_network));
		} else if (error instanceof AuthFailureError) {
			result.setStatus(-9993);
			result.setMessage(SecurityApp.getAppContext().getResources().getString(R.string.AuthFailureError));
		}
		owner.dispatchResult(code, result);
	}

}
