/*
 * Opens QuestionAnswerActivity from MainActivity with QuestionAnswerActivity.TYPE_MEASURE under
 * the "showtype" extra. Using the target's own constant keeps the sender and the receiver on the
 * same value.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.view.View;

import com.tormeno.android.ui.list.QuestionAnswerActivity;

class QuestionAnswerClickListener implements View.OnClickListener{

	final MainActivity activity;
	
	QuestionAnswerClickListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("showtype", QuestionAnswerActivity.TYPE_MEASURE);
		intent.setClass(activity, QuestionAnswerActivity.class);
		activity.startActivity(intent);
	}
}
