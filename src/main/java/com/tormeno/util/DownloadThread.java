package com.tormeno.util;

import com.tormeno.android.url.UrlConfig;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载升级 apk 到 path，通过 AppUpdater 的 handler 通知：6 进度(每 step%)，5 完成，7 提示文字，4 失败。
 */
class DownloadThread extends Thread {
	final AppUpdater updater;
	final String url;
	final int step;
	final String path;

	DownloadThread(AppUpdater updater, String url, int step, String path) {
		this.updater = updater;
		this.url = url;
		this.step = step;
		this.path = path;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(UrlConfig.resolve(url)).openConnection();
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(40 * 1000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				updater.postMessage(AppUpdater.MSG_TOAST, "下载地址无效(" + conn.getResponseCode() + ")");
				updater.postAction(AppUpdater.MSG_DOWNLOAD_FAILED);
				return;
			}
			long total = conn.getContentLength() > 0 ? conn.getContentLength() : updater.fileSize;
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(path);
			byte[] buffer = new byte[8192];
			long done = 0;
			int lastRate = 0;
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				done += len;
				int rate = (int) Math.min(100, done * 100 / total);
				if (rate >= lastRate + step) {
					lastRate = rate;
					updater.postMessage(AppUpdater.MSG_PROGRESS, rate);
				}
			}
			out.close();
			in.close();
			conn.disconnect();
			updater.postAction(AppUpdater.MSG_DOWNLOAD_DONE);
		} catch (Exception e) {
			e.printStackTrace();
			updater.postAction(AppUpdater.MSG_DOWNLOAD_FAILED);
		}
	}
}
