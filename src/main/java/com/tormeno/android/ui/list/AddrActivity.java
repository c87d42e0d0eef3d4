/*
 * Shows an address form seeded from a RegionBean passed in the "region" Intent extra. The region's
 * address is blanked and its toString() fills the origin field. The title bar's back icon and
 * right-hand "finish" text get listeners built around this activity.
 */
package com.tormeno.android.ui.list;

import android.os.Bundle;
import android.widget.EditText;

import com.tormeno.android.R;
import com.tormeno.android.ui.BaseActivity;
import com.tormeno.android.ui.uibean.RegionBean;
import com.tormeno.android.ui.widget.Title_View;

public class AddrActivity extends BaseActivity {

    private EditText originView;
    EditText addrView;
    RegionBean region =new RegionBean();

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addr_layout);
        Title_View title= (Title_View) findViewById(R.id.title);
        title.backIcon.setBackgroundResource(R.drawable.previous);
        title.backIcon.setOnClickListener(new AddrActivityFinishListener(this));
        title.rightText.setText(getString(R.string.finish));
        title.rightText.setOnClickListener(new AddrActivitySaveClickListener(this));
        title.setTitleText(getString(R.string.regAddress));

        // A "region" extra replaces the default RegionBean; without one the empty default stays.
        if(getIntent().hasExtra("region"))
            region = (RegionBean) getIntent().getSerializableExtra("region");
        // getSerializableExtra can return null. In that case neither EditText is looked up, and
        // both fields stay null.
        if(region!=null){
            // The address is cleared before toString() is called, so the origin text is built from
            // the bean with an empty address.
            region.setAddr("");
            originView = (EditText) findViewById(R.id.origin);
            addrView = (EditText) findViewById(R.id.addr);

            originView.setText(region.toString());
        }
    }

}
