/*
 * Uploads one UploadItem on a background thread and reports to the Uploader's callback on the main
 * thread. The request goes through HttpClient2.upload with an access-token form field plus a files
 * pair built from the item's remote name. The reply becomes an ApiResult whose data is always the
 * item itself, so the callback can tell which upload finished.
 */
package com.tormeno.android.api;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.tormeno.android.net.HttpClient2;
import com.tormeno.android.net.JsonResult;

/**
 * <p>Description:文件上传任务 </p>
 */
class FileUploadTask extends AsyncTask<Object, Integer, Object> {
    final Uploader uploader;
    final UploadItem item;
    final int requestId;

    FileUploadTask(Uploader uploader, UploadItem item, int requestId) {
        this.uploader = uploader;
        this.item = item;
        this.requestId = requestId;
    }

    /**
     * Never throws. An exception or a null reply gives status -8 with code 0, a non-1 code copies
     * the server's state and message, and code 1 marks success.
     */
    protected ApiResult<Object> doUploadFile(Object... objects) {
    	List<NameValuePair> params = new ArrayList<NameValuePair>() ;
        try {
			params.add(new BasicNameValuePair("accessToken", "YOUR_ACCESS_TOKEN")) ;
		} catch (Exception e) {
		}
        
        JsonResult result = null;
		try {
			result = HttpClient2.upload(uploader.context, "https://upload.example/file/upload", params, new BasicNameValuePair("files", item.getRemoteName())) ;
		} catch (Exception e) {
			e.printStackTrace();
			// Built separately here so that even a failed request carries the item as data.
			ApiResult<Object> failed = new ApiResult<>();
			failed.setData(item);
			failed.setStatus(-8);
			failed.setMessage(uploader.errorMessage(e));
			return failed;
		}
		
		ApiResult<Object> objectApiResult = new ApiResult<>();
		objectApiResult.setData(item);

        if (result == null) {
            objectApiResult.setStatus(-8);
            objectApiResult.setMessage("服务器返回数据为空");
        } else if (result.getCode() == 1) {//表示成功
            objectApiResult.setCode(1);
            objectApiResult.setJson(result.getData());
            
            JSONObject jo =  objectApiResult.getJson() ;
            // A reply without a data key only prints the JSONException; the result is still
            // delivered as a success.
            if (jo != null) {
                try {
                    // the returned token is read but kept out of the log
                    jo.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            
        } else {
            objectApiResult.setStatus(result.getState());
            objectApiResult.setMessage(result.getMessage());
        }

        return objectApiResult;
    }

    /**
     * If callback is null when the task finishes, nothing is reported.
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
        return doUploadFile(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((ApiResult<Object>) result);
    }
}
