/*
 * Opens the red envelope rules page by starting QuestionAnswerActivity with a fixed article url
 * and the TYPE_RED_PACKAGE_RULE show type as extras.
 */
package com.tormeno.android.ui.list;

import android.content.Intent;
import android.view.View;

// 红包规则
class RedEnvelopesRuleClickListener implements View.OnClickListener {
    final RedEnvelopesActivity activity;

    RedEnvelopesRuleClickListener(RedEnvelopesActivity activity) {
        this.activity = activity;
    }

    /**
     * 红包规则
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, QuestionAnswerActivity.class);
        intent.putExtra("url", "http://www.app.example/article/76");
        intent.putExtra("showtype", QuestionAnswerActivity.TYPE_RED_PACKAGE_RULE);
        // No result is expected, so startActivity is used instead of startActivityForResult.
        activity.startActivity(intent);
    }
}
