/*
 * WebChromeClient for QuestionAnswerActivity. Its onProgressChanged override is empty, so progress
 * updates change nothing on screen.
 */
package com.tormeno.android.ui.list;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class QuestionAnswerChromeClient extends WebChromeClient {
    final QuestionAnswerActivity activity;

    QuestionAnswerChromeClient(QuestionAnswerActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
