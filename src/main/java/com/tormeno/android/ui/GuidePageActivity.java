/*
 * Start screen. onCreate clears the stored login flag, then either plays an intro fade (when
 * isFirstStart is stored as true) or shows the paged guide with an indicator. In both cases it may
 * ask the server for an app update. The login and update requests share one GuideLoginCallback and
 * are told apart by loginType 0 and updateType 1.
 */
package com.tormeno.android.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tormeno.android.R;
import com.tormeno.android.SecurityApp;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.LoginInfo;
import com.tormeno.android.bean.UpDateApkInfo;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.util.AppInitializer;
import com.tormeno.util.AppUpdater;

import java.util.HashMap;

public class GuidePageActivity extends BaseActivity {
    LinearLayout guideLayout;
	private com.shizhefei.view.indicator.IndicatorViewPager indicator;
	LayoutInflater inflater;
	LoginInfo loginInfo;
	private com.shizhefei.view.indicator.IndicatorViewPager.IndicatorPagerAdapter pageChangeListener=new GuidePageAdapter(GuidePageActivity.this);

	private ResultCallback responseListener=new GuideLoginCallback(GuidePageActivity.this);
	/**
	 * Resets the app counters and runs AppInitializer before fading in anim_layout;
	 * GuideAnimationListener receives the animation's events.
	 */
	final void playIntroAnimation(){ 
		SecurityApp.getInstance().resetCounts();
		AppInitializer.initialize(SecurityApp.getInstance());	
		animLayout=(RelativeLayout)findViewById(R.id.anim_layout);
		Animation alphaAnimation=AnimationUtils.loadAnimation(this, R.anim.intro_alpha);
		animLayout.startAnimation(alphaAnimation);
		alphaAnimation.setAnimationListener(new GuideAnimationListener(this));
	}
	/**
	 * Posts the name under the key loginame, with request type 0.
	 */
	final void login(String name,String password){
 		HashMap   <String,String>  values=new HashMap   <String,String>();
	       values.put("loginame", name);
	       values.put("password", password);
	       httpClient.sendRequest(loginType,"https://api.service.example/app/user/login", responseListener, values);	
	}
	private String updateFlag;
	UpDateApkInfo updateInfo;
    String loginName;
    String loginPassword;
    int loginType=0;
    private RelativeLayout  animLayout;
    int updateType=1;
    private void checkUpdate(){
   	   HashMap   <String,String>  values=new HashMap   <String,String>();
	   // Sends the installed version name as gav; the answer arrives with request type 1.
	   values.put("gav", AppUpdater.getInstance(this).getVersionName());
	  httpClient.sendRequest(updateType,"https://api.service.example/app/updateApk", responseListener, values);	
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		// Reset to false every time this screen is created.
		UserPrefs.putBoolean(UserPrefs.loginKey, false); 
		boolean isFirstStart=UserPrefs.getBoolean("isFirstStart");
		guideLayout=(LinearLayout)findViewById(R.id.gudid_layout);
		if(isFirstStart){
			guideLayout.setVisibility(View.GONE);
			playIntroAnimation(); 
		}else{
			ViewPager viewPager = (ViewPager) findViewById(R.id.guide_viewPager);
			com.shizhefei.view.indicator.FixedIndicatorView indicatorView = (com.shizhefei.view.indicator.FixedIndicatorView) findViewById(R.id.guide_indicator);
			indicator = new com.shizhefei.view.indicator.IndicatorViewPager(indicatorView, viewPager);
			inflater = LayoutInflater.from(getApplicationContext());
			indicator.setAdapter(pageChangeListener);
		}

		AppUpdater.getInstance(this);
		updateFlag= AppUpdater.updateFlag;
		// An empty flag or "1" triggers the update request; any other value skips it.
		if(TextUtils.isEmpty(updateFlag)||updateFlag.equals("1")){
			  checkUpdate();
		}
  
	}
	/** * 
	 * boolean dispatchKeyEvent (KeyEvent event)有子节点时，才下发直接子节点处理；叶节点直接自己处理。 
	 * 缺省调用onKeyDown (int keyCode，KeyEvent event)
	 * 由于返回按键的值为KEYCODE_BACK,那么想要捕获返回按键可以重写方法 onKeyDown（）*/ 
	@Override
	public boolean onKeyDown(int keyCode,  KeyEvent event) {  
		boolean processed = false;  
	    // Back always finishes this screen and reports the key as handled; every other key gets
	    // the default handling.
	    if((keyCode == KeyEvent.KEYCODE_BACK)){
	    	finish();
	    	processed=true;
	   }else{
	    	processed= super.onKeyDown(keyCode, event);  
	    }
		return processed;
	}

 
  
}
