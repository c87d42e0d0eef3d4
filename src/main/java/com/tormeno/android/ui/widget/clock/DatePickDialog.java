/*
 * Wraps a DatePicker in a dialog. showDate fills it from a string, and the right button reports
 * the picked day through the DataCallback, which has to be set first.
 */
package com.tormeno.android.ui.widget.clock;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.tormeno.android.R;
import com.tormeno.android.ui.uibean.DataCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Day picker. OK hands "yyyy-MM-dd" back through dateChangecallback(key, value); cancel only
 * closes.
 */
public class DatePickDialog extends Dialog implements View.OnClickListener {
	private String key;
	private DataCallback callback;
	private DatePicker datePicker;

	public DatePickDialog(Context context, int theme, String key) {
		super(context, theme);
		this.key = key;
		setContentView(R.layout.date_pick_dialog);
		datePicker = (DatePicker) findViewById(R.id.date_picker);
		findViewById(R.id.btn_left).setOnClickListener(this);
		findViewById(R.id.btn_right).setOnClickListener(this);
	}

	public void setDataCallback(DataCallback callback) {
		this.callback = callback;
	}

	/**
	 * Opens on date ("yyyy-MM-dd"); an unreadable date opens on today.
	 */
	public void showDate(String date) {
		Calendar c = Calendar.getInstance();
		try {
			// parse stops after the day, so trailing text such as a time part is ignored.
			c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (ParseException e) {
			// On failure c keeps the current time, so the picker opens on today.
			e.printStackTrace();
		}
		// updateDate takes a 0-based month, the same as Calendar.MONTH, so no shift is needed
		// here.
		datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_right) {
			// getMonth is 0-based, hence the + 1. For example, month index 2 with %02d becomes
			// "03", which fits the pattern showDate reads.
			callback.dateChangecallback(key, String.format("%d-%02d-%02d", datePicker.getYear(),
					datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
		}
		dismiss();
	}
}
