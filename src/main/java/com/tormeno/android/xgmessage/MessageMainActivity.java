package com.tormeno.android.xgmessage;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.MessageInfo;
import com.tormeno.android.bean.Pager;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.BaseActivity;
import com.tormeno.android.ui.LoginActivity;
import com.tormeno.android.ui.UserInfoReviewActivity;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.android.xg.view.SwipeMenuListView;
import com.tormeno.util.AppUpdater;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Message centre with two tabs: "ALL" (system) and "PERSONAL" (new). Pages are loaded from the
 * server and appended to one shared list. Read and delete actions come from swipe menus or item
 * taps.
 */
public class MessageMainActivity extends BaseActivity implements
		View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {
	/*
	 * DEFINE SECTION
	 */

	private Title_View titleView;// 标题
	private TextView systemMessageTab;// 系统消息
	private TextView newMessageTab;// 最新消息
	private ImageView systemIndicator;// 系统消息选中图标
	private ImageView newIndicator;// 最新消息选中图标
	private SwipeMenuListView messageList;// 消息列表
	private LinearLayout loadMoreFooter;// 加载更多
	LinearLayout newMsgHeader;
	private TextView loadMoreText;// 加载更多文本

	TextView newMsgHintText;

	/*
	 ** DATA SECTION **
	 */
	int listRequestCode = 1;
	int actionRequestCode = 2;
	int apkRequestCode=3;
	
	private ResultCallback callback = new MsgRequestCallback(this);
	/**
	 * The adapter and the list view hold this same list object, so it is changed in place (clear,
	 * add, remove) and never reassigned.
	 */
	ArrayList<MessageInfo> messages = new ArrayList<MessageInfo>();
	private MsgReceiver msgReceiver;
	private MessageInfoAdapter messageAdapter;
	/**
	 * Set from the scroll callback to the adapter item count minus one. The count includes the
	 * header and footer rows.
	 */
	private int lastVisibleIndex;
	Pager pager;
	private String messageType;
	int menuPosition; // menu item position
	int menuAction; // menu item clicked

	/** is scroll to the end */
	private boolean atBottom = false;
	/** header of the list view is shown */
	private boolean headerShown = false;
	/** first visible item of the list view */
	private int firstVisible;

	/*
	 * DEFINED FUNCTION
	 */

	/**
	 * Change dip to px
	 * 
	 * @param dpValue
	 * @return
	 */
	int dipToPx(int dpValue) {
		// Converts dp to pixels for the current screen. At density 2.0, 90 dp gives 180 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dpValue, getResources().getDisplayMetrics());
	}

	/**
	 * Initialize views
	 */
	private void initViews() {
		titleView = (Title_View) findViewById(R.id.title_view);
		titleView.centerText.setText(getString(R.string.message));
		titleView.backIcon.setOnClickListener(new SocialTabClickListener(this));

		pager = new Pager();

		systemMessageTab = (TextView) findViewById(R.id.system_message);
		newMessageTab = (TextView) findViewById(R.id.new_message);
		systemIndicator = (ImageView) findViewById(R.id.system_img);
		newIndicator = (ImageView) findViewById(R.id.new_img);

		// Set tab click listeners
		systemMessageTab.setOnClickListener(this);
		newMessageTab.setOnClickListener(this);

		messageList = (SwipeMenuListView) findViewById(R.id.push_list);

		messageList.setOnItemClickListener(this);
		messageList.setOnScrollListener(this);

		loadMoreFooter = new LinearLayout(this);
		loadMoreFooter.setMinimumHeight(100);
		loadMoreFooter.setGravity(Gravity.CENTER);
		loadMoreText = new TextView(this);
		loadMoreText.setTextSize(16);
		loadMoreText.setTextColor(Color.parseColor("#858585"));
		loadMoreText.setText(R.string.msg_more);
		loadMoreText.setGravity(Gravity.CENTER);
		loadMoreFooter.addView(loadMoreText, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		loadMoreFooter.getBottom();
		messageList.addFooterView(loadMoreFooter);

		newMsgHeader = new LinearLayout(this);
		newMsgHeader.setGravity(Gravity.CENTER);
		newMsgHeader.setBackgroundResource(R.color.fuxk_base_color_white);
		newMsgHintText = new TextView(this);
		newMsgHintText.setTextSize(14);
		newMsgHintText.setTextColor(Color.parseColor("#858585"));
		newMsgHintText.setText(R.string.msg_more_new);
		newMsgHintText.setGravity(Gravity.CENTER);
		// The hint starts at zero height. The touch-scroll check treats a height under 50 as
		// "header not yet shown".
		newMsgHintText.setHeight(0);
		newMsgHeader.addView(newMsgHintText, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// The header takes list position 0, so message i sits at position i + 1 in click
		// callbacks.
		messageList.addHeaderView(newMsgHeader);
		newMsgHeader.setVisibility(View.GONE);

		// Runs before the adapter is attached. Any failure here is only logged.
		disablePermanentMenuKey();

		messageAdapter = new MessageInfoAdapter(this, this, messages);
		// The swipe list gets the same list the adapter renders, so both index the same messages.
		messageList.setMsgInfoList(messages);
		messageList.setAdapter(messageAdapter);

		// set creator
		MsgSwipeMenuCreator creator = new MsgSwipeMenuCreator(this);
		messageList.setMenuCreator(creator);
		// set item click listener
		messageList.setOnMenuItemClickListener(new MsgSwipeMenuItemClickListener(this));
	}

	/** Refresh Views after data loaded */
	final void refreshViews() {
		// Called after every list or action result. The footer and header are collapsed, and "no
		// data" shows only when the list is empty.
		loadMoreText.setVisibility(View.INVISIBLE);
		if (messages.size() != 0) {
			findViewById(R.id.nodata).setVisibility(View.GONE);
		} else {
			findViewById(R.id.nodata).setVisibility(View.VISIBLE);
		}
		loadMoreFooter.setVisibility(View.GONE);
		loadMoreText.setHeight(0);
		loadMoreFooter.setMinimumHeight(0);

		newMsgHeader.setVisibility(View.GONE);

		// Refresh listview
		messageList.setMsgInfoList(messages);
		// A fresh adapter is built on each refresh rather than notifying the old one.
		messageAdapter = new MessageInfoAdapter(this, this, messages);
		messageList.setAdapter(messageAdapter);
		return;
	}

	/**
	 * update message information after action (read or delete) 
	 * 
	 * @param action
	 * @param messageId
	 */
	final void updateMessageAction(int action, String messageId) {
		// Action 1 marks as read and 2 deletes, as handled in the request callback. The progress
		// dialog is dismissed by that callback on success or failure.
		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> param = new HashMap<String, String>();
		// If building the parameters throws, the error is only logged and the request is still
		// sent with whatever was put in.
		try {
			param.put("token", UserPrefs.getAccessToken());
			param.put("action", action + "");
			param.put("messageId", messageId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient.sendRequest(this.actionRequestCode,
				"https://api.company.example/app/xg/updateXgAction",
				callback, param);
	}

	/** load message list */
	final void loadMessageList() {
		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> param = new HashMap<String, String>();
		try {
			param.put("token", UserPrefs.getAccessToken());
			param.put("messageType", messageType + "");
			// Asks for the page after the one the pager last reported. Because resetList replaces
			// the pager, the next load after it starts again from the beginning.
			param.put("pageNumber", (pager.getPageNumber() + 1) + "");
			param.put("pageSize", pager.getPageSize() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		httpClient.sendRequest(listRequestCode,
				"https://api.company.example/app/xg/getXgMessageList", callback,
				param);
	}

	private void checkUpdate(){
		HashMap<String, String> param = new HashMap<String, String>();
		// No progress dialog is shown here, unlike the other requests. The result is handled under
		// apkRequestCode.
		param.put("gav", AppUpdater.getInstance(this).getVersionName());
		httpClient.sendRequest(this.apkRequestCode,"https://api.company.example/app/updateApk", callback, param);

	}
	
	/**
	 * disable hardware menu key
	 */
	private void disablePermanentMenuKey() {
		// Uses reflection on a private ViewConfiguration field to force the device to report no
		// hardware menu key. Any reflection failure is only logged.
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/** Reset the item list */
	private void resetList() {
		// messageType must be non-null here. onCreate defaults it to "ALL" before the first call.
		if (messageType.equals("ALL")) {
			// If it is showing system message tab
			systemIndicator.setVisibility(View.VISIBLE);
			newIndicator.setVisibility(View.INVISIBLE);
			systemMessageTab.setTextColor(getResources().getColor(
					R.color.blue_btn_bg));
			newMessageTab.setTextColor(getResources().getColor(
					R.color.black_color));
		} else {
			// other wise new message tab is clicked
			systemIndicator.setVisibility(View.INVISIBLE);
			newIndicator.setVisibility(View.VISIBLE);
			systemMessageTab.setTextColor(getResources().getColor(
					R.color.black_color));
			newMessageTab.setTextColor(getResources().getColor(
					R.color.blue_btn_bg));
		}
		// Clears the rows and the paging state. Results are appended, so skipping this before a
		// reload would duplicate rows.
		messages.clear();
		pager = new Pager();
	}

	/**
	 * Delete is sent only after the positive button is pressed. Cancel just closes the dialog.
	 */
	protected void confirmDelete(final int action, final String messageId) {
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setMessage(getString(R.string.message_dele_msg));
		b.setTitle(R.string.wifi_change);
		b.setPositiveButton(getString(R.string.sure),
				new DeleteConfirmListener(this, action, messageId));
		b.setNegativeButton(getString(R.string.PayStatus_12),
				new CancelDialogListener(this));
		b.create().show();
	}

	
	/**
	 * Open the login activity and close current activity
	 */
	@Override
	public void clearCredentials() {
		// Opens the login screen and finishes this one, so back does not return to a screen
		// without a token.
		super.clearCredentials();
		Intent intent = new Intent();
		intent.setClass(MessageMainActivity.this, LoginActivity.class);
		startActivity(intent);
		this.finish();
	}

	
	/*
	 * CALLBACK SECTION
	 */

	/** Item on click listener */
	@Override
	public void onClick(View v) {
		// Switching tabs sets the type first, because resetList and loadMessageList both read it.
		switch (v.getId()) {
		case R.id.system_message: // Show system message
			messageType = "ALL"; // Set message type as system message
			resetList(); // Cleared old data
			loadMessageList(); // Reload message list with new request
			break;
		case R.id.new_message: // Show new message
			messageType = "PERSONAL"; // Set message type as new message
			resetList(); // Cleared old data
			loadMessageList(); // Reload message list with new request
			break;
		}
	}

	/**
	 * On Activity Create
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XGPushConfig.enableDebug(this, true); // Show debug log
		setContentView(R.layout.activity_message_main);

		Intent intent = getIntent();
		// A type passed by the caller picks the starting tab. If it is missing or empty, the "ALL"
		// tab is used.
		messageType = intent.getStringExtra("messageType");

		if (TextUtils.isEmpty(messageType)) { // Default message type
			messageType = "ALL";
		}

		msgReceiver = new MsgReceiver(this); // on received message
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.tormeno.android.activity.UPDATE_LISTVIEW");
		// Any UPDATE_LISTVIEW broadcast reloads the list from its first page. The receiver is
		// unregistered in onDestroy to match this call.
		registerReceiver(msgReceiver, filter);

		initViews(); // initialize views
		// Only prepares an empty list here. The first load happens in onResume.
		resetList(); // reset and prepare list view
	}

	/**
	 * On Activity Destroy
	 */
	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate. Dropping it would leak the receiver.
		unregisterReceiver(msgReceiver);
		super.onDestroy();

	}

	/**
	 * Item on click listener
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// Position 0 is the header, so only positions from 1 up can map to a message.
		if (position > 0 && position <= lastVisibleIndex
				&& this.messageAdapter.getMessages().size() > 0) {
			// Subtract one to skip the header row.
			MessageInfo mi = this.messageAdapter.getMessages().get(position - 1);
			// A read sent below applies to this row, not to the one a swipe menu last left.
			menuAction = 1;
			menuPosition = position - 1;
			// Action 1070 marks the message read and opens the review screen with type 1.
			if (mi.getCustom() != null
					&& mi.getCustom().getAction() == 1070) {
				this.updateMessageAction(1, mi.getId());
				intent.setClass(MessageMainActivity.this,
						UserInfoReviewActivity.class);
				intent.putExtra("type", 1);
			}else if(mi.getCustom() != null
					&& mi.getCustom().getAction() == 8000){
				// Action 8000 marks the message read and runs the update check, but opens no
				// screen.
				checkUpdate();
				this.updateMessageAction(1, mi.getId());
				return;
			}
			else {
				intent.setClass(MessageMainActivity.this, MsgInfoActivity.class);
				intent.putExtra("messageId", mi.getId());
			}

			startActivity(intent);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Store the new intent so onResume can read its messageType.
		setIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		XGPushManager.onActivityStoped(this); // Log the event

		// Clear message
		this.pager = new Pager();
		// Clearing on pause makes the load in onResume start from an empty list instead of
		// appending to stale rows.
		messages.clear();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A different messageType in the intent switches tabs. The comparison ignores case.
		Intent intent = getIntent();
		if (intent != null) {
			String tmpMsgType = intent.getStringExtra("messageType");
			if (!TextUtils.isEmpty(tmpMsgType)
					&& !tmpMsgType.equalsIgnoreCase(messageType)) {
				messageType = tmpMsgType;
				resetList();
			}
		}
		// Runs on every resume, including the first one after onCreate.
		loadMessageList();

		// Non-null only when the screen was opened by tapping a push notification.
		XGPushClickedResult click = XGPushManager.onActivityStarted(this);
		Log.d("TPush", "onResumeXGPushClickedResult:" + click);
		if (click != null) { // 判断是否来自信鸽的打开方式
			Toast.makeText(this, "通知被点击:" + click.toString(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * onScroll listener of the list view
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 判断是否滚动到底部
		firstVisible = firstVisibleItem;
		// Includes the header and footer rows. With 10 messages there are 12 items, so this is 11.
		lastVisibleIndex = totalItemCount - 1;
		// True once the last item, the footer, is on screen.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			atBottom = true;
		} else {
			atBottom = false;
		}
	}

	/**
	 * onScrollStateChanged lister of the list view
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Loads the next page only when scrolling stops at the bottom and the pager reports
			// more pages.
			if (atBottom && pager.getPageNumber() < pager.getPageCount()) {
				// 滚动到了底部，加载下一页数据
				messageList.setSelection(lastVisibleIndex);
				loadMessageList();
			} else if (firstVisible == 0 && headerShown
					&& newMsgHintText.getHeight() >= 50) {
				// Clear first so the pull-to-refresh branch runs once per gesture.
				headerShown = false;
				// More messages are fetched only if pages remain. The animation plays either way.
				if (pager.getPageNumber() < pager.getPageCount()) {
					loadMessageList();
				}
				// 加载新消息动画
				TranslateAnimation anim = new TranslateAnimation(0, 0, 80,
						0);
				// Slides 80 px down to 0 over 1000 ms and repeats once, so it lasts 2 seconds. The
				// listener then collapses the header.
				anim.setDuration(1000);
				anim.setRepeatCount(1);
				newMsgHeader.setAnimation(anim);
				anim.setAnimationListener(new RefreshAnimationListener(this));
			}
		} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			// Dragging at the top of the list expands the hint to 50 px and reveals the header.
			if (firstVisible == 0 && newMsgHintText.getHeight() < 50) {
				headerShown = true;
				newMsgHintText.setHeight(50);
				newMsgHeader.setMinimumHeight(100);
				newMsgHeader.setVisibility(View.VISIBLE);
			}
		}

	}

	/** Reloads the message list when an update broadcast is received */
	public static class MsgReceiver extends BroadcastReceiver {
		/**
		 * Holds the activity directly. Each broadcast resets the list and loads it again from the
		 * first page, so a new message (newest first) shows at the top.
		 */
		final MessageMainActivity activity;

		public MsgReceiver(MessageMainActivity activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			activity.resetList();
			activity.loadMessageList();

		}

	}

}
