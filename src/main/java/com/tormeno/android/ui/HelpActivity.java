/*
 * Shows a help screen with a tabbed article pager, an online-chat button, a phone button and a
 * badge with the unread message count. onCreate reads the login flag and the starting unread count
 * from the Intent and wires the views. It then fires two requests that share one ResultCallback,
 * which tells the replies apart by request id. onResume refreshes the badge and registers with
 * MessageNotifier, and onPause unregisters it, so count updates arrive only while this screen is
 * in front.
 */
package com.tormeno.android.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.tormeno.android.R;
import com.tormeno.android.SecurityApp;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.Apparticletype;
import com.tormeno.android.helpdesk.ChatActivity;
import com.tormeno.android.net.VolleyRequester;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.util.AppInitializer;
import com.tormeno.util.MessageNotifier;

import java.util.ArrayList;
import java.util.HashMap;

public class HelpActivity extends FragmentActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private ScrollIndicatorView indicator;
    private com.shizhefei.view.indicator.IndicatorViewPager indicatorController;
    private VolleyRequester apiRequest;
    private ProgressDialog progressDialog;
    private ImageView onlineButton, phoneButton;
    private int unreadCount;
    TextView unreadText;
    ArrayList<Apparticletype> articleTypes = new ArrayList<>();
    /**
     * These two ids are how the shared HelpRequestCallback separates the article-type reply from
     * the phone-number reply, so they must stay distinct.
     */
    int articleTypeRequestId = 0;
    int telRequestId = 1;
    private ResultCallback responseListener = new HelpRequestCallback(this);
    int articleTypeCount = 0;
    boolean isLogin;
    String servicePhone;
    Handler handler = new HelpBadgeHandler(this);
    LayoutInflater inflater;

    private void initViews(){
        Title_View title= (Title_View) findViewById(R.id.title);
        title.backIcon.setOnClickListener(new HelpCloseListener(this));
        title.centerText.setText(getString(R.string.pay_social_question));
        apiRequest=new VolleyRequester();
        viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
        indicator = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);
        indicator.setScrollBar(new com.shizhefei.view.indicator.slidebar.ColorBar(this, getResources().getColor(R.color.help_title), 5));
        indicator.setOnTransitionListener(new com.shizhefei.view.indicator.transition.OnTransitionTextListener().setColorId(this,R.color.tab_top_text_2, R.color.tab_top_text_1));
        onlineButton = (ImageView) findViewById(R.id.help_online);
        phoneButton = (ImageView) findViewById(R.id.help_phone);
        onlineButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        unreadText = (TextView)findViewById(R.id.msgnum_text);
    }

    /**
     * Builds a fresh spinner dialog on every call and drops the reference to any earlier one.
     * show() is skipped while the activity is finishing, because showing a dialog on a window that
     * is going away can throw.
     */
    private void showProgress(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(message);
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

     /**
      * Uses viewPager and indicator from initViews, so it must run after initViews. An offscreen
      * limit of 2 keeps two pages on each side of the current one alive. The inflater is built
      * from the application context and stored before the adapter is installed.
      */
     final void setupViewPager() {
        viewPager.setOffscreenPageLimit(2);
        indicatorController = new com.shizhefei.view.indicator.IndicatorViewPager(indicator, viewPager);
        inflater = LayoutInflater.from(getApplicationContext());
        indicatorController.setAdapter(new HelpTabAdapter(this, getSupportFragmentManager()));
    }

    private void loadArticleTypes(){
        showProgress(getString(R.string.please_wait));
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty parameter map. The reply reaches responseListener under
        // articleTypeRequestId, and the dialog shown just before is closed through
        // dismissProgress.
        apiRequest.sendRequest(articleTypeRequestId, "https://api.app.example/app/article/type", responseListener, params);
    }

    private void loadServicePhone(){
        HashMap<String, String> params = new HashMap<>();
        apiRequest.sendRequest(telRequestId, "https://api.app.example/app/cs/getTel", responseListener, params);

    }
    /**
     * The field is nulled after a dismiss, so a second call does nothing. Any exception thrown by
     * dismiss is printed instead of being propagated.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.help_online:
                // Zeroing the local count before chat opens makes the next onResume write 0 to the
                // badge first. The notifier's own count then arrives later through the handler.
                unreadCount = 0;
                Intent intent = new Intent();
                intent.setClass(this, ChatActivity.class);
                startActivity(intent);
                break;
            case R.id.help_phone:
                HelpCallDialog callDialog = new HelpCallDialog(HelpActivity.this,HelpActivity.this, R.style.Transparent);
                callDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // With no extras, isLogin defaults to true and the unread count defaults to 0.
        isLogin = getIntent().getBooleanExtra("isLogin", true);
        unreadCount = getIntent().getIntExtra("unreadMessage", 0);
        initViews();
        loadArticleTypes();
        loadServicePhone();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MessageNotifier.getInstance().stopListening(HelpActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge text is always set, but the badge is visible only for a positive count. For
        // example, 3 shows "3" and 0 hides the view.
        unreadText.setText("" + unreadCount);
        if (unreadCount > 0) {
            unreadText.setVisibility(View.VISIBLE);
        } else {
            unreadText.setVisibility(View.GONE);
        }
        // Clears the app-wide badge before listening starts. startListening here is paired with
        // stopListening in onPause.
        SecurityApp.getInstance().setBadgeCount(0);
        AppInitializer.initialize(SecurityApp.getInstance());
        MessageNotifier.getInstance().startListening(HelpActivity.this, new HelpCountCallback(this));
        // The notifier's current unread count goes out as arg1 of a what=0 message instead of
        // being set directly. HelpBadgeHandler therefore handles it after onResume has returned.
        Message message = new Message();
        message.what = 0;
        message.arg1 = MessageNotifier.getInstance().getUnreadCount(HelpActivity.this);
        handler.sendMessage(message);
    }
}
