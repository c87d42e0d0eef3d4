// Stand-in for the Easemob chat SDK 2.x (com.easemob.chat.EMChatManager), which is not published on Maven Central.
// It carries a small chat server inside this JVM: accounts, who is logged in here, and for every account its
// conversations (keyed by the peer's name) with their messages and unread counts. A message that reaches the
// logged-in account is announced with the ordered new-message broadcast; when no receiver of the app aborts it,
// the SDK's own notification is posted through the OnMessageNotifyListener and OnNotificationClickListener set in
// EMChatOptions. Tests: deliverTextMessage(from, text) makes the server deliver a text message to the logged-in
// account; reset() empties the server.
package com.easemob.chat;

import android.app.ActivityThread;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();
	static final int NOTIFY_ID = 341;
	final Map<String, String> accounts = new HashMap<String, String>();
	final Map<String, Map<String, EMConversation>> stores = new HashMap<String, Map<String, EMConversation>>();
	final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
	final EMChatOptions options = new EMChatOptions();
	volatile String currentUser;
	private Context notifierContext;

	public static EMChatManager getInstance() {
		return instance;
	}

	/** The running application (the one a test runs in), else the context given to EMChat.init. */
	static Context context() {
		Context app = ActivityThread.currentApplication();
		return app != null ? app : EMChat.getInstance().context;
	}

	public EMChatOptions getChatOptions() {
		return options;
	}

	public void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public String getNewMessageBroadcastAction() {
		return "easemob.newmsg." + (context() == null ? "" : context().getPackageName());
	}

	public String getIncomingVoiceCallBroadcastAction() {
		return "easemob.incomingvoicecall.invite." + (context() == null ? "" : context().getPackageName());
	}

	public synchronized void createAccountOnServer(String userName, String password) throws Exception {
		if (accounts.containsKey(userName))
			throw new Exception("user already exists: " + userName);
		accounts.put(userName, password);
	}

	/**
	 * Runs and calls back on the caller's thread before returning, unlike the SDK, which logs in
	 * in the background.
	 */
	public void login(String userName, String password, EMCallBack callback) {
		synchronized (this) {
			String stored = accounts.get(userName);
			if (stored == null || !stored.equals(password)) {
				callback.onError(-1005, "invalid user or password");
				return;
			}
			currentUser = userName;
		}
		for (EMConnectionListener listener : connectionListeners)
			listener.onConnected();
		callback.onSuccess();
	}

	public void logout(EMCallBack callback) {
		currentUser = null;
		if (callback != null)
			callback.onSuccess();
	}

	/** Conversations live in the server's store, so there is nothing to read in. */
	public void loadAllConversations() {
	}

	synchronized Map<String, EMConversation> store(String user) {
		String key = user == null ? "" : user;
		Map<String, EMConversation> store = stores.get(key);
		if (store == null)
			stores.put(key, store = new HashMap<String, EMConversation>());
		return store;
	}

	public synchronized EMConversation getConversation(String userName) {
		Map<String, EMConversation> store = store(currentUser);
		EMConversation conversation = store.get(userName);
		if (conversation == null)
			store.put(userName, conversation = new EMConversation(userName));
		return conversation;
	}

	public synchronized EMMessage getMessage(String msgId) {
		for (EMConversation conversation : store(currentUser).values())
			for (EMMessage message : conversation.messages)
				if (message.msgId.equals(msgId))
					return message;
		return null;
	}

	/** Sends from the logged-in account; the server hands a copy to the receiver's store. */
	public synchronized void sendMessage(EMMessage message) throws Exception {
		message.from = currentUser;
		getConversation(message.to).messages.add(message);
		if (currentUser == null) {
			message.status = EMMessage.Status.FAIL;
			throw new Exception("not logged in");
		}
		message.status = EMMessage.Status.SUCCESS;
		EMMessage copy = new EMMessage(message.type, EMMessage.Direct.RECEIVE);
		copy.body = message.body;
		copy.from = message.from;
		copy.to = message.to;
		copy.msgId = message.msgId;
		copy.msgTime = message.msgTime;
		deliver(copy);
	}

	/** Test entry: the server delivers a text message from the given account to the logged-in account. */
	public void deliverTextMessage(String from, String text) {
		EMMessage message = new EMMessage(EMMessage.Type.TXT, EMMessage.Direct.RECEIVE);
		message.body = new TextMessageBody(text);
		message.from = from;
		message.to = currentUser;
		deliver(message);
	}

	/** Test entry: empties the server (accounts, messages) and logs out. */
	public synchronized void reset() {
		accounts.clear();
		stores.clear();
		currentUser = null;
	}

	synchronized void deliver(EMMessage message) {
		message.status = EMMessage.Status.SUCCESS;
		Map<String, EMConversation> store = store(message.to);
		EMConversation conversation = store.get(message.from);
		if (conversation == null)
			store.put(message.from, conversation = new EMConversation(message.from));
		conversation.messages.add(message);
		conversation.unread++;
		Context context = context();
		if (context == null || message.to == null || !message.to.equals(currentUser))
			return;
		if (notifierContext != context) {
			IntentFilter filter = new IntentFilter(getNewMessageBroadcastAction());
			filter.setPriority(-1);
			context.registerReceiver(new DefaultNotifier(), filter);
			notifierContext = context;
		}
		Intent intent = new Intent(getNewMessageBroadcastAction());
		intent.putExtra("msgid", message.msgId);
		intent.putExtra("from", message.from);
		intent.putExtra("type", message.type.ordinal());
		context.sendOrderedBroadcast(intent, null);
	}

	public void ackMessageRead(String from, String msgId) throws Exception {
		if (currentUser == null)
			throw new Exception("not logged in");
		EMConversation conversation = store(from).get(currentUser);
		if (conversation != null)
			for (EMMessage message : conversation.messages)
				if (message.msgId.equals(msgId))
					message.isAcked = true;
	}

	/** Attachments stay in local files in this stand-in, so there is nothing to download again. */
	public void asyncFetchMessage(EMMessage message) {
	}

	/** The SDK's own notification, reached only when no receiver of the app aborted the new-message broadcast. */
	static class DefaultNotifier extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			EMChatManager manager = getInstance();
			EMChatOptions options = manager.options;
			EMMessage message = manager.getMessage(intent.getStringExtra("msgid"));
			if (message == null || !options.notifyBySoundAndVibrate)
				return;
			int users = 0, unread = 0;
			for (EMConversation conversation : manager.store(manager.currentUser).values())
				if (conversation.unread > 0) {
					users++;
					unread += conversation.unread;
				}
			OnMessageNotifyListener listener = options.notifyListener;
			String ticker = listener == null ? null : listener.onNewMessageNotify(message);
			String content = listener == null ? null : listener.onLatestMessageNotify(message, users, unread);
			String title = listener == null ? null : listener.onSetNotificationTitle(message);
			int icon = listener == null ? 0 : listener.onSetSmallIcon(message);
			Intent click = options.clickListener == null ? null : options.clickListener.onNotificationClick(message);
			if (click == null)
				click = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Notification.Builder builder = new Notification.Builder(context)
					.setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
					.setContentTitle(title != null ? title : context.getPackageManager().getApplicationLabel(context.getApplicationInfo()))
					.setContentText(content != null ? content : users + "个联系人发来" + unread + "条消息")
					.setTicker(ticker).setAutoCancel(true);
			if (click != null)
				builder.setContentIntent(PendingIntent.getActivity(context, 0, click.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFY_ID, builder.build());
		}
	}
}
