/*
 * Starts upload and form-post tasks, one AsyncTask per call, each tagged with the caller's
 * requestId so replies can be told apart in the callback.
 */
package com.tormeno.android.api;

import android.content.Context;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

import com.tormeno.android.R;

/**
 * <p>Description:上传文件 </p>
 */
public class Uploader extends BaseRequester {
    
    public Uploader(Context context) {
        super(context);
    }

    /**
     * Returns at once; the outcome arrives later on the callback set on this object.
     */
    public void uploadItem(int requestId, UploadItem uploadItem){
        new FileUploadTask(this, uploadItem, requestId).execute("");
    }
    
    public void uploadAvatar(int requestId, String token,String imgPath){
    	new AvatarUploadTask(this, token,imgPath, requestId).execute("");
    }
    
    public void postForm(int requestId, String url,ArrayList<NameValuePair> params){
    	new FormUploadTask(this, url,params, requestId).execute("");
    }

    /** The message for a request that threw: a timeout, no connection, or anything else. */
    String errorMessage(Exception e) {
        // InterruptedIOException is tested first because it is also an IOException. A
        // SocketTimeoutException gives TimeoutError, an UnknownHostException gives
        // NoConnectionError, and a non-IO error such as JSONException gives ParseError.
        return context.getString(e instanceof InterruptedIOException ? R.string.TimeoutError
                : e instanceof IOException ? R.string.NoConnectionError : R.string.ParseError);
    }
    
}
