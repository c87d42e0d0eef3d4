package com.tormeno.android.ui.list;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class QuestionAnswerWebViewClient extends WebViewClient {
    final QuestionAnswerActivity activity;

    QuestionAnswerWebViewClient(QuestionAnswerActivity activity) {
        this.activity = activity;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // With show type 2 the image view is hidden when loading ends; every other type dismisses
        // the page progress dialog.
        if (activity.showType != QuestionAnswerActivity.TYPE_MEASURE) {
            activity.pageDialog.dismiss();
        } else {
            activity.imageView.setVisibility(View.GONE);
        }
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Links load inside this web view instead of leaving the app.
        view.loadUrl(url);
        return true;
    }
}
