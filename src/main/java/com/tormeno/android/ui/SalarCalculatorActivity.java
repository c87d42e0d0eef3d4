/*
 * Shows the social insurance contribution breakdown (endowment, medical, unemployment, work
 * injury, maternity, housing fund) for the person and for the employer, plus totals. onCreate
 * binds the views and loads the stored household nature. It then either renders a map passed in by
 * the launching screen or asks the server for one, with the reply going to calcCallback.
 * showTaxDetails picks the display mode from the income field: rates with "%" when it is empty,
 * amounts with the yuan string otherwise. It records that choice in the static yuanMode, which
 * formatAmount reads afterwards. Picking a new nature in SelectAcitivity comes back through
 * onActivityResult and triggers a recalculation.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.PersonInfoKey;
import com.tormeno.android.session.UserPrefs;
import com.tormeno.android.ui.list.CodeTables;
import com.tormeno.android.ui.widget.Title_View;

import java.util.HashMap;

public class SalarCalculatorActivity extends BaseActivity implements View.OnClickListener {

	private TextView unitEndowmentView, selfEndowmentView, unitMedicalView,
			unitHousingFundView, natureView;
	private TextView selfMedicalView;
	private TextView selfEmployInjuryView;
	private TextView unitEmployInjuryView;
	private TextView selfMaternityView;
	private TextView unitMaternityView;
	private TextView selfHousingFundView;
	private TextView selfUnemploymentView;
	private TextView unitUnemploymentView;
	private TextView unitTotalView, selfTotalView;
	private TextView monthTotalView, baseView;
	private LinearLayout nationLayout, moninLayout;
	private EditText incomeInput;
	/**
	 * Nature code sent as natureAccount. It defaults to 1 and is replaced by the stored preference
	 * in initViews or by the selector result; the value 2 hides the personal unemployment cell.
	 */
	private int natureType = 1;
	/**
	 * Static, so it is shared by every instance. showTaxDetails must set it before any
	 * formatAmount call, because formatAmount only reads it to choose the unit.
	 */
	private static boolean yuanMode = false;
	private String natureName;
	/**
	 * Filled from the "number" extra in onCreate and reparsed from the income field when a new
	 * nature is chosen.
	 */
	float income;
	HashMap<String, String> securityMap;
	/**
	 * Receives every orderCalc reply sent by requestCalculation.
	 */
	private ResultCallback calcCallback = new SalarCalculatorCallback(this);
