/*
 * Runs the login screen. onCreate marks the session logged out, asks the app to log out, reloads
 * the stored credentials into fields and binds the views. The login button checks the phone and
 * password fields, then posts them with request code 0 to LoginDataCallback. Separately,
 * initAccount sets up a chat account keyed to a device-derived id. On first use it creates the
 * account; later it either logs in on a background thread or waits for a confirmation activity to
 * return. Other buttons open the help, about, register, forgotten-password and measure screens,
 * and back asks before leaving.
 */
package com.tormeno.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.tormeno.android.R;
import com.tormeno.android.SecurityApp;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.helpdesk.AlertDialog;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.list.QuestionAnswerActivity;
import com.tormeno.util.AppInitializer;
import com.tormeno.util.MessageNotifier;
import com.tormeno.util.StringUtils;

import java.util.HashMap;
import java.util.UUID;

/**
 * The activity is its own click listener; onClick dispatches on the clicked view's id.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	
	EditText phoneEdit;
	private EditText passwordEdit;
	private Button loginButton;
	private TextView forgetPasswordButton;
	private TextView contactButton;
	private TextView registerButton;
	private TextView payMeasureButton;
	private TextView aboutUsButton;
	private ImageView passwordEyeButton;
	private ImageView unreadImage;
	
	String username;
	String password;
	private String hxAccountName;
	private String hxPassword;
	private SharedPreferences preferences;
	int loginRequestCode = 0;
	/**
	 * False means the password is masked; the eye button flips it.
	 */
	private boolean passwordVisible = false;
	/**
	 * Starts true and is set false in onPause. Nothing here sets it true again, so every resume
	 * after the first pause posts message 0 to handler.
	 */
	private boolean active = true;
	
	private ResultCallback loginCallback = new LoginDataCallback(this);
	
	private void login(String username, String pwd) {
		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("loginame", username);
		paramsMap.put("password", pwd);
		String url = "https://api.service.example/app/user/login";
		httpClient.sendRequest(loginRequestCode, url, loginCallback, paramsMap);
	}
	
	private void bindViews() {
		phoneEdit = (EditText) findViewById(R.id.login_phone);
		registerButton = (TextView) findViewById(R.id.regedit_button);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		loginButton = (Button) findViewById(R.id.login_button);
		passwordEyeButton = (ImageView) findViewById(R.id.login_password_eye);
		contactButton = (TextView) findViewById(R.id.contact_costumer_button);
		forgetPasswordButton = (TextView) findViewById(R.id.forget_password_button);
		unreadImage = (ImageView) findViewById(R.id.imageView1);
		payMeasureButton = (TextView) findViewById(R.id.pay_measure_button);
		aboutUsButton = (TextView) findViewById(R.id.aboutus);
		
		// Every edit of the phone field passes through LoginLowercaseTextWatcher.
		phoneEdit.addTextChangedListener(new LoginLowercaseTextWatcher(this));
		loginButton.setOnClickListener(this);
		passwordEyeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		forgetPasswordButton.setOnClickListener(this);
		contactButton.setOnClickListener(this);
		payMeasureButton.setOnClickListener(this);
		aboutUsButton.setOnClickListener(this);
	}
	
	final void initAccount() {
		// The chat account name and password live in the private "shared" preferences file, so the
		// same account is reused across launches.
		preferences = getSharedPreferences("shared", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = preferences.edit();
		// A missing or empty name (default "") means first use. The name is generated and saved
		// with commit, which writes synchronously, so it is stored before the background task
		// creates the account.
		if (TextUtils.isEmpty(preferences.getString("hx_account_name", ""))) {
			hxAccountName = generateDeviceId();
			hxPassword = "123456";
			e.putString("hx_account_name", hxAccountName);
			e.putString("pwd", hxPassword);
			e.commit();
			CreateAccountTask task = new CreateAccountTask(this);
			task.execute(new String[]{hxAccountName, hxPassword});
		} else {
			hxAccountName = preferences.getString("hx_account_name", "");
			hxPassword = preferences.getString("pwd", "");
			// If the chat SDK already reports a session, LoginThread runs off the main thread.
			// Otherwise the AlertDialog activity opens with request code 1, and onActivityResult
			// logs in once it returns RESULT_OK.
			if (EMChat.getInstance().isLoggedIn()) {
				new Thread(new LoginThread(this)).start();
			} else {
				Intent intent = new Intent(LoginActivity.this, AlertDialog.class);
                startActivityForResult(intent, 1);
			}
		}
	}
	
	private String generateDeviceId() {
		final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		final String tmDevice, tmSerial, androidId;
		// Prefixing "" turns a null result into the text "null", so the hashCode calls below can
		// always run.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		// The androidId hash forms the high 64 bits. For the low 64 bits, the device id hash is
		// shifted into the upper half and the serial hash is ORed in.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
		// A UUID string is 36 characters with four hyphens, so removing them leaves a 32-character
		// hex id.
		return deviceUuid.toString().replaceAll("-", "");
	}
	
	final void updateUnreadVisibility() {
	    // The dot shows for any count above zero; at zero it is GONE, so it takes no layout space.
	    int unreadCount = MessageNotifier.getInstance().getUnreadCount(SecurityApp.getInstance());
		if (unreadCount > 0)
			unreadImage.setVisibility(View.VISIBLE);
		else
			unreadImage.setVisibility(View.GONE);
	}
	
	protected void showExitDialog() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.exit));
		builder.setTitle(R.string.wifi_change);
		builder.setPositiveButton(getString(R.string.sure), new ClearSessionDialogListener(this));
		builder.setNegativeButton(getString(R.string.PayStatus_12), new DismissDialogListener(this));
		builder.create().show();
	}
	
	public void doNothing() {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the confirmation started by initAccount uses request code 1; every other result is
		// ignored here.
		if (resultCode == RESULT_OK && requestCode == 1)
            EMChatManager.getInstance().login(hxAccountName, hxPassword, new ChatLoginCallback(this));
	}
	
	@Override
	public void onBackPressed() {
		// Replaces the default back handling, so back never closes this screen without the dialog.
		showExitDialog();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.login_password_eye:
			if(!passwordVisible) {
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				passwordEyeButton.setImageResource(R.drawable.login_view_off);
			} else { 
				passwordEdit.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				passwordEyeButton.setImageResource(R.drawable.login_view);
			}
			// The flag is flipped after the branch, so the branch reads the old state. The first
			// tap shows the text and sets the login_view_off icon.
			passwordVisible = !passwordVisible;
			passwordEdit.postInvalidate();
			// After the transformation swap, the cursor is put back at the end of the text.
			CharSequence text = passwordEdit.getText();
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}
			break;
		case R.id.forget_password_button:
			intent = new Intent();
			intent.setClass(this, ForgetPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.login_button:
			// These overwrite the username and password values that onCreate loaded from storage.
			username = phoneEdit.getText().toString();
			password = passwordEdit.getText().toString();
			// Checks run in order: empty name, invalid name, empty password, invalid password. The
			// first failure shows a toast and returns without sending. The password goes through
			// the same isValidUsername rule as the name.
			if(TextUtils.isEmpty(username)){
				Toast.makeText(this, getString(R.string.please_input_name), Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				if (!StringUtils.isValidUsername(username)) {
					Toast.makeText(this, R.string.name_error, Toast.LENGTH_LONG).show();
					return;
				}
			}
			if (TextUtils.isEmpty(password)) {
				Toast.makeText(this, getString(R.string.please_input_password), Toast.LENGTH_SHORT)
						.show();
				return;
			} else {
				if (!StringUtils.isValidUsername(password)) {
					Toast.makeText(this, R.string.password_error, Toast.LENGTH_LONG).show();
					return;
				}
			}
			login(username, password);
			break;
		case R.id.aboutus:
			intent = new Intent();
			intent.setClass(this, AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.pay_measure_button:
			intent = new Intent();
			intent.putExtra("showtype", QuestionAnswerActivity.TYPE_MEASURE);
			intent.setClass(this, QuestionAnswerActivity.class);
			startActivity(intent);
			break;
		case R.id.contact_costumer_button:
			intent = new Intent();
			// The help screen is told the user is not logged in.
			intent.putExtra("isLogin", false);
			intent.setClass(this, HelpActivity.class);
			startActivity(intent);
			break;
		case R.id.regedit_button:
			intent = new Intent();
			intent.setClass(this, RegisterActivity.class);
			startActivity(intent);
			// Registration replaces this screen rather than stacking on it.
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.longdai_login);
		
		// The login flag is cleared and logout requested on every creation, so opening this screen
		// always ends the previous session.
		UserPrefs.putBoolean(UserPrefs.loginKey, false);
		SecurityApp.getInstance().logout(new SecurityCallback(this));
		
		// Stored credentials go into the username and password fields only, not into the edit
		// boxes.
		username = UserPrefs.getString("username");
		password = UserPrefs.getString("password");

		bindViews();
	}
	
	Handler handler = new LoginHandler(this);
	@Override
    protected void onPause() {
        super.onPause();
        // The notifier stops listening to this activity while it is paused.
        MessageNotifier.getInstance().stopListening(this);
        active = false;
    }
	
	@Override
    protected void onResume() {
        super.onResume();
        // This is skipped on the first resume, because active starts true.
        if (!active) {
            handler.sendEmptyMessage(0);
        }
        // The badge reset and AppInitializer run again on every resume.
        SecurityApp.getInstance().setBadgeCount(0);
        AppInitializer.initialize(SecurityApp.getInstance());
    }
}
