/*
 * Dialog around two NumberPickers. The constructor loads the layout and fixes the year range to
 * 1900 to 2100 and the month range to 1 to 12. showWithDate fills the wheels from a string, and
 * the right button formats them back. setDataCallback has to be called before the user can press
 * OK.
 */
package com.tormeno.android.ui.widget.clock;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.tormeno.android.R;
import com.tormeno.android.ui.uibean.DataCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Month picker (year and month wheels). OK hands "yyyy-MM" back through
 * dateChangecallback(key, value); cancel only closes.
 */
public class ClockPicker extends Dialog implements View.OnClickListener {
	private String key;
	private DataCallback callback;
	private NumberPicker yearPicker;
	private NumberPicker monthPicker;

	public ClockPicker(Context context, int theme, String key) {
		super(context, theme);
		this.key = key;
		setContentView(R.layout.clock_picker);
		yearPicker = (NumberPicker) findViewById(R.id.year);
		monthPicker = (NumberPicker) findViewById(R.id.month);
		yearPicker.setMinValue(1900);
		yearPicker.setMaxValue(2100);
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		findViewById(R.id.btn_left).setOnClickListener(this);
		findViewById(R.id.btn_right).setOnClickListener(this);
	}

	public void setDataCallback(DataCallback callback) {
		this.callback = callback;
	}

	/**
	 * Opens on the month of date ("yyyy-MM", a one-digit month too); an unreadable date opens on
	 * the current month.
	 */
	public void showWithDate(String date) {
		Calendar c = Calendar.getInstance();
		try {
			// DateFormat.parse(String) stops after the month, so text after it is ignored and only
			// a bad start raises ParseException.
			c.setTime(new SimpleDateFormat("yyyy-MM").parse(date));
		} catch (ParseException e) {
			// On failure c keeps the current time, so the wheels open on the present month.
			e.printStackTrace();
		}
		yearPicker.setValue(c.get(Calendar.YEAR));
		// Calendar.MONTH counts from 0, so 1 is added to match the 1 to 12 range of the wheel.
		monthPicker.setValue(c.get(Calendar.MONTH) + 1);
		show();
	}

	@Override
	public void onClick(View v) {
		// Only the right button reports a value. The left button just falls through to dismiss.
		if (v.getId() == R.id.btn_right) {
			// %02d pads the month, so month 3 becomes "03" and the result matches the "yyyy-MM"
			// pattern that showWithDate reads.
			callback.dateChangecallback(key,
					String.format("%d-%02d", yearPicker.getValue(), monthPicker.getValue()));
		}
		dismiss();
	}
}
