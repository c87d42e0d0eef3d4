/*
 * Uploads an avatar on a background thread and reports back to the Uploader's callback on the main
 * thread. doInBackground builds a form from the token and image path, posts it through
 * HttpClient2.postMultipart and folds the JsonResult into an ApiResult. onPostExecute then routes
 * that result to onSuccess or onFailure by its code.
 */
package com.tormeno.android.api;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.tormeno.android.net.HttpClient2;
import com.tormeno.android.net.JsonResult;

/**
 * <p>Description:头像上传任务 </p>
 */
class AvatarUploadTask extends AsyncTask<Object, Integer, Object> {
    final Uploader uploader;
    final String token ;
    final String imagePath ;
    final int requestId;

    AvatarUploadTask(Uploader uploader,String token,String imagePath, int requestId) {
        this.uploader = uploader;
        this.token = token ;
        this.imagePath = imagePath ;
        this.requestId = requestId;
    }

    /**
     * Never throws. A request exception, a null reply and a non-1 server code all produce a result
     * with code 0, and the first two also set status -8. The varargs from execute are ignored;
     * everything comes from the fields.
     */
    protected ApiResult<Object> doUploadAvatar(Object... objects) {
        ApiResult<Object> objectApiResult = new ApiResult<>();

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>() ;
        try {
			params.add(new BasicNameValuePair("token", token)) ;
			params.add(new BasicNameValuePair("imgFile", imagePath)) ;
		} catch (Exception e) {
		}
        
        JsonResult result = null;
		try {
			result = HttpClient2.postMultipart(uploader.context, "https://api.service.example/app/user/uploadAva", params) ;
		} catch (Exception e) {
			e.printStackTrace();
			objectApiResult.setStatus(-8);
			objectApiResult.setMessage(uploader.errorMessage(e));
			return objectApiResult;
		}
        if (result == null) {
            objectApiResult.setStatus(-8);
            objectApiResult.setMessage("服务器返回数据为空");
        } else if (result.getCode() == 1) {//表示成功
            objectApiResult.setCode(1);
            objectApiResult.setJson(result.getData());
            objectApiResult.getJson() ;
        } else {
            objectApiResult.setStatus(result.getState());
            objectApiResult.setMessage(result.getMessage());
        }

        return objectApiResult;
    }

    /**
     * Runs on the main thread. If no callback is set when the task finishes, the result is dropped
     * without notice.
     */
    protected void deliverResult(ApiResult<Object> apiResult) {
    	if (uploader.callback != null) {
            if (apiResult.getCode() == 1) {
                uploader.callback.onSuccess(requestId, apiResult);
            } else {
                uploader.callback.onFailure(requestId, apiResult);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return doUploadAvatar(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((ApiResult<Object>) result);
    }
}
