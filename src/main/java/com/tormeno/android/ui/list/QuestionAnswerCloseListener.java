/*
 * Close button for QuestionAnswerActivity. It finishes the activity without setting a result.
 */
package com.tormeno.android.ui.list;

import android.view.View;

// 页面关闭
class QuestionAnswerCloseListener implements View.OnClickListener {
    final QuestionAnswerActivity activity;

    QuestionAnswerCloseListener(QuestionAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
