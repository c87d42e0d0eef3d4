package com.tormeno.android.api;

/**
 * <p>Description:RequestCallback </p>
 */
public interface ResultCallback {
    /**
     * Request the correct return
     * @param requestId Different request ID label of different requests for processing
     * @param result Return result object
     * @param <T> T Represents the data type returned by the request
     */
    <T> void onSuccess(int requestId, ApiResult<T> result);

    /**
     * Request error return
     * @param requestId Identifies the type of request returned
     * @param result Return result object
     * @param <T> T Represents the data type returned by the request
     */
    <T> void onFailure(int requestId, ApiResult<T> result);
}
