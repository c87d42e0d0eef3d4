/*
 * Displays the account balance screen by reusing the account settings layout. initViews retitles
 * the title bar, attaches AccountBalanceCloseListener to its back icon and sets panel visibility
 * so that only the balance panel shows.
 */
package com.tormeno.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.tormeno.android.R;
import com.tormeno.android.ui.widget.Title_View;

public class AccountBlanceActivity extends com.tormeno.android.ui.BaseActivity
{

    public AccountBlanceActivity()
    {
    }

    private void initViews()
    {
        Title_View title_view = (Title_View)findViewById(R.id.title);
        title_view.backIcon.setOnClickListener(new AccountBalanceCloseListener(this));
        title_view.centerText.setText(getString(R.string.AccountBalance));
        layout1 = (LinearLayout)findViewById(R.id.linearlayout1);
        layout2 = (LinearLayout)findViewById(R.id.linearlayout2);
        // Reuses the account settings layout, showing only the second panel. The first panel, the
        // punm row and the next button are hidden.
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.VISIBLE);
        punmLayout = (LinearLayout)findViewById(R.id.punm_layout);
        punmLayout.setVisibility(View.GONE);
        findViewById(R.id.next_step).setVisibility(View.GONE);
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Same layout as AccountSettingActivity, which shows the first panel instead; initViews
        // relies on those ids being in it.
        setContentView(R.layout.activity_account_setting);
        initViews();
    }

    private LinearLayout punmLayout;
    private LinearLayout layout1;
    private LinearLayout layout2;
}
