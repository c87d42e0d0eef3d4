/*
 * Main tabbed screen: it builds three tabs from TabItem entries, highlights the selected one and
 * can show number badges on them. It also manages the chat session: it logs in, or creates a chat
 * account, using credentials cached in the shared preferences file. It listens for list-update and
 * exit broadcasts, which are registered in onCreate and removed in onDestroy. The unread-message
 * receiver is handled separately in onResume and onPause, and the back key always asks for
 * confirmation before exiting.
 */
package com.tormeno.android.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.tormeno.android.R;
import com.tormeno.android.SecurityApp;
import com.tormeno.android.bean.LoginInfo;
import com.tormeno.android.helpdesk.AlertDialog;
import com.tormeno.android.ui.uibean.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 主窗口
 */
public class SocicalMainActivity extends TabHostActivity {
    private LoginInfo loginInfo;
    /**
     * Chat credentials filled by loginChat and read again in onActivityResult when the
     * confirmation activity returns.
     */
    private String username;
    private String password;
    private SharedPreferences preferences;
    private String logTag = SocicalMainActivity.class.getSimpleName();
    // 收到消息广播接收者
    NewMessageReceiver unreadReceiver;

    /**
     * Static, so it is shared by every instance; it starts true and onDestroy sets it to false.
     */
    public static boolean running = true;

    /**
     * 通知管理
     */
    NotificationManager notificationManager;

    List<TabItem> tabItems;

    /**
     * 全局 handler
     */
    public Handler handler = new SocicalMainHandler(this);

    /**
     * Index of the highlighted tab. It stays -1 until selectTab first runs, so the first call has
     * no previous tab to reset.
     */
    private int currentTab = -1;

    final int notifyId = 11;

    /**
     * Request code for the AlertDialog activity started by loginChat; onActivityResult acts only
     * on this code together with RESULT_OK.
     */
    private final int loginRequestCode = 1;

    // 消息广播接收
    private SocicalMainMsgReceiver msgReceiver;

    private FinishReceiver exitReceiver;

    int requestType = 0;
    com.tormeno.android.api.ResultCallback viewCountCallback = new UnreadCountResponseHandler(this);

