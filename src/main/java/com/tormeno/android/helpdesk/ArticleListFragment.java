/*
 * Lazy fragment that lists articles for one type index, loading them a page at a time.
 * onCreateViewLazy binds the views, starts a fresh Pager and requests the first page. onLoadMore
 * requests the next page until the pager's page count is reached. ArticleListCallback writes the
 * pager and appends the articles through the package-visible fields, then messages the
 * ArticleListHandler built on this fragment.
 */
package com.tormeno.android.helpdesk;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.shizhefei.fragment.LazyFragment;
import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.ApparticleList;
import com.tormeno.android.bean.Pager;
import com.tormeno.android.net.VolleyRequester;
import com.tormeno.android.ui.adapter.QuestionAdapter;
import com.tormeno.android.ui.widget.listview.ListViewListener;
import com.tormeno.android.ui.widget.listview.MyListView;

import java.util.ArrayList;
import java.util.HashMap;

public class ArticleListFragment extends LazyFragment implements ListViewListener {

    /**
     * Package-visible so ArticleListCallback can hide it when a request fails.
     */
    ProgressBar progressBar;
    MyListView listView;
    ArrayList<ApparticleList> articles = new ArrayList<>();
    /**
     * The callback accepts only answers whose code equals this value.
     */
    int requestCode = 1;
    private int index;
    private Pager pager;
    private QuestionAdapter adapter;
    private VolleyRequester articleRequest;

    void setPager(Pager pager) {
        this.pager = pager;
    }

    private void loadArticles() {
        HashMap<String, String> params = new HashMap<>();
        params.put("typeId", "" + index);
        // Asks for the page after the one the pager last reported; if the pager says page 2, the
        // request asks for page 3.
        params.put("pageNumber", (pager.getPageNumber() + 1) + "");
        params.put("pageSize", pager.getPageSize() + "");
        articleRequest.sendRequest(requestCode, "https://api.service.example/app/article/list", requestCallback, params);
    }

    /**
     * Built during construction, so the callback holds this fragment before any view exists.
     */
    private ResultCallback requestCallback = new ArticleListCallback(this);

    final void updateAdapter() {
        if (articles != null) {
            // Each call builds a new adapter over the same articles list and installs it on the
            // list view.
            adapter = new QuestionAdapter(getActivity(), articles);
            adapter.setArticles(articles);
            listView.setAdapter(adapter);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    Handler handler = new ArticleListHandler(this);

    /**
     * Never returns null; a Pager is created on first use if none has been set.
     */
    private Pager getPager() {
        if (pager == null) {
            pager = new Pager();
        }
        return pager;
    }

    // Lazy view creation: inflate the layout, bind the list and load the first page
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_tabmain_item);
        index = getArguments().getInt("intent_int_index");
        progressBar = (ProgressBar) findViewById(R.id.fragment_mainTab_item_progressBar);
        listView = (MyListView) findViewById(R.id.lvShow);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setMyListViewListener(this);
        articleRequest = new VolleyRequester();
        // Replaces any earlier pager, so the first request is based on a fresh Pager.
        pager = new Pager();
        loadArticles();
    }

    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        handler.removeMessages(1);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Once the current page number reaches the page count, no request is sent; for example,
        // page 3 of 3 shows the toast and ends the load-more state.
        if (getPager().getPageNumber() >= getPager().getPageCount()) {
            Toast.makeText(getApplicationContext(), R.string.notMore, Toast.LENGTH_LONG).show();
            listView.stopLoadMore();
        } else {
            loadArticles();
        }
    }

}
