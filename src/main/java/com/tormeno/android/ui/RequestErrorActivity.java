/*
 * Shows a request-error screen whose title back icon is handled by a retry listener given this
 * activity.
 */
package com.tormeno.android.ui;

import android.os.Bundle;

import com.tormeno.android.R;
import com.tormeno.android.ui.widget.Title_View;

public class RequestErrorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        Title_View title = (Title_View) findViewById(R.id.title);
        title.backIcon.setOnClickListener(new RequestErrorRetryListener(this));
        title.centerText.setText(getString(R.string.request_error));
    }
}
