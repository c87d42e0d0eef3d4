/*
 * Base setup for the chat SDK. The constructor records the newest instance for getInstance. init
 * runs once per successful call: it sets the context, creates the provider with a default fallback
 * and checks that it runs in the main app process. It then sets the app key, starts the SDK and
 * applies the options and connection listener. Logout goes through LogoutCallback, which clears
 * the user name before notifying the caller. The connection hooks do nothing unless a subclass
 * overrides them.
 */
package com.tormeno.android.helpdesk.chat;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatConfig;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;

import java.util.Iterator;

/**
 * The base class for chat SDK setup. Subclasses supply the provider and listeners, and init wires
 * them in.
 */
public abstract class ChatSdkHelper {
	private static ChatSdkHelper instance = null;
	protected Context context = null;
	protected BaseChatProvider provider = null;
	protected EMConnectionListener connectionListener = null;
	protected String appName = null;
	protected String userName = null;
	
	private boolean initialized = false;
	
	public ChatSdkHelper() {
		super();
		// Each construction overwrites the static, so getInstance returns the most recently built
		// helper, or null before any.
		instance = this;
	}

	/**
	 * Walks the running processes looking for the given pid and returns that entry's process name,
	 * or null when no entry qualifies.
	 */
	private String getProcessName(int pid) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		Iterator<ActivityManager.RunningAppProcessInfo> iterator = activityManager.getRunningAppProcesses().iterator();
		PackageManager packageManager = context.getPackageManager();
		do {
			if (!iterator.hasNext()) {
				return null;
			}
			ActivityManager.RunningAppProcessInfo runningAppProcessInfo = iterator.next();
			try {
				if (runningAppProcessInfo.pid != pid) {
					continue;
				}
				// getApplicationInfo throws when the process name is not an installed package
				// name; the catch then skips that entry, so only such names can be returned.
				CharSequence label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(runningAppProcessInfo.processName, PackageManager.GET_META_DATA));
				return runningAppProcessInfo.processName;
			} catch (Exception e) {
				continue;
			}
		} while (true);
	}

	public static ChatSdkHelper getInstance() {
		return instance;
	}

	/**
	 * Reads every option from the provider, so it must run only after init has assigned one.
	 */
	protected void initOptions() {
		Log.d("HXSDKHelper", "init HuanXin Options");

		EMChatOptions chatOptions = EMChatManager.getInstance().getChatOptions();
		chatOptions.setAcceptInvitationAlways(provider.isAcceptInvitationAlways());
		chatOptions.setUseRoster(provider.isUseRoster());
		chatOptions.setNotifyBySoundAndVibrate(provider.isMessageNotifyEnabled());
		chatOptions.setNoticeBySound(provider.isSoundEnabled());
		chatOptions.setNoticedByVibrate(provider.isVibrateEnabled());
		chatOptions.setUseSpeaker(provider.isSpeakerEnabled());
		chatOptions.setRequireAck(provider.isRequireAck());
		chatOptions.setRequireDeliveryAck(provider.isRequireDeliveryAck());
		chatOptions.setOnNotificationClickListener(createNotificationClickListener());
		chatOptions.setNotifyText(createNotifyListener());
	}

	protected void onConflict() {
	}

	protected void onAccountRemoved() {
	}

	protected void onDisconnected(int error) {
	}

	protected void onConnected() {	
	}

	public void logout(EMCallBack callback) {
		EMChatManager.getInstance().logout(new LogoutCallback(this, callback));
	}

	public void setUserName(String userName) {
		// The name is kept only when the provider reports success; DefaultChatProvider always
		// does, even for null.
		if (provider.saveUserName(userName)) {
			this.userName = userName;
		}
	}

	/**
	 * Synchronized and guarded by initialized. After a true return, later calls return true at
	 * once; a false return leaves the flag unset, so a later call runs everything again.
	 */
	public synchronized boolean init(Context appContext) {
		if (initialized) {
			return true;
		}

		context = appContext;
		provider = createProvider();
		// A subclass may return null, in which case the default provider is used.
		if (provider == null) {
			provider = new DefaultChatProvider(context);
		}
		
		String processName = getProcessName(android.os.Process.myPid());
		Log.d("HXSDKHelper", "process app name : " + processName);
		// Only a process whose name matches the app package, ignoring case, proceeds. Any other
		// process, or a failed lookup, returns false before the SDK is started, although context
		// and provider are already set.
		if (processName == null || !processName.equalsIgnoreCase("com.tormeno.android")) {
			Log.e("HXSDKHelper", "enter the service process!");
			return false;
		}

		SharedPreferences valueSharedPreferences =appContext.getSharedPreferences("customerappkey", Context.MODE_PRIVATE);
		// Falls back to the literal default when no key is stored under "customerappkey".
		String appkey=valueSharedPreferences.getString("customerappkey",
				"YOUR_ORG#YOUR_APP");
		EMChatConfig.getInstance().setAppKey(appkey);
		EMChat.getInstance().init(appContext);
		if (provider.isDebugMode()) {
			EMChat.getInstance().setDebugMode(true);
		}
		Log.d("HXSDKHelper", "initialize EMChat SDK");

		// initOptions reads the provider and the subclass listeners, so both must exist by this
		// point.
		initOptions();
		registerConnectionListener();
		
		initialized = true;
		return true;
	}

	protected OnMessageNotifyListener createNotifyListener() {
		return null;
	}

	protected OnNotificationClickListener createNotificationClickListener() {
		return null;
	}

	protected void registerConnectionListener() {
		Log.d("HXSDKHelper", "init listener");
		connectionListener = new ChatConnectionListener(this);
		EMChatManager.getInstance().addConnectionListener(connectionListener);

	}

	protected abstract BaseChatProvider createProvider();
	
	/**
	 * Returns "zp" when no "name" entry is stored.
	 */
	public String getSavedName() {
		// Needs the context set by init; called earlier, context is null.
		SharedPreferences s = this.context.getSharedPreferences("shared",Context.MODE_PRIVATE);
		return s.getString("name", "zp");
	}

}
