package com.tormeno.android.ui;

import android.os.Bundle;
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
        // punm row and the next button are hidden (8 is GONE, 0 is VISIBLE).
        layout1.setVisibility(8);
        layout2.setVisibility(0);
        punmLayout = (LinearLayout)findViewById(R.id.punm_layout);
        punmLayout.setVisibility(8);
        findViewById(R.id.next_step).setVisibility(8);
    }

    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_account_setting);
        initViews();
    }

    private LinearLayout punmLayout;
    private LinearLayout layout1;
    private LinearLayout layout2;
}
