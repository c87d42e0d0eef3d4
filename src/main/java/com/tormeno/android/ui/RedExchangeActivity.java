/*
 * Shows one input for a red packet number with a clear icon and a next button, both routed to
 * onClick; the clear icon empties the input.
 */
package com.tormeno.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.tormeno.android.R;
import com.tormeno.android.ui.widget.Title_View;

/**
 * 红包兑换
 */
public class RedExchangeActivity extends BaseActivity implements View.OnClickListener {

	private EditText redNumInput;
	private ImageView clearButton;
	private Button nextButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_redexchange);
		
		Title_View title = (Title_View) findViewById(R.id.title);
		title.centerText.setText(getString(R.string.red_exchange));
		title.backIcon.setOnClickListener(new RedExchangeBackClick(this));
		/*
		 * 输入框、清除、下一步
		 */
		redNumInput = (EditText)findViewById(R.id.input_rednum);
		clearButton = (ImageView)findViewById(R.id.backout);
		nextButton = (Button)findViewById(R.id.next_step);
		clearButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the view id; ids without a case do nothing.
		switch (v.getId()) {
		case R.id.backout:
			redNumInput.setText("");
			break;
		}
	}

}