    /**
     * Shows the number in the tab's title_number view when it is positive and hides it (GONE) for
     * zero or negative counts. For example, setTabBadge(1, 3) shows 3 on the second tab, which is
     * the social tab.
     */
    void setTabBadge(int tabIndex, int number) {
        View view = tabHost.getTabWidget().getChildTabViewAt(tabIndex);
        TextView numberTextView = (TextView) view
                .findViewById(R.id.title_number);
        if (number > 0) {
            numberTextView.setVisibility(View.VISIBLE);
            numberTextView.setText(String.valueOf(number));
        } else {
            numberTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the icon and name views inside the indicator that populateTabs inflated, then applies
     * either the selected icon and blue text or the normal icon and disabled-text color.
     */
    private void updateTabStyle(int index, boolean isCurrent) {
        View view = tabHost.getTabWidget().getChildTabViewAt(index);
        ImageView img = (ImageView) view.findViewById(R.id.tab_itme_txt);
        TextView txt = (TextView) view.findViewById(R.id.tab_name_txt);
        int tabImgId;
        int color;
        if (isCurrent) {
            tabImgId = tabItems.get(index).getIconSelect();
            color = R.color.bottom_icon_blue;
        } else {
            tabImgId = tabItems.get(index).getIcon();
            color = R.color.body_text_disabled;
        }
        img.setBackgroundResource(tabImgId);
        txt.setTextColor(getResources().getColor(color));
    }

    /**
     * The new tab is styled before the previous one is reset, and currentTab records index for the
     * next call.
     */
    final void selectTab(int index) {
        updateTabStyle(index, true);
        if (currentTab != -1) {
            updateTabStyle(currentTab, false);
        }
        currentTab = index;
    }

    /**
     * 自动登录环信
     */
    final void loginChat() {
        preferences = getSharedPreferences("shared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The username comes from the session prefs and is compared with the name cached under
        // name in the shared preferences file.
        username = com.tormeno.android.session.UserPrefs.getString("username");

        // A different user overwrites the cached name and password with the new name and the fixed
        // password string, then creates the chat account asynchronously with them.
        if (!username.equals(preferences.getString("name", ""))) {
            password = "PASSWORD_PLACEHOLDER";
            editor.putString("name", username);
            editor.putString("pwd", password);
            editor.commit();

            new CreateAccountTask2(this).execute(new String[] { username, password });
        } else {
            // Same user as before: the cached credentials are reused. If the chat SDK already
            // reports a login, LoginRunnable runs on a new thread; otherwise AlertDialog is
            // started for a result and the login happens in onActivityResult.
            username = preferences.getString("name", "");
            password = preferences.getString("pwd", "");

            if (EMChat.getInstance().isLoggedIn()) {
                new Thread(new LoginRunnable(this)).start();
            } else {
                Intent intent = new Intent(this, AlertDialog.class);
                startActivityForResult(intent, loginRequestCode);
            }
        }
    }

    /**
     * 未读消息
     */
    final int getUnreadCount() {
        // The conversation id is read from the customernumber preferences under customerkey,
        // falling back to a fixed default id; the count returned is that conversation's unread
        // messages.
        SharedPreferences shared = getSharedPreferences("customernumber", Context.MODE_PRIVATE);
        String number = shared.getString("customerkey", "shebaokefu01");

        EMConversation con = EMChatManager.getInstance().getConversation(number);
        Log.d(logTag, "unread count :" + con.getUnreadMsgCount());

        return con.getUnreadMsgCount();
    }

    protected String tabId(int index) {
        // Tab ids are the decimal index, so the tab at index 2 has id 2.
        return String.valueOf(index);
    }

    @Override
    protected void setupTabs() {
        // Builds the tab list in display order: index 0 is home (MainActivity), 1 is social and 2
        // is account, and each intent carries FLAG_ACTIVITY_CLEAR_TOP. TabHostActivity.onCreate
        // calls this before populateTabs, so tabItems is filled before any tab is created.
        Intent tab1Intent = new Intent();
        tab1Intent.putExtra("loginfo", loginInfo);
        TabItem tabItem1 = new TabItem(R.drawable.tab_home,
                R.drawable.tab_home_pre, getString(R.string.my_main),
                tab1Intent.setClass(this, MainActivity.class).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP));

        TabItem tabItem2 = new TabItem(R.drawable.tab_social,
                R.drawable.tab_social_pre, getString(R.string.my_social),
                new Intent(this, MysocialActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

        TabItem tabItem3 = new TabItem(R.drawable.tab_user,
                R.drawable.tab_user_pre, getString(R.string.my_account),
                new Intent(this, MyAccountActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

        tabItems = new ArrayList<TabItem>();
        tabItems.add(tabItem1);
        tabItems.add(tabItem2);
        tabItems.add(tabItem3);

        getTabWidget().setDividerDrawable(R.drawable.tab_divider);
    }

    protected void setTabIcon(ImageView iv, int index) {
        iv.setBackgroundResource(tabItems.get(index).getIcon());
    }

    protected void setTabTitle(TextView tv, int index) {
        tv.setText(tabItems.get(index).getName());
    }

    protected Intent tabIntent(int index) {
        return tabItems.get(index).getIntent();
    }

    @Override
    protected void populateTabs() {
        // For each TabItem a ui_tabhost_item view is inflated as the indicator, the item's intent
        // becomes the content, and the tab id is its index.
        super.populateTabs();
        int totalTab = getTabCount();
        for (int i = 0; i < totalTab; i++) {
            View view = getLayoutInflater().inflate(R.layout.ui_tabhost_item,
                    null);
            ImageView iv = (ImageView) view.findViewById(R.id.tab_itme_txt);
            TextView tv = (TextView) view.findViewById(R.id.tab_name_txt);
            setTabTitle(tv, i);
            setTabIcon(iv, i);
            String tabId = tabId(i);
            TabHost.TabSpec spec = tabHost.newTabSpec(tabId);
            spec.setIndicator(view);
            spec.setContent(tabIntent(i));
            tabHost.addTab(spec);
        }
        // The change listener is attached only after all tabs exist. Tab 0 is highlighted here,
        // and onCreate later switches tabHost to the currenttab extra.
        tabHost.setOnTabChangedListener(new SocicalMainTabChangeListener(this));
        // 设定第一个页签
        selectTab(0);
    }

    protected int getTabCount() {
        return tabItems.size();
    }

    /**
     * 退出提示
     */
    protected void confirmExit() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.exit));
        builder.setTitle(R.string.wifi_change);
        builder.setPositiveButton(getString(R.string.sure),
                new SocicalMainLogoutListener(this));
        builder.setNegativeButton(getString(R.string.PayStatus_12),
                new DialogDismissListener2(this));
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only when the AlertDialog started by loginChat returns RESULT_OK. username is set
        // only by loginChat, so an empty one skips the chat login.
        if (resultCode == RESULT_OK && requestCode == loginRequestCode) {
            if (!TextUtils.isEmpty(username))
                EMChatManager.getInstance().login(username, password,
                        new LoginEMCallBack(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds this screen to the app's activity list (onDestroy removes it), then calls the app's
        // logout with a chat logout callback.
        SecurityApp.getInstance().addActivity(this);
        SecurityApp.getInstance().logout(new SocicalMainChatLogoutCallback(this));

        Intent intent = getIntent();
        if (intent != null) {
            // currenttab defaults to 0; if the loginfo extra is absent, loginInfo stays null.
            int tab = intent.getIntExtra("currenttab", 0);
            loginInfo = (LoginInfo) getIntent().getSerializableExtra("loginfo");
            setCurrentTab(tab);
        } else
            setCurrentTab(0);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // onDestroy unregisters both receivers without a null check, so each one must be
        // registered here exactly once.
        msgReceiver = new SocicalMainMsgReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tormeno.android.activity.UPDATE_LISTVIEW");
        registerReceiver(msgReceiver, intentFilter);

        exitReceiver = new FinishReceiver(this);
        IntentFilter exitFilter = new IntentFilter("com.tormeno.android.activity.EXIT");
        registerReceiver(exitReceiver, exitFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unreadReceiver may already have been removed in onPause, hence the null check.
        if (unreadReceiver != null) {
            unregisterReceiver(unreadReceiver);
            unreadReceiver = null;
        }

        unregisterReceiver(msgReceiver);
        msgReceiver = null;

        unregisterReceiver(exitReceiver);
        exitReceiver = null;

        running = false;
        SecurityApp.getInstance().removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit confirmation; true is returned for every key, so no key event
        // reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The unread receiver exists only while the screen is resumed; onResume asks the handler
        // for message 3 when the receiver is missing.
        if (unreadReceiver != null) {
            unregisterReceiver(unreadReceiver);
            unreadReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only with an active chat login: message 3 is sent when no unread receiver is registered,
        // message 4 when one already is. The app initializer and the count reset then run on every
        // resume.
        if (EMChat.getInstance().isLoggedIn()) {
            if (unreadReceiver == null) {
                handler.sendEmptyMessage(3);
            } else {
                handler.sendEmptyMessage(4);
            }
        }
        com.tormeno.util.AppInitializer.initialize(SecurityApp.getInstance());
        SecurityApp.getInstance().resetCounts();
    }
}
