/*
 * Base activity that the app's screens extend, giving them shared lifecycle wiring and small UI
 * helpers. onCreate registers the activity with SecurityApp, configures analytics, creates
 * requestManager and httpClient, and registers a network listener. onDestroy undoes the
 * registrations. onResume registers a receiver for the app's exit and error broadcasts and may
 * start the message listener; onPause tears both down, so each resume is matched by one pause. The
 * progress-dialog helpers share a lock so that creating and dismissing the dialog do not
 * interleave.
 */
package com.tormeno.android.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.tormeno.android.SecurityApp;
import com.tormeno.android.api.Uploader;
import com.tormeno.android.net.VolleyRequester;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.core.util.NetworkListener;
import com.tormeno.core.util.NetworkMonitor;
import com.tormeno.util.AppInitializer;
import com.tormeno.util.MessageNotifier;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {

    public Uploader requestManager;
    public VolleyRequester httpClient;
    /**
     * Guards progressDialog in showProgressDialog and dismissProgressDialog.
     */
    private Object lock = new Object();
    private ProgressDialog progressDialog;
    private NotificationManager notificationManager;
    private BaseActivityReceiver exitReceiver;
    boolean isBusy = false;

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String message) {
        synchronized (lock) {

            // Every call builds a new dialog and replaces the field. If a second call comes before
            // dismissProgressDialog, only the newest dialog is reachable for dismissal.
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(message);
            // The dialog is not shown on an activity that is already finishing; the field is still
            // set in that case.
            if(!isFinishing()){
                progressDialog.show();
            }
        }
    }

    public void clearCredentials() {
        UserPrefs.putString("username", null);
        UserPrefs.putString("password", null);
    }

    public void hideKeyboard(){
        // peekDecorView does not create the decor, so when no window content exists yet it returns
        // null and the keyboard is left alone.
        View v = this.getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void toggleKeyboard() {
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void dismissProgressDialog() {
        synchronized (lock) {
            if (this.progressDialog != null) {
                try {
                    this.progressDialog.dismiss();
                    // Clearing the field makes a repeated dismiss a no-op. If dismiss throws, the
                    // reference is kept and the exception is only printed.
                    this.progressDialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * The same instance is passed to register in onCreate and to unregister in onDestroy, so it
     * must not be replaced in between.
     */
    NetworkListener networkListener = new NetworkStatusListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SecurityApp.getInstance().addActivity(this);
        MobclickAgent.setDebugMode( true );
        MobclickAgent.openActivityDurationTrack(false);
        // Sets the analytics session continuation to 1000 ms.
        MobclickAgent.setSessionContinueMillis(1000);
        MobclickAgent.updateOnlineConfig(this);
        requestManager = new Uploader(this);
        httpClient = new VolleyRequester();
        NetworkMonitor.register(SecurityApp.getAppContext(), networkListener);
        notificationManager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkMonitor.unregister(networkListener);
        SecurityApp.getInstance().removeActivity(this);
    }

    public final String MESSAGE_KEY = "message";
    public final String LOG_TAG = "BaseActivity";

    @Override
    protected void onPause()  // Activity 的生命周期方法
    {
        super.onPause();
        MobclickAgent.onPageEnd(LOG_TAG);
        MobclickAgent.onPause(this);
        // exitReceiver was registered in the matching onResume. It is nulled afterwards, and the
        // next onResume creates a fresh one.
        unregisterReceiver(exitReceiver);
        exitReceiver = null;
        MessageNotifier.getInstance().stopListening(this);
    }

    @Override
    protected void onResume() {  // Activity 的生命周期方法
        super.onResume();
        MobclickAgent.onPageStart(LOG_TAG); // 手动统计页面
        MobclickAgent.onResume(this);
        exitReceiver = new BaseActivityReceiver(this);
        // One receiver listens for two actions, EXIT and ERROR.
        IntentFilter exitIntentFilter = new IntentFilter("com.tormeno.android.activity.EXIT");
        exitIntentFilter.addAction("com.tormeno.android.activity.ERROR");
        registerReceiver(exitReceiver, exitIntentFilter);

        // Runs on every resume, not once, together with resetting the app's counts.
        AppInitializer.init(SecurityApp.getInstance());
        SecurityApp.getInstance().resetCounts();

        // The message listener is started only while SocicalMainActivity.running is false.
        if(!SocicalMainActivity.running){
            MessageNotifier.getInstance().startListening(this, new BaseActivityListener(this));
        }
    }

}
