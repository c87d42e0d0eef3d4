/*
 * Holds the Context and ResultCallback that a requester's tasks read directly.
 */
package com.tormeno.android.api;

import android.content.Context;

/**
 * <p>Description:负责和服务器打交道 </p>
 */
public abstract class BaseRequester {
    /**
     * Request the callback object, the value of the callback object
     */
    protected ResultCallback callback;

    protected Context context;
    public BaseRequester(Context context){
        this.context = context;
    };

    /**
     * Set the request callback
     *
     * @param callback
     */
    public void setCallback(ResultCallback callback) {
        // Tasks read callback only when they finish, so a callback set after starting still
        // receives results.
        this.callback = callback;
    }
    
}