/**
 * 获取社保缴费详情
 */
	final void requestCalculation(float amount, int type) {
		// A zero amount or zero type sends nothing. The type argument only gates the call; the
		// nature code actually sent is the natureType field.
		if (amount == 0 || type == 0)
			return;
		HashMap<String, String> map = new HashMap<String, String>();
		// If building the map throws, the stack trace is printed and the request still goes out
		// with whatever entries were already added.
		try {
			map.put("token", UserPrefs.getAccessToken());
			// Float-to-string concatenation, so 5000f is sent as "5000.0".
			map.put("monAvgIncome", amount + "");
			map.put("natureAccount", natureType + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Request id 0 marks this as a calculation request.
		httpClient.sendRequest(0, "https://api.app.example/app/order/orderCalc", calcCallback, map);
	}
/**
 * 设置颜色
 */
	private void setTextColorRes(int id) {
		// Resolves the colour resource once and applies it to all twelve contribution cells and
		// both totals, so the two display modes differ visibly.
		int color = getResources().getColor(id);
		selfEndowmentView.setTextColor(color);
		unitEndowmentView.setTextColor(color);
		selfMedicalView.setTextColor(color);
		unitMedicalView.setTextColor(color);
		selfUnemploymentView.setTextColor(color);
		unitUnemploymentView.setTextColor(color);
		selfEmployInjuryView.setTextColor(color);
		unitEmployInjuryView.setTextColor(color);
		selfMaternityView.setTextColor(color);
		unitMaternityView.setTextColor(color);
		selfHousingFundView.setTextColor(color);
		unitHousingFundView.setTextColor(color);
		selfTotalView.setTextColor(color);
		unitTotalView.setTextColor(color);
	}
/**
 * 显示缴费详情
 */
	void showTaxDetails(HashMap<String, String> map) {
		// With no totalEndowment key only the lowest base is shown. A non-empty value shows lowest
		// and highest, e.g. low "3000" and high "15000" give both labels with the yuan suffix. An
		// empty value leaves the base text unchanged.
		String all = map.get("totalEndowment");
		if (all == null) {
			String lo = map.get("lowEndowment");
			baseView.setText("(" + getString(R.string.lowest) + ":" + lo+ getString(R.string.yuan) + " )");
		} else if (!TextUtils.isEmpty(all)) {
			String high = map.get("totalEndowment");
			String lo = map.get("lowEndowment");
			baseView.setText("(" + getString(R.string.lowest) + ":" + lo+ getString(R.string.yuan) + "   " + getString(R.string.hightest) + ":" + high+ getString(R.string.yuan) + " )");
		}
		// INVISIBLE rather than GONE keeps the cell's space, so the personal and employer columns
		// stay aligned for nature 2.
		if (natureType == 2) {
			selfUnemploymentView.setVisibility(View.INVISIBLE);
		} else {
			selfUnemploymentView.setVisibility(View.VISIBLE);
		}
		if (map != null) {
			// The mode comes from the income field's text, not from the map, so the same map
			// renders differently depending on whether the user has typed an income.
			String monIncome = incomeInput.getText().toString();
			if (TextUtils.isEmpty(monIncome)) {
				// 比例
				yuanMode = false;
				setTextColorRes(R.color.grey_color);
				selfEndowmentView.setText(formatAmount(map.get("endowmentMyTax")));
				unitEndowmentView.setText(formatAmount(map.get("endowmentCoTax")));
				selfMedicalView.setText(formatAmount(map.get("medicalMyTax")));
				unitMedicalView.setText(formatAmount(map.get("medicalCoTax")));
				selfUnemploymentView.setText(formatAmount(map.get("unemploymentMyTax")));
				unitUnemploymentView.setText(formatAmount(map.get("unemploymentCoTax")));
				selfEmployInjuryView.setText(formatAmount(map.get("employInjuryMyTax")));
				unitEmployInjuryView.setText(formatAmount(map.get("employInjuryTax")));
				selfMaternityView.setText(formatAmount(map.get("maternityMyTax")));
				unitMaternityView.setText(formatAmount(map.get("maternityTax")));
				selfTotalView.setText(formatAmount(map.get("")));
				unitTotalView.setText(formatAmount(map.get("")));
				// Rate mode has no monthly amount, so the month total is cleared.
				monthTotalView.setText("");
			} else {
				// 缴纳金额
				yuanMode = true;
				setTextColorRes(R.color.dark_grey_color);
				selfEndowmentView.setText(formatAmount(map.get("endowmentMy")));
				unitEndowmentView.setText(formatAmount(map.get("endowmentCo")));
				selfMedicalView.setText(formatAmount(map.get("medicalMy")));
				unitMedicalView.setText(formatAmount(map.get("medicalCo")));
				selfUnemploymentView.setText(formatAmount(map.get("unemploymentMy")));
				unitUnemploymentView.setText(formatAmount(map.get("unemploymentCo")));
				selfEmployInjuryView.setText(formatAmount(map.get("employInjuryMy")));
				unitEmployInjuryView.setText(formatAmount(map.get("employInjury")));
				selfMaternityView.setText(formatAmount(map.get("maternityMy")));
				unitMaternityView.setText(formatAmount(map.get("maternity")));
				selfTotalView.setText(formatAmount(map.get("payMyEveryAmount")));
				unitTotalView.setText(formatAmount(map.get("payCoEveryAmount")));
				// Shown as returned, without a unit suffix.
				monthTotalView.setText(map.get("payEveryMonthAmount"));
			}
		}
	}
/**
 * 追加单位：金额加“元”，比例加“%”
 */
	private String formatAmount(String p) {
		// A missing key becomes an empty string, and an empty string gets no unit. In rate mode
		// "8" becomes "8%"; in amount mode "200.5" gets the yuan string appended.
		if (p == null) {
			p = new String();
		}

		if (yuanMode) {
			if (!TextUtils.isEmpty(p))
				p += getString(R.string.yuan);
		} else {
			if (!TextUtils.isEmpty(p))
				p += "%";
		}
		return p;
	}

	public void initViews() {
		Title_View titlev = (Title_View) this.findViewById(R.id.title);
		// The back icon is handled by SalarCalculatorCloseListener.
		titlev.backIcon.setOnClickListener(new SalarCalculatorCloseListener(this));
		titlev.centerText.setText(getString(R.string.Wage_Calculator));

		nationLayout = (LinearLayout) this.findViewById(R.id.nation_layout);
		nationLayout.setOnClickListener(this);
		natureView = (TextView) this.findViewById(R.id.natureCode);

		// Typing here changes which mode the next showTaxDetails call uses.
		incomeInput = (EditText) this.findViewById(R.id.monAvgIncome);
		monthTotalView = (TextView) this.findViewById(R.id.monthTotal);
		baseView = (TextView) this.findViewById(R.id.social_security_base);
		// 个人
		selfHousingFundView = (TextView) this
				.findViewById(R.id.self_gongjijin);
		selfEmployInjuryView = (TextView) this.findViewById(R.id.self_gongshang);
		selfTotalView = (TextView) this.findViewById(R.id.self_heji);
		selfUnemploymentView = (TextView) this.findViewById(R.id.self_shiye);
		selfEndowmentView = (TextView) this.findViewById(R.id.self_yanglao);
		selfMedicalView = (TextView) this.findViewById(R.id.self_yiliao);
		selfMaternityView = (TextView) this.findViewById(R.id.self_shengyu);
		// 企业
		unitHousingFundView = (TextView) this
				.findViewById(R.id.unit_gongjijin);
		unitEmployInjuryView = (TextView) this.findViewById(R.id.unit_gongshang);
		unitTotalView = (TextView) this.findViewById(R.id.unit_heji);
		unitUnemploymentView = (TextView) this.findViewById(R.id.unit_shiye);
		unitEndowmentView = (TextView) this.findViewById(R.id.unit_yanglao);
		unitMedicalView = (TextView) this.findViewById(R.id.unit_yiliao);
		unitMaternityView = (TextView) this.findViewById(R.id.unit_shengyu);

		// The watcher is registered only after every result view is bound.
		incomeInput.addTextChangedListener(new SalarCalculatorInputWatcher(
				this));

		moninLayout = (LinearLayout) this.findViewById(R.id.monin_layout);
		moninLayout.setOnClickListener(this);
		
		// The stored nature is parsed as an int, so a non-numeric value throws
		// NumberFormatException. Codes below 1 keep the default name unset. Code n reads entry n-1
		// of CodeTables.natureAccounts, so code 1 is the first entry.
		String natureAccount = UserPrefs.getString("natureAccount");
		if (!TextUtils.isEmpty(natureAccount)) {
			natureType = Integer.parseInt(natureAccount);
			if(natureType>=1){
			natureName = CodeTables.natureAccounts.get(natureType-1).getValue();
			natureView.setText(natureName);
			}
		}

	}

	@Override
	public void clearCredentials() {
		// After clearing, this opens LoginActivity and finishes, so Back cannot return to this
		// screen.
		super.clearCredentials();
		Intent i = new Intent();
		i.setClass(this, LoginActivity.class);
		startActivity(i);
		finish();
	}
 /**
  * 户口性质选择返回结果
  */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only results tagged with the natureAccount key are handled; the "type" extra defaults to
		// -1 when absent.
		if (resultCode == RESULT_OK
				&& data.getStringExtra("key").equals("natureAccount")) {
			natureName = data.getStringExtra("value");
			natureType = data.getIntExtra("type", -1);
			// Applied at once, so the cell visibility is right even before the recalculated reply
			// arrives.
			if (natureType == 2) {
				selfUnemploymentView.setVisibility(View.INVISIBLE);
			} else {
				selfUnemploymentView.setVisibility(View.VISIBLE);
			}
			natureView.setText(natureName);
			// Recalculates only when the field has text that parses to a positive float. The 1
			// passed as type only clears the guard.
			if (!TextUtils.isEmpty(incomeInput.getText())) {
				income = Float.parseFloat(incomeInput.getText().toString());
				if (income > 0) {
					requestCalculation(income, 1);
				}
			}
		}
	}
	
	/**
	 * 单击事件，跳转到户口性质/月均收入
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.nation_layout:
			// Opens the selector with the current name so that option is shown checked, using
			// request code 1; the reply is read in onActivityResult.
			Intent intent2 = new Intent();
			intent2.setClass(this, SelectAcitivity.class);
			intent2.putExtra("key", "natureAccount");
			intent2.putExtra("value", natureName);
			intent2.putExtra("name",PersonInfoKey.getSelectTitle("natureAccount"));
			startActivityForResult(intent2, 1);
		break;case R.id.monin_layout:
		
		incomeInput.requestFocus();
		toggleKeyboard();
	break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.salary_calculator_activity);
		// SocialSecurityActivity sends its LinkedHashMap under this key. A LinkedHashMap is a
		// HashMap, so the unchecked cast holds; the value is null when no map was sent.
		securityMap = (HashMap<String, String>) getIntent().getSerializableExtra("socialSecurityList");
		// The float extra defaults to 0 when missing.
		income=Float.valueOf(getIntent().getFloatExtra("number", 0));
		// Must run before showTaxDetails, which writes into the views bound here and reads
		// natureType loaded here.
		initViews();
		if (securityMap == null) {
			// With no map passed in, a calculation is requested and the reply is rendered via
			// calcCallback.
			requestCalculation(100, 1);
		} else {
			showTaxDetails(securityMap);
		}
	}

}
