/*
 * Runs on the worker thread started by AppUpdater.checkUpdate. It copies the download address from
 * the update info into the updater and sets the updater's file size. It then posts
 * MSG_START_DOWNLOAD, so the download begins on the handler's thread.
 */
package com.tormeno.util;

import android.util.Log;

import com.tormeno.android.bean.UpDateApkInfo;

class ApkUrlFetcher implements Runnable {
	
	final AppUpdater updater;
	
	final UpDateApkInfo info;
	
	ApkUrlFetcher(AppUpdater updater, UpDateApkInfo info) {
		this.updater = updater;
		this.info = info;
	}

	@Override
	public void run() {
		try {
					updater.fileSize = 30153147;
					Log.e("AppUpGradeTool","update_file_size="+ updater.fileSize);
					updater.apkUrl = info.getDownload();
					updater.postAction(AppUpdater.MSG_START_DOWNLOAD);
					Log.i("AppUpGradeTool", String.format(
						"update_file_url = %s", updater.apkUrl,
						updater.apkFileName));
				return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
