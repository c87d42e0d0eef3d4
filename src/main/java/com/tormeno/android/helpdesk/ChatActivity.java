/*
 * Shows and sends the text conversation with one customer service account. onCreate picks the peer
 * from preferences and logs in if needed. run rebuilds the list from the SDK conversation; it is
 * called on resume, after each send, and by the receiver when a message comes from that peer. The
 * receiver is registered only between onResume and onPause.
 */
package com.tormeno.android.helpdesk;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.tormeno.android.R;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.ContactCustomerCallBack;

/**
 * 在线客服：与客服账号（customernumber/customerkey）的会话，显示收发的消息并发送文字。
 * 环信未登录时先用保存的账号登录（登录后为 "shared" 的 name，否则 hx_account_name）。
 */
public class ChatActivity extends Activity implements View.OnClickListener, Runnable {
	private ListView listView;
	private EditText editText;
	/**
	 * Package-visible so ChatMessageReceiver can compare the sender against it; it is fixed once
	 * onCreate has read it.
	 */
	String toChatUsername;
	private ChatMessageReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		listView = (ListView) findViewById(R.id.chat_list);
		editText = (EditText) findViewById(R.id.chat_edit);
		findViewById(R.id.chat_send).setOnClickListener(this);
		findViewById(R.id.chat_back).setOnClickListener(this);

		SharedPreferences sp = getSharedPreferences("customernumber", Context.MODE_PRIVATE);
		// The default account is used when no key was saved.
		toChatUsername = sp.getString("customerkey", "shebaokefu01");
		if (!EMChat.getInstance().isLoggedIn()) {
			SharedPreferences shared = getSharedPreferences("shared", Context.MODE_PRIVATE);
			String name = TextUtils.isEmpty(UserPrefs.getString("username")) ? shared.getString("hx_account_name", "")
					: shared.getString("name", "");
			// Empty strings are sent when the saved name or password is missing.
			EMChatManager.getInstance().login(name, shared.getString("pwd", ""), new ContactCustomerCallBack(this, this));
		}
	}

	/**
	 * 刷新消息列表，会话标为已读
	 */
	@Override
	public void run() {
		EMConversation conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		conversation.resetUnreadMsgCount();
		// Builds a fresh adapter on each call, so the list mirrors getAllMessages at that moment.
		listView.setAdapter(new ChatMessageAdapter(this, conversation.getAllMessages()));
		// Scrolls to the newest message at the bottom.
		listView.setSelection(listView.getCount() - 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		receiver = new ChatMessageReceiver(this);
		IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		// 先于其他新消息接收者收到客服的消息
		filter.setPriority(1);
		registerReceiver(receiver, filter);
		// Refreshes once on resume, so messages that arrived while paused appear.
		run();
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(receiver);
		// Nulled after unregistering; onResume always creates a new receiver.
		receiver = null;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.chat_back) {
			finish();
			return;
		}
		String text = editText.getText().toString();
		// Empty input sends nothing and leaves the list as it is.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(text));
		message.setReceipt(toChatUsername);
		try {
			EMChatManager.getInstance().sendMessage(message);
			// Cleared only after sendMessage returns without throwing, so after a failure the
			// typed text stays for another try.
			editText.setText("");
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, R.string.is_contact_customer_failure, Toast.LENGTH_SHORT).show();
		}
		// Runs after both success and failure, so the list reflects the conversation after the
		// attempt.
		run();
	}
}
