/*
 * Runs AppUpdater's message codes on the handler's looper thread, turning each into a dialog,
 * toast, notification change, download start or install call.
 */
package com.tormeno.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler {
	
	final AppUpdater updater;
	
	UpdateHandler(AppUpdater updater) {
		super();
		this.updater = updater;
	}

	@Override
    public void handleMessage(Message msg) {
		super.handleMessage(msg);
    	
    	// Codes without a case, such as MSG_NONE, fall through and are ignored.
    	switch(msg.what) {
    	case AppUpdater.MSG_SHOW_DIALOG:
    		updater.showUpdateDialog();
    		break;
    		
    	case AppUpdater.MSG_NO_OP:
    		if (!updater.showSkipOption) {
    		}
    		break;
    		
    	case AppUpdater.MSG_START_DOWNLOAD:
    		Toast.makeText(AppUpdater.appContext, "升级文件开始下载",
    				Toast.LENGTH_SHORT).show();
    		// The notification must exist before startDownload, because progress messages update
    		// it.
    		updater.showDownloadNotification();
    		updater.startDownload();
    		break;
    		
    	case AppUpdater.MSG_DOWNLOAD_FAILED:
    		Toast.makeText(AppUpdater.appContext, "升级文件下载失败，请稍后重试！",
    				Toast.LENGTH_SHORT).show();
    		updater.notificationManager.cancel(0);
    		break;
    		
    	case AppUpdater.MSG_DOWNLOAD_DONE:
    		Toast.makeText(AppUpdater.appContext, "升级文件下载完成，开始安装新版本！", Toast.LENGTH_SHORT).show();
    		updater.notificationManager.cancel(0);
    		updater.installApk();
    		break;
    		
    	case AppUpdater.MSG_PROGRESS:
    		// obj must be an Integer percent; a null obj fails when unboxed.
    		updater.updateProgress((Integer)msg.obj);
    		break;
    		
    	case AppUpdater.MSG_TOAST:
    		Toast.makeText(AppUpdater.appContext, (String)msg.obj, Toast.LENGTH_SHORT).show();
    		break;
    	}
    }
}
