/*
 * Posts a caller-built form to a caller-given URL on a background thread and reports to the
 * Uploader's callback on the main thread. It uses the same code and status mapping as the other
 * upload tasks.
 */
package com.tormeno.android.api;

import android.os.AsyncTask;

import java.util.ArrayList;

import com.tormeno.android.net.HttpClient2;
import com.tormeno.android.net.JsonResult;

/**
 * <p>Description:表单提交 </p>
 */
class FormUploadTask extends AsyncTask<Object, Integer, Object> {
    final Uploader uploader;
    final String url;
    final ArrayList params ;
    final int requestId;

    FormUploadTask(Uploader uploader, String url, ArrayList params, int requestId) {
        this.uploader = uploader;
        this.url = url ;
        this.params = params ;
        this.requestId = requestId;
    }

    /**
     * Exceptions and a null reply yield status -8 with code 0; the varargs from execute are
     * ignored.
     */
    protected ApiResult<Object> doPostForm(Object... objects) {
        ApiResult<Object> apiResult = new ApiResult<>();
        
        JsonResult result = null;
		try {
			result = HttpClient2.post(uploader.context, url, params) ;
		} catch (Exception e) {
			e.printStackTrace();
			apiResult.setStatus(-8);
			apiResult.setMessage(uploader.errorMessage(e));
			return apiResult;
		}
		
		if(result == null){
			apiResult.setStatus(-8);
			apiResult.setMessage("服务器返回数据为空");
		}else if (result.getCode() == 1) {//表示成功
            apiResult.setCode(1);
            apiResult.setJson(result.getData());
        } else {
            apiResult.setStatus(result.getState());
            apiResult.setMessage(result.getMessage());
            // Unlike the file and avatar tasks, a rejected post also keeps the server's data, so
            // onFailure can read the error payload through getData.
            apiResult.setData(result.getData());
        }

        return apiResult;
    }

    /**
     * With no callback set at completion, the result is discarded.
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
        return doPostForm(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((ApiResult<Object>) result);
    }
}
