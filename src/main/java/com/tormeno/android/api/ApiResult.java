/*
 * Carries the outcome of one request from a background task to a ResultCallback. The tasks set
 * code to 1 only on success and leave it 0 otherwise, so callers branch on getCode. Status then
 * holds -8 for a local failure or the server's state, message holds a readable reason, and json or
 * data holds the payload. Setters do no checking.
 */
package com.tormeno.android.api;

import java.util.Map;

import org.json.JSONObject;

/**
 * Can specify different types of data
 * <code>Object</code>, for example, etc
 * @param <T>
 */

public class ApiResult<T> {
    /**
     * Api return code
     */
    private int code ;
    /**
     * This is the parsed body of a successful reply; the tasks leave it null on failure.
     */
    private JSONObject json ;
    
    /**
     * operation status
     */
    private int status = 0 ;


    public Object getData() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setMessage(String msg) {
		this.message = msg;
	}

	/**
     * Request the header information
     */
    private Map<String, String> headers ;

    /**
     * Return data
     */
    private Object data;

    /**
     * The status of remarks
     */
    private String message = "" ;

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public int getCode() {
        return code;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public JSONObject getJson() {
        return json;
    }
    
}
