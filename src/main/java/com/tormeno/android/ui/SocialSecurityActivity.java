/*
 * Order form for buying social insurance. The user's monthly income, a month count kept between 1
 * and 12, and an optional coupon feed every quote request to orderCalc. The next button first
 * calls checkAddBeforeOrder, and submitOrder posts addOrder. All three replies go to the shared
 * orderCallback, sent with request ids 0, 2 and 1. monthlyIncome, months and selectedCoupon are
 * read at send time, so each change must be stored before its requestCalculation call. The
 * calculator button hands the current income, months and securityMap to SalarCalculatorActivity.
 */
package com.tormeno.android.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.PersonInfoKey;
import com.tormeno.android.bean.RedEnvelopes;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.list.QuestionAnswerActivity;
import com.tormeno.android.ui.list.RedEnvelopesActivity;
import com.tormeno.android.ui.widget.Title_View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class SocialSecurityActivity extends BaseActivity implements View.OnClickListener {
    EditText incomeInput;
    TextView payOneMonthView, serviceFeeView,sumView,totalSumView;
	TextView redView;
    private TextView nameTitleView,payTimeLimitView,nameView,regionView;
    TextView yuanView;
    String payAllAmount,payTotalAmount;
    /**
     * Starting income used by quotes and submission until changed; onCreate requests the first
     * quote with the same figure.
     */
    float monthlyIncome = 2585;
    /**
     * Kept in the range 1..12 by the add and delete buttons.
     */
    int months = 1;
    /**
     * Set on the first next-step tap so later taps skip checkBeforeOrder.
     */
    boolean submitting = false;
    boolean orderChecked = false;
	/**
	 * Passed to SalarCalculatorActivity as "socialSecurityList".
	 */
	LinkedHashMap<String, String> securityMap;
	private Button nextButton;
	private LinearLayout redPackageLayout;
	private ImageView addButton, delButton, calculatorButton,questionButton;
	RedEnvelopes selectedCoupon;
	/**
	 * Round-trips through RedEnvelopesActivity, which returns the list the user kept.
	 */
	private ArrayList<RedEnvelopes> coupons= new ArrayList<RedEnvelopes>();
	/**
	 * 月份补0
	 */
	 private String padMonth(int i) {
	        // Prefixes "0" and keeps the last two characters: 3 becomes "03", and 12 becomes "012"
	        // and then "12".
	        String str = "0" + i;
	        int len = str.length();
	        return str.substring(len - 2, len);
	    }
	   // 社保订单回调

	   private ResultCallback orderCallback = new SocialSecurityResponseHandler( this);

	    /**
	     * 计算订单费用
	     *
	     * @param amount 月均收入
	     * @param monyth 月份
	     */
	    final void requestCalculation(float amount, int monyth) {
	        // An income of -1 or a month count of 0 sends nothing.
	        if (amount == -1 || monyth == 0)
	            return;
	        HashMap<String,String> map=new HashMap<>();
	        try {
	        	map.put("token", UserPrefs.getAccessToken());
	        	map.put("monAvgIncome", amount+"");
	        	// The nature code comes from preferences, not from this screen.
	        	map.put("natureAccount", UserPrefs.getString("natureAccount"));
	        	map.put("months", monyth+"");
	            if(selectedCoupon!=null){
	            	// couponId is sent only when a coupon is selected, so clearing selectedCoupon
	            	// removes it from the next quote.
	            	map.put("couponId", selectedCoupon.getId()+"");
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	       // Request id 0 marks a quote.
	       httpClient.sendRequest(0, "https://api.app.example/app/order/orderCalc", orderCallback, map);
	    }
	    /**
	     * 检测是否可以下单
	     */
	     private void checkBeforeOrder() {
		        // The pre-order check sends only the token and month count.
		        HashMap<String,String> map=new HashMap<>();
	    	 try {
				map.put("token", UserPrefs.getAccessToken());
				map.put("months", months+"");
			} catch (Exception e) {
				e.printStackTrace();
			}
	       
	       // Request id 2 marks the pre-order check.
	       httpClient.sendRequest(2, "https://api.app.example/app/order/checkAddBeforeOrder", orderCallback, map);
	    }
	    /**
	     * 提交订单
	     */
	     final void submitOrder() {
	        // The progress dialog is shown before the request is sent.
	        showProgressDialog(getString(R.string.please_wait));

	        HashMap<String,String> map=new HashMap<>();
			try {
				map.put("token", UserPrefs.getAccessToken());
				map.put("monAvgIncome", monthlyIncome+"");
				// The region code is read from preferences, not from the screen.
				map.put("region_code", UserPrefs.getString("region_code"));
				map.put("months", months+"");
				 if(selectedCoupon!=null){
			            map.put("couponId", ""+selectedCoupon.getId());
			        }
			} catch (Exception e) {
				e.printStackTrace();
			}
			  // Request id 1 marks order submission.
			  httpClient.sendRequest(1, "https://api.app.example/app/order/addOrder", orderCallback, map);
	    }

	public void initViews() {
		Title_View titlev = (Title_View) this.findViewById(R.id.title);
		titlev.backIcon.setOnClickListener(new SocialSecurityCloseListener(this));
		titlev.centerText.setText(getString(R.string.social_order));

		nextButton = (Button) this.findViewById(R.id.next_step);
		nextButton.setOnClickListener(this);
		nameView = (TextView) this.findViewById(R.id.name);
		nameTitleView = (TextView) this.findViewById(R.id.name_title);
		redView = (TextView) this.findViewById(R.id.red);
        regionView = (TextView) findViewById(R.id.areaRegion);
		// Name, ID number and region are filled from preferences only when non-empty; otherwise
		// the layout's text stays.
		String  name= UserPrefs.getString("username");
		if(!TextUtils.isEmpty(name)){
			nameTitleView.setText(name);
		}
		String idNo= UserPrefs.getString("idNo");
		if(!TextUtils.isEmpty(idNo)){
			nameView.setText(idNo);
		}
		String areaRegion = UserPrefs.getString("region_name");
		if(!TextUtils.isEmpty(areaRegion)){
			regionView.setText(areaRegion);
		}
		redPackageLayout = (LinearLayout) findViewById(R.id.redPackageLL);
		payTimeLimitView = (TextView) findViewById(R.id.pay_time_limit);
        payOneMonthView = (TextView) findViewById(R.id.pay_one_month);
        serviceFeeView = (TextView) findViewById(R.id.servicespay);
        sumView=(TextView) findViewById(R.id.sum);
        totalSumView=(TextView) findViewById(R.id.totalsum);
        yuanView = (TextView) findViewById(R.id.yuan);
        addButton=(ImageView) findViewById(R.id.add);
        addButton.setOnClickListener(this);
        delButton=(ImageView) findViewById(R.id.del);
        delButton.setOnClickListener(this);
        calculatorButton=(ImageView) findViewById(R.id.social_security_calculator);
        // 监听金额输入
        incomeInput = (EditText) findViewById(R.id.monAvgIncome);
        // Income edits are routed to SocialIncomeWatcher.
        incomeInput.addTextChangedListener(new SocialIncomeWatcher(SocialSecurityActivity.this));
	
        payTimeLimitView = (TextView) findViewById(R.id.pay_time_limit);
        redPackageLayout = (LinearLayout) findViewById(R.id.redPackageLL);
        redPackageLayout.setOnClickListener(this);
        questionButton = (ImageView) findViewById(R.id.qus);
        questionButton.setOnClickListener(this);
	    calculatorButton = (ImageView) findViewById(R.id.social_security_calculator);
	    calculatorButton.setOnClickListener(this);
	}
	@Override
	public void clearCredentials() {
		super.clearCredentials();
		Intent i = new Intent();
		i.setClass(this, LoginActivity.class);
		startActivity(i);
		finish();
	}
	
	protected void showPayConfirm(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The caller's message is appended to the pay_start_end text. Confirm, dismiss and cancel
        // each get their own listener holding this activity.
        builder.setMessage(getString(R.string.pay_start_end) + message);
        builder.setTitle(R.string.wifi_change);
        builder.setPositiveButton(R.string.sure, new SocialSecurityDialogConfirmListener(this));
        builder.setNegativeButton(R.string.PayStatus_12, new SocialSecurityDismissListener(this));
        builder.setOnCancelListener(new SocialSecurityCancelListener( this));
        AlertDialog orderPayDialog = builder.create();
        orderPayDialog.show();
    }
	   /**
     *
     * 红包返回页面
     */
		@SuppressWarnings("unchecked")
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Only red_package results are handled. The first returned coupon becomes the
			// selection and the quote is refreshed with it.
			if (resultCode == RESULT_OK && data.getStringExtra("key").equals("red_package")) {
						coupons=(ArrayList<RedEnvelopes>) data.getExtras().getSerializable("value");
						if (coupons.size() > 0) {
							selectedCoupon = coupons.get(0);
							requestCalculation(monthlyIncome, months);
							// The coupon amount label is written here only when monthlyIncome is
							// -1.
							if (monthlyIncome == -1) {
								redView.setText(selectedCoupon.getMoney());
								yuanView.setVisibility(View.VISIBLE);
							}
						} else {
							// An empty list clears the coupon, re-quotes without couponId and
							// restores the "select" label.
							selectedCoupon = null;
							requestCalculation(monthlyIncome, months);
							redView.setText(R.string.select_redpackage);
							yuanView.setVisibility(View.GONE);
						}
			}
		}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.next_step:
			// Any "." in the income text, e.g. "3000.5", stops the order with a toast.
			if (incomeInput.getText().toString().contains(".")) {
				showToast(getString(R.string.monAvgIncome_not_float));
				return;
			}
            if (submitting) {
            } else {
                submitting = !submitting;
                checkBeforeOrder();
            }
			break ;
		case R.id.qus:
			Intent intent2 = new Intent();
			intent2.putExtra("url", "http://www.app.example/article/57");
			intent2.putExtra("showtype", QuestionAnswerActivity.TYPE_AVG_INCOME);
			intent2.setClass(this, QuestionAnswerActivity.class);
			startActivity(intent2);
			break ;
		case R.id.del:
			// The count is read back from the label, so "05" parses as 5. Decrementing from 1
			// clamps back to 1, and the quote is re-requested either way.
			months = Integer.parseInt(payTimeLimitView.getText().toString());
            --months;
            if (months < 1)
                months = 1;
            payTimeLimitView.setText(padMonth(months));
            requestCalculation(monthlyIncome, months);
			break ;
		case R.id.add:
			// Incrementing past 12 clamps to 12, and the quote is still re-requested.
			months = Integer.parseInt(payTimeLimitView.getText().toString());
			++months;
            if (months > 12)
                months = 12;
            payTimeLimitView.setText(padMonth(months));
            requestCalculation(monthlyIncome, months);
			break;
		case R.id.social_security_calculator:
			final Intent intent = new Intent();
			intent.setClass(SocialSecurityActivity.this, SalarCalculatorActivity.class);
			// Income goes as a float under "number", which the calculator reads; months go as a
			// string.
			intent.putExtra("number", monthlyIncome);
			intent.putExtra("month", months+"");
			intent.putExtra("socialSecurityList", securityMap);
			startActivity(intent);
			break;
		case R.id.redPackageLL:
			Intent	 intent1 = new Intent();
			intent1.setClass(SocialSecurityActivity.this, RedEnvelopesActivity.class);
			Bundle bundle = new Bundle();
			// The current coupons travel in a bundle so the picker can show them; request code 10.
			bundle.putSerializable("value", coupons);
			intent1.putExtras(bundle);
			intent1.putExtra("key", "red_package");
			intent1.putExtra("name", PersonInfoKey.getSelectTitle("region_code"));
			startActivityForResult(intent1, 10);
			break ;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.person_pay_post);
		initViews();

		requestCalculation(2585, 1);

	}

}
