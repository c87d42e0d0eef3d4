/*
 * Opens QuestionAnswerActivity for a tapped question title, passing the social question show type
 * and the article at the stored position.
 */
package com.tormeno.android.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.tormeno.android.ui.list.QuestionAnswerActivity;

class QuestionClickListener implements OnClickListener{
	final QuestionAdapter adapter;
	final int position;
	int currentPosition;
	
	QuestionClickListener(QuestionAdapter adapter,int position){
		this.adapter=adapter;
		this.position=position;
		this.currentPosition=this.position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("showtype", QuestionAnswerActivity.TYPE_SOCIAL_QUESTION);
		// The article is read from the adapter at click time, so after setArticles it is whatever
		// article now sits at that position.
		intent.putExtra("ApparticleList",adapter.getArticle(currentPosition));
		intent.setClass(adapter.context, QuestionAnswerActivity.class);
		adapter.context.startActivity(intent); 
	}

}
