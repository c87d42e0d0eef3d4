/*
 * Runs the fragment's list refresh on this handler's thread when a page load posts message 0.
 */
package com.tormeno.android.helpdesk;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ArticleListHandler extends Handler {
    /**
     * Uses the fragment's package-visible progressBar, listView and updateAdapter, so these must
     * exist before a message arrives.
     */
    final ArticleListFragment fragment;

    ArticleListHandler(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Message 0 comes after a page was appended: the progress bar goes, the list shows every
     * article loaded so far and the load-more state ends.
     */
    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored.
        if (msg.what == 0) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.updateAdapter();
            fragment.listView.stopLoadMore();
        }
    }
}
