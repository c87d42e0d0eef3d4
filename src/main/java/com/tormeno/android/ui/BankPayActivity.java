/*
 * Shows the amount to pay and offers ways to act on it. onCreate reads the "priceCount" and "back"
 * intent extras and then builds the title and price views from them. Pressing back either closes
 * the screen or starts an order-list request whose response goes to orderCallback. The screenShot
 * and sendSms handlers take a View, as layout click handlers do. screenShot saves a time-stamped
 * PNG of the screen, and sendSms opens an SMS draft with the price filled into a message template.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.core.util.ScreenSaver;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class BankPayActivity extends BaseActivity{
	private TextView priceText;
	private String priceCount;
	/**
	 * Request code 6 is passed with the order-list request to httpClient.sendRequest.
	 */
	int requestCode = 6;
	/**
	 * Read from the "back" extra, which defaults to 0. Only the value 1 lets back close the screen
	 * directly; every other value triggers loadOrders instead.
	 */
	int backFlag;
	
	private ResultCallback orderCallback = new BankPayResponseHandler(this);
	 
	 
	private void initViews() {
		Title_View titleView = (Title_View) findViewById(R.id.title);
		titleView.backIcon.setOnClickListener(new BankPayClickListener(this));
		titleView.centerText.setText(getString(R.string.bank_pay_title));
		
		priceText = (TextView) findViewById(R.id.priceText);
		// The yuan prefix is joined to priceCount by string concatenation. If the extra was
		// absent, priceCount is null and the text shows "null" after the prefix.
		priceText.setText(this.getString(R.string.yuan2)+priceCount+"");
	}
	 /**
	 * 获取订单列表
	 * */
	final void loadOrders(){
		 // The progress dialog is raised before the request is sent, so it covers the whole
		 // request.
		 showProgressDialog(getString(R.string.please_wait));
		 HashMap<String, String> params = new HashMap<String, String>();
		 try {
			 params.put("token", UserPrefs.getAccessToken());
			 // The status filter is sent as one literal string shaped like an array, not as
			 // separate parameters.
			 params.put("orderStatus", "[ 1, 2, 3, 10, 11, 30 ]");
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		  httpClient.sendRequest(requestCode, "https://api.app.example/app/order/getOrderListExtend", orderCallback, params);
	 }
	 
	 @Override
	 public void onBackPressed() {
		 // Back never calls super.onBackPressed; it either finishes the activity or only starts
		 // loadOrders.
		 if(1 == backFlag){
			 this.finish();
		 }else{
			 loadOrders();
		 }
	}
	 
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_bankpay);
			// priceCount has to be assigned before initViews, because initViews writes it into
			// priceText.
			priceCount = getIntent().getStringExtra("priceCount");
			backFlag = getIntent().getIntExtra("back", 0);
			initViews();
	}
	
	public void screenShot(View v){
		// The pattern gives a 14-digit name running from year to second, so two captures within
		// the same second get the same file name.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");     
		//新建一个java.util.Date对象实例currDate
		java.util.Date currDate=new java.util.Date(System.currentTimeMillis());
		String timestamp=formatter.format(currDate); 
		Bitmap bitmap = ScreenSaver.captureScreen(this);
		// The path is relative and has no leading slash.
		ScreenSaver.saveBitmap(bitmap, "sdcard/tessdata/"+timestamp+".png");
		Toast.makeText(BankPayActivity.this, getString(R.string.savepic_ok), Toast.LENGTH_LONG).show();
	}
	public void sendSms(View v){
		Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto://"));
        // The smsMessage resource is used as a format string, with priceCount as its one argument.
        smsIntent.putExtra("sms_body", String.format(getString(R.string.smsMessage),priceCount));
        this.startActivity(smsIntent);
	}

}
