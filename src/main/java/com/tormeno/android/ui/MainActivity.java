/*
 * Runs the home screen as a child of SocicalMainActivity, which it reaches through getParent in
 * order to post messages to the parent's handler. onCreate registers for push, binds the buttons
 * and starts the banner and social-security progress requests. registerDeviceToken,
 * loadUserBaseInfo and loadViewCount are further entry points. Every request uses the same
 * MainRequestCallback and is told apart by its request code, 0 through 4. While started, a
 * single-thread scheduler runs BannerRotateTask. While resumed, the activity is registered as the
 * app's current activity.
 */
package com.tormeno.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tormeno.android.R;
import com.tormeno.android.SecurityApp;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.BannerInfo;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.widget.Title_View;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity {

	private LinearLayout btnHome1;
	private LinearLayout btnHome2;
	private LinearLayout btnCenterToPay;
	private LinearLayout btnCenterQuestion;
	private LinearLayout btnAboutToPay;
	private LinearLayout btnPayMeasure;
	private ImageView unreadPoint;
	
	private SocicalMainActivity parentActivity;
	LayoutInflater inflater;
	
	com.shizhefei.view.indicator.IndicatorViewPager guideAdapter;
	private ScheduledExecutorService scheduler;
	ViewPager guideViewPager;
	com.shizhefei.view.indicator.FixedIndicatorView guideIndicator;
	
	/**
	 * These codes must stay distinct, because all five requests share responseListener.
	 */
	int userInfoRequest = 0;
	int securityRequest = 1;
	int viewCountRequest = 2;
	int deviceTokenRequest = 3;
	int adRequest = 4;
	
	int unreadCount = 0;
	int currentPage = 0;
	ArrayList<BannerInfo> banners = new ArrayList<BannerInfo>();
	private final int firstTab = 0;
	private final int secondTab = 1;
	
	/**
	 * 通过父页面的 Handler 发送消息
	 */
	final void sendMessage(int count, int what) {
		// The count travels in arg1 and the message type in what. parentActivity is set only in
		// initViews, so calling this earlier throws NullPointerException.
		Message message = new Message();
		message.what = what;
		message.arg1 = count;
		parentActivity.handler.sendMessage(message);
	}
	
	/**
	 * 清除当前页面引用
	 */
	private void clearCurrentActivity() {
		Activity activityRef = SecurityApp.getInstance().getCurrentActivity();
		// The reference is cleared only if it still points at this activity, so a reference set by
		// another activity stays in place.
		if (activityRef != null && activityRef.equals(this)){
			SecurityApp.getInstance().setCurrentActivity(null);
		}
	}
	
	Handler handler = new MainHandler(this);
	
	private ResultCallback responseListener = new MainRequestCallback(this);
	
	com.shizhefei.view.indicator.IndicatorViewPager.IndicatorPagerAdapter indicatorListener = new MainTabAdapter(this);
	/**
	 * 设置token到服务器 
	 */
	final void registerDeviceToken(String deviceToken) {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		try {
			paramMap.put("token", UserPrefs.getAccessToken());
			paramMap.put("deviceToken", deviceToken);
			// The platform is always "ANDROID". If reading the token throws, the device token is
			// still sent without a "token" entry.
			paramMap.put("platformSystem", "ANDROID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "https://api.service.example/app/xg/register";
		httpClient.sendRequest(deviceTokenRequest, url, responseListener, paramMap);	
	}
	
	/**
	 * 加载用户的基本信息
	 */
	final void loadUserBaseInfo() {
		// Only this load shows a progress dialog; the other requests run without one.
		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> paramMap = new HashMap<String, String>();
		try {
			paramMap.put("token", UserPrefs.getAccessToken());
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "https://api.service.example/app/user/getUserBaseInfo";
		httpClient.sendRequest(userInfoRequest, url, responseListener, paramMap);
	}
	
	/** 
	 * 加载社保进度
	 */
	private void loadSocialSecurityProgress() {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		try {
			paramMap.put("token", UserPrefs.getAccessToken());
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "https://api.service.example/app/user/socialSecurityProgess";
		httpClient.sendRequest(securityRequest, url, responseListener, paramMap);
	}
	
	/**
	 * 加载广告
	 */
	private void loadBanners() {
		// Banners are requested with an empty parameter map, with no token.
		HashMap<String, String> paramMap = new HashMap<String, String>();
		String url = "https://api.service.example/app/article/appIndexAD";
		httpClient.sendRequest(adRequest, url, responseListener, paramMap);
	}
	
	/**
	 * 加载消息数量哦
	 */
	final void loadViewCount() {
		HashMap<String, String> paramMap = new HashMap<String, String>();
		try {
			paramMap.put("token", UserPrefs.getAccessToken());
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url = "https://api.service.example/app/xg/getViewCount";
		httpClient.sendRequest(viewCountRequest, url, responseListener, paramMap);
	}

	private void registerPush() {
		XGPushManager.registerPush(getApplicationContext(), new MainPushCallback(this));
	}

	public void initViews() {
		// The cast throws ClassCastException unless this activity is hosted by
		// SocicalMainActivity.
		parentActivity = (SocicalMainActivity)this.getParent();
		
		Title_View titleView = (Title_View) findViewById(R.id.title);
		titleView.backIcon.setVisibility(View.INVISIBLE);
		titleView.centerText.setText(getString(R.string.i_pay_social));
		
		guideViewPager = (ViewPager) findViewById(R.id.guide_viewPager);
		guideIndicator = (com.shizhefei.view.indicator.FixedIndicatorView) findViewById(R.id.guide_indicator);
		inflater = LayoutInflater.from(getApplicationContext());

		btnHome1 = (LinearLayout) findViewById(R.id.home_btn_1);
		btnHome1.setOnClickListener(new BillQueryClickListener(this));
		
		btnHome2 = (LinearLayout) findViewById(R.id.home_btn_2);
		btnHome2.setOnClickListener(new SalarCalculatorClickListener(this));
		
		btnCenterToPay = (LinearLayout) findViewById(R.id.home_center_topay);
		btnCenterToPay.setOnClickListener(new MainRefreshClickListener(this));
		
		unreadPoint = (ImageView)findViewById(R.id.unread_point);
		
		btnCenterQuestion = (LinearLayout) findViewById(R.id.home_center_question);
		btnCenterQuestion.setOnClickListener(new HelpClickListener(this));
		
		btnAboutToPay = (LinearLayout) findViewById(R.id.about_center_topay);
		btnAboutToPay.setOnClickListener(new AboutClickListener(this));
			
		btnPayMeasure = (LinearLayout) findViewById(R.id.pay_measure_linear);
		btnPayMeasure.setOnClickListener(new QuestionAnswerClickListener(this));
	}
	
	public void setUnreadCount(int count) {
    	unreadCount = count;
    	// Any positive count shows the dot; zero or a negative count hides it with GONE.
    	if (unreadCount > 0)
    		unreadPoint.setVisibility(View.VISIBLE);
    	else 
    		unreadPoint.setVisibility(View.GONE);
    }
	
	@Override
	public void clearCredentials() {
		// Base cleanup runs first. Then the stored username and password are set to null, and the
		// login screen replaces this one.
		super.clearCredentials();
		UserPrefs.putString("username", null);
		UserPrefs.putString("password", null);
		
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		registerPush();
		initViews();
		// Both loads run after initViews, so the views exist before any response arrives.
		loadBanners();
		loadSocialSecurityProgress();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns false, so it is not consumed here. Every other key returns true without
		// calling super, so its default handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return true;
	}
	
	@Override
    protected void onPause() {
        super.onPause();
        // This pairs with onResume, which registers this activity as current.
        clearCurrentActivity();
    }
	
	@Override
    protected void onResume() {
        super.onResume();
        SecurityApp.getInstance().setCurrentActivity(this);
	}
	
	@Override
    protected void onStart() {
    	super.onStart();
    	// A fresh executor is created on each start, because onStop shuts the previous one down
    	// and a shut-down executor accepts no new tasks.
    	scheduler = Executors.newSingleThreadScheduledExecutor();
    	// The first rotation runs after 4000 ms, then every 4000 ms until onStop.
    	scheduler.scheduleAtFixedRate(new BannerRotateTask(this, 5), 4000, 4000, TimeUnit.MILLISECONDS);
    }
	
	@Override
	protected void onStop() {
		super.onStop();
		scheduler.shutdown();
	}
}
