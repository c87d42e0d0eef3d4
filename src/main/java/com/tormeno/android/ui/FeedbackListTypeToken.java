/*
 * Gson type token for List<FeedbackInfo>, letting the history activity turn a JSON array into
 * typed elements.
 */
package com.tormeno.android.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class FeedbackListTypeToken extends TypeToken<List<com.tormeno.android.api.FeedbackInfo>>{
	final FeedbackHistoryActivity activity;
	  FeedbackListTypeToken(FeedbackHistoryActivity activity) {
		  this.activity =activity;
	}
	
}
