/*
 * Shows one bill, passed as a serializable "billbean" extra, as a money header above a list of
 * label/value rows. onCreate must call initViews before showBill, because showBill writes into the
 * views that initViews looks up. showBill adds ten rows in a fixed order. The five money rows are
 * highlighted, and formatRebate turns the rebate ratio into a whole-number label.
 */
package com.tormeno.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.bean.BillBean;
import com.tormeno.android.ui.widget.Left_Right_View;
import com.tormeno.android.ui.widget.Title_View;
import com.tormeno.util.StringUtils;

public class BillDetailsActivity extends BaseActivity{
	
	private LinearLayout detailsContainer;
	private BillBean bill;
	private TextView moneyText;
    private TextView yuanText;
	
	/**
	 * 显示账单详情
	 */
	private void showBill(BillBean bill){
		// The check is on the field this.bill, while the rows read from the parameter; onCreate
		// passes the field itself, so the two are the same object. With no bill nothing is added
		// and the yuan label keeps its layout visibility.
		if(this.bill!=null){
			
			 moneyText.setText(bill.getActualPaymentAmount());
	         yuanText.setVisibility(View.VISIBLE);
	        Left_Right_View monAvgIncomeView = new Left_Right_View(this);
       	 	// The money rows get the yuan prefix plus the bean's raw amount string and
       	 	// setHighlightStyle. The remaining rows from payPeopleView onward are plain.
       	 	monAvgIncomeView.setTexts(getString(R.string.monAvgIncome_p), getString(R.string.yuan2)+bill.getMonAvgIncome()).setHighlightStyle();
        	detailsContainer.addView(monAvgIncomeView);
    		
    		 Left_Right_View totalPriceView = new Left_Right_View(this);
        	 totalPriceView.setTexts(getString(R.string.ordderTotalPrice), getString(R.string.yuan2)+bill.getPayAllAmount()).setHighlightStyle();
         	 detailsContainer.addView(totalPriceView);
         	 
         	 Left_Right_View serviceFeeView = new Left_Right_View(this);
        	 serviceFeeView.setTexts(getString(R.string.servicespay_p), getString(R.string.yuan2)+bill.getBaseCounterFee()).setHighlightStyle();
         	 detailsContainer.addView(serviceFeeView);
         	 
         	 Left_Right_View rebateView = new Left_Right_View(this);
        	 // The rebate row uses formatRebate instead of the yuan prefix.
        	 rebateView.setTexts(getString(R.string.rebate_p), formatRebate(bill.getRebate())).setHighlightStyle();
         	 detailsContainer.addView(rebateView); 
         	 
         	 Left_Right_View redpackageView = new Left_Right_View(this);
        	 redpackageView.setTexts(getString(R.string.redpackage_p), getString(R.string.yuan2)+bill.getPayCouponAmount()).setHighlightStyle();
         	 detailsContainer.addView(redpackageView);
         	 
         	 String insureName = bill.getInsureName();
         	 Left_Right_View payPeopleView = new Left_Right_View(this);
 	         payPeopleView.setTexts(getString(R.string.pay_people),insureName );
        
 	         detailsContainer.addView(payPeopleView);
        
 	         Left_Right_View payTypeView = new Left_Right_View(this);
 	         payTypeView.setTexts(getString(R.string.pay_type),bill.getPayTypeDesc());
        
 	         detailsContainer.addView(payTypeView);
        
 	         Left_Right_View payTimeView = new Left_Right_View(this);
 	         // Only the creation time is reformatted, through StringUtils.formatYearMonth; the
 	         // start time and region are shown as stored.
 	         payTimeView.setTexts(getString(R.string.pay_time),StringUtils.formatYearMonth(bill.getCreateTime()));
        
 	         detailsContainer.addView(payTimeView);
        
 	         Left_Right_View payStartEndView = new Left_Right_View(this);
 	         payStartEndView.setTexts(getString(R.string.pay_start_end),bill.getStartTime());
        
 	         detailsContainer.addView(payStartEndView);
        
 	         Left_Right_View payAreaenView = new Left_Right_View(this);
 	         payAreaenView.setTexts(getString(R.string.pay_area),bill.getRegion_name());
        
 	         detailsContainer.addView(payAreaenView);
		}
	}
	
	/**
	 * 标题
	 */
	public void initViews(){
		Title_View titleView = (Title_View) findViewById(R.id.title);
		titleView.backIcon.setOnClickListener(new BillDetailsBackListener(this));
		titleView.centerText.setText(getString(R.string.BillDetails));
		detailsContainer = (LinearLayout) findViewById(R.id.guid_panl);
		moneyText = (TextView) findViewById(R.id.money);
        yuanText = (TextView) findViewById(R.id.yuan);
        
	}
	
	/**
	 * 显示返点比率
	 * */
	public String formatRebate(String rebate){
		 
		 // The rebate string is parsed, multiplied by 10 and truncated toward zero: "0.85" gives
		 // about 8.5, which becomes 8 followed by the reb suffix. A null string throws
		 // NullPointerException and a non-numeric one throws NumberFormatException.
		 return Float.valueOf(Float.parseFloat(rebate)*10).intValue()+getString(R.string.reb);
	 }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_details);
		// The extra is cast straight to BillBean; if it is missing, bill is null and showBill adds
		// nothing.
		bill = (BillBean) this.getIntent().getSerializableExtra("billbean");
		initViews();
		showBill(bill);
	}
}
