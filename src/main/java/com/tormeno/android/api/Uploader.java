package com.tormeno.android.api;

import android.content.Context;

import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * <p>Description:上传文件 </p>
 */
public class Uploader extends BaseRequester {
    
    public Uploader(Context context) {
        super(context);
    }

    public void uploadItem(int requestId, UploadItem uploadItem){
        new FileUploadTask(this, uploadItem, requestId).execute("");
    }
    
    public void uploadAvatar(int requestId, String token,String imgPath){
    	new AvatarUploadTask(this, token,imgPath, requestId).execute("");
    }
    
    public void postForm(int requestId, String url,ArrayList<NameValuePair> params){
    	new FormUploadTask(this, url,params, requestId).execute("");
    }
    
}
