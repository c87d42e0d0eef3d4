/*
 * Drives the in-app upgrade. checkUpdate starts an ApkUrlFetcher thread, which stores the apk
 * address here and posts MSG_START_DOWNLOAD to the UpdateHandler. The handler then calls back into
 * this class on its own thread to show the progress notification, start DownloadThread, update the
 * progress bar and finally launch the installer. State shared across these steps lives in
 * package-private fields such as apkUrl, apkPath, notification and notificationManager. So the
 * notification must be built before any progress update, and startDownload must set apkPath before
 * installApk runs.
 */
package com.tormeno.util;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.RemoteViews;

import com.tormeno.android.R;
import com.tormeno.android.bean.UpDateApkInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class AppUpdater {

	private static AppUpdater instance;

	/**
	 * Replaced on every getInstance call, so dialogs, toasts and the installer use the context of
	 * the most recent caller.
	 */
	static Context appContext;

	private final String logTag = "AppUpGradeTool";

	public static String updateFlag;
	String apkUrl; // 下载apk的地址

	private Notification notification;

	private String apkPath; // apk完整地址，包括路径和文件名
	
	String apkFileName = "shouru"; // 下载apk文件名称

	NotificationManager notificationManager;

	/**
	 * Overwritten by ApkUrlFetcher before the download starts.
	 */
	int fileSize = 46592000;

	/**
	 * Set by promptUpdate; together with the auto-check preference it decides whether the update
	 * dialog shows the skip checkbox.
	 */
	boolean showSkipOption = false; // 是否允许手工提示检查升级

	private AppUpdater() {
		// Do nothing
	}

	/**
	 * 单例模式
	 */
	public static AppUpdater getInstance(Context context) {
		if (instance == null) {
			instance = new AppUpdater();
		}
		appContext = context;

		return instance;
	}
	
	/**
	 * Hashes the whole file and returns the digest as lowercase hex, or null when f is not a
	 * regular file or anything fails. The hex comes from a positive BigInteger, so leading zero
	 * bytes are dropped: digest bytes 00 0A FF give "aff", not "000aff".
	 */
	public static String computeFileDigest(File f) {
		if (!f.isFile())
			return null;
		MessageDigest digest;
		int len;
		byte[] b = new byte[1024];
		try {
			digest = MessageDigest.getInstance("");
			// 将文件中的数据读入到字节数组中
			FileInputStream in = new FileInputStream(f);
			// The last read may return fewer than 1024 bytes, so only len bytes are fed to the
			// digest each time.
			while ((len = in.read(b, 0, 1024)) != -1)
				digest.update(b, 0, len);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// 将摘要转换成十六进制字符串
		return new BigInteger(1, digest.digest()).toString(16);
	}

	/**
	 * 更新下载状态提示
	 * 
	 * @param rate
	 */
	void updateProgress(int rate) {
		// rate is shown as a percent against a bar maximum of 100, so it should be 0 to 100.
		// Re-posting id 0 updates the notification built by showDownloadNotification, which must
		// have run first because it sets both fields used here.
		notification.contentView.setTextViewText(R.id.tv_update,
				"正在下载升级文件(" + rate + "%)");
		notification.contentView.setProgressBar(R.id.pg_update, 100, rate,
				false);
		notificationManager.notify(0, notification);
	}

	/**
	 * 通知下载状态
	 * 
	 * @param message
	 */
	void postMessage(int what, Object message) {
		Message msg = new Message();
		msg.what = what;
		msg.obj = message;
		// Callable from the fetch or download threads; the handler runs the message on the thread
		// whose looper it was created with.
		handler.sendMessage(msg);
	}

	/**
	 * 通知指定状态
	 * 
	 * @param what
	 */
	void postAction(int what) {
		Message msg = new Message();
		msg.what = what;
		handler.sendMessage(msg);
	}

	// Handler消息类型
	static final int MSG_NONE = 0;
	/**
	 * Codes handled by UpdateHandler; MSG_PROGRESS carries an Integer percent in obj and MSG_TOAST
	 * carries a String.
	 */
	static final int MSG_SHOW_DIALOG = 1;
	static final int MSG_NO_OP = 2;
	static final int MSG_START_DOWNLOAD = 3;
	static final int MSG_DOWNLOAD_FAILED = 4;
	static final int MSG_DOWNLOAD_DONE = 5;
	static final int MSG_PROGRESS = 6;
	static final int MSG_TOAST = 7;

	/**
	 * The no-argument Handler constructor binds to the looper of the thread that first calls
	 * getInstance. That thread therefore needs a looper, and it is where dialogs, toasts and
	 * notifications are handled.
	 */
	private Handler handler = new UpdateHandler(this);

	/**
	 * 在后台线程中读取apk下载地址并开始下载
	 */
	public void checkUpdate(UpDateApkInfo info) {
		Log.d(logTag, "checkUpdate()");
		// Each call starts its own fetch thread.
		new Thread(new ApkUrlFetcher(this, info)).start();
	}

	/**
	 * 显示更新提示
	 */
	final void showUpdateDialog() {
		PreferenceStore prefs = PreferenceStore.getInstance(appContext);
		// 读取是否自动检查更新的设置
		boolean auto_check = prefs.getBoolean("is_auto_check_update", true);
		final CheckBox cb = new CheckBox(appContext);
		cb.setText("");
		AlertDialog.Builder builder = new AlertDialog.Builder(appContext)
				.setIcon(R.drawable.ic_launcher)
				.setTitle("")
				.setMessage("有新版本，请选择是否更新！")
				.setCancelable(true)
				.setPositiveButton("", new ConfirmUpdateListener(this))
				.setNegativeButton("不更新，继续", new SkipUpdateListener(this, cb))
				.setOnCancelListener(null);
		// The skip checkbox appears only for a manual check (promptUpdate) while auto-check is
		// still on. When it is not added it can never be ticked, so SkipUpdateListener leaves the
		// preference unchanged.
		if (showSkipOption && auto_check) {
			builder.setView(cb);
		}
		builder.show();
	}

	/**
	 * 获取当前应用的版本名
	 */
	public String getVersionName() {
		// Fallback returned when the package lookup throws NameNotFoundException.
		String versionName = "1.0.0";
		try {
			// getPackageName()是当前应用的包名，0表示不需要额外信息
			versionName = appContext.getPackageManager().getPackageInfo(
					appContext.getPackageName(), 0).versionName;
			return versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

	/**
	 * 手动触发检查升级
	 */
	public void promptUpdate(UpDateApkInfo info) {
		// Set before the check so the dialog shown later can offer the skip checkbox.
		showSkipOption = true;
		checkUpdate(info);
	}

	/**
	 * 安装下载好的apk
	 */
	final void installApk() {
		chmodFile("", apkPath);
		Intent intent = new Intent();
		// 执行动作
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		// apkPath is set by startDownload, so installing only works after a download has been
		// started.
		Uri uri = Uri.fromFile(new File(apkPath));// 获取文件file的Uri
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		appContext.startActivity(intent);
	}
	
	/**
	 * 修改文件的权限
	 * 
	 * @param mode
	 * @param fullPath 文件完整路径
	 */
	public void chmodFile(String mode,String fullPath){   
        try {   
            // Runtime.exec splits this string on whitespace, so neither argument may contain
            // spaces. The process is started but not waited for.
            String command = "chmod " + mode + " " + fullPath;   
            Runtime runtime = Runtime.getRuntime();   
            runtime.exec(command);   
        } catch (IOException e) {   
            e.printStackTrace();   
        }   
    }   

	/**
	 * 下载接口
	 */
	final void startDownload() {
		Log.d("application", "downStatue: "+ AppUpdater.updateFlag);
		try {
			// The apk always goes to the app cache directory under apkFileName, so a new download
			// replaces any earlier one.
			apkPath = appContext.getCacheDir() + "/"
					+ apkFileName;
			File file = new File(apkPath);
			// An old file is deleted and recreated empty so the download starts from zero bytes.
			// If createNewFile throws, DownloadThread is never started.
			if (file.exists()) {
				file.delete();
				file.createNewFile();
			}
			new DownloadThread(this, apkUrl, 5, apkPath).start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 下载前显示提示
	 */
	final void showDownloadNotification() {
		notificationManager = (NotificationManager) appContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears every notification this app has posted before showing id 0, the id that
		// updateProgress and UpdateHandler later reuse.
		notificationManager.cancelAll();
		notification = new Notification();
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = "";
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		notification.defaults = Notification.DEFAULT_LIGHTS;
		RemoteViews views = new RemoteViews(appContext.getPackageName(),
				R.layout.notify_view);
		views.setTextViewText(R.id.tv_update,
				appContext.getResources().getString(R.string.now_downing_wimo_app_about));
		views.setProgressBar(R.id.pg_update, 100, 0, false);
		notification.contentView = views;
		Intent intent = new Intent();
		PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.contentIntent = contentIntent;
		notificationManager.notify(0, notification);
	}

	/**
	 * Only the off case acts: a non-empty flag other than "1" becomes "1", so "0" becomes "1". A
	 * null, empty or "1" flag stays as it is, and on=true changes nothing.
	 */
	public void markUpdateFlag(boolean on) {
		if (!on) {
			if (!TextUtils.isEmpty(updateFlag) && !updateFlag.equals("1")) {
				updateFlag = "1";
			} 
		}
	}

}
