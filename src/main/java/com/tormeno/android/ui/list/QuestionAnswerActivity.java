/*
 * Shows one of several informational pages chosen by the "showtype" extra, matching the TYPE_
 * constants. Most types load a web page into a JavaScript-enabled WebView while a progress dialog
 * is open. The measure type hides the WebView, shows an ImageView and asks the server for the fee
 * standard, with the reply going to QuestionAnswerResultCallback. The page URL comes from the
 * "url" extra through UrlConfig.resolve; only when that is empty is an article read from the
 * intent. loadContent runs QuestionAnswerImageLoadTask on a new thread, and page events go to the
 * WebView and Chrome clients set at the end of setUpWebView.
 */
package com.tormeno.android.ui.list;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.ApparticleList;
import com.tormeno.android.ui.BaseActivity;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.android.url.UrlConfig;

import java.util.HashMap;

public class QuestionAnswerActivity extends BaseActivity {
	/**
	 * Values of the "showtype" extra; a missing extra means 0, the average income page.
	 */
	public static final int TYPE_AVG_INCOME=0;
	public static final int TYPE_SOCIAL_QUESTION=1;
	public static final int TYPE_MEASURE=2;
	public static final int TYPE_PROTOCOL=3;
	public static final int TYPE_RED_PACKAGE_RULE=4;
	private WebView webView;
	ImageView imageView;
	private String pageUrl;
	private ApparticleList article;
	int showType;
	/**
	 * Request id passed with the fee standard request; it stays 0.
	 */
	int requestType=0;
		@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.question_layout);
			pageUrl=UrlConfig.resolve(getIntent().getStringExtra("url"));
			showType=getIntent().getIntExtra("showtype",0);
			// The serialized article is read only when no URL is given, and the social question
			// type needs it, since it builds its URL from it.
			if(TextUtils.isEmpty(pageUrl))
				article = (ApparticleList) getIntent().getSerializableExtra("ApparticleList");
			setUpWebView();
	}

	ProgressDialog pageDialog;

		private ResultCallback requestCallback =new QuestionAnswerResultCallback(this);
		
		Handler handler= new QuestionAnswerHandler(this);
	private void setUpWebView() {
		Title_View title=(Title_View) findViewById(R.id.title);
		title.leftButton.setOnClickListener(new CloseListener());
		imageView= (ImageView) findViewById(R.id.imageview);
		webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
		// Each case shows a dialog, sets its title and loads a page, except the measure case,
		// which makes an API call instead; other values load nothing.
		switch (showType){
			case TYPE_AVG_INCOME:
				 pageDialog = ProgressDialog.show(this, null, getString(R.string.please_wait));
				imageView.setVisibility(View.GONE);
				title.titleText.setText(getString(R.string.monAvgIncome));
				webView.loadUrl(pageUrl);
				break;
			case TYPE_SOCIAL_QUESTION:
				pageDialog = ProgressDialog.show(this, null, getString(R.string.please_wait));
				imageView.setVisibility(View.GONE);
				title.titleText.setText(getString(R.string.pay_social_question));
				// The current time is appended as a query value, so each load uses a different
				// URL.
				webView.loadUrl("http://"+article.getUrl()+"?current="+ System.currentTimeMillis());
				break;
			case TYPE_MEASURE:
				imageView.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
				title.titleText.setText(getString(R.string.pay_measure));
				loadFeeStandard();
				break;
	        case TYPE_PROTOCOL:
				pageDialog = ProgressDialog.show(this, null, getString(R.string.please_wait));
				title.titleText.setText(getString(R.string.protocol_title));
	            webView.loadUrl(pageUrl);
	            break;
			case TYPE_RED_PACKAGE_RULE:
				pageDialog = ProgressDialog.show(this, null, getString(R.string.please_wait));
				title.titleText.setText(getString(R.string.redpackage_rule));
				webView.loadUrl(pageUrl);
				break;
			default:
				break;
		}
        // The clients are attached after loadUrl, in the same call on the UI thread.
        webView.setWebViewClient(new QuestionAnswerWebViewClient(this));

        webView.setWebChromeClient(new QuestionAnswerChromeClient(this));
	}
	
	private void loadFeeStandard() {
		showProgressDialog(getString(R.string.please_wait));
		HashMap<String, String> params = new HashMap<String, String>();
		String url = "https://api.example/app/feeStandard";
		try {
			params.put("deviceType", "ANDROID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent with the fixed device type parameter; the reply is handled by requestCallback.
		httpClient.sendRequest(requestType,url, requestCallback, params);
	}
	
	Bitmap bitmap;
	
	 public void loadContent(final String url)
	    {
	        // The image is loaded on a new background thread so the UI thread is not blocked.
	        Thread thread = new Thread(new QuestionAnswerImageLoadTask(this,url));
	        thread.start();
	    }

	@Override
	public void onBackPressed() {
		// The base call finishes the activity first; any page dialog still showing is closed
		// afterwards.
		super.onBackPressed();
		if(pageDialog!=null&&pageDialog.isShowing())
			pageDialog.dismiss();
	}

	private class CloseListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			onBackPressed();
		}
	}
	
}
