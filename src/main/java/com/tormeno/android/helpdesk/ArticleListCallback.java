/*
 * Turns the answer to an article-list request into state on the owning fragment. On success it
 * reads the pager and the article list from the response's "data" object and stores the pager on
 * the fragment. It then appends the page's articles and sends an empty message 0 to the fragment's
 * handler. On failure it hides the progress bar, and on status 401 it clears the stored username
 * and password.
 */
package com.tormeno.android.helpdesk;

import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.ApparticleList;
import com.tormeno.android.bean.Pager;
import com.tormeno.android.session.UserPrefs;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONObject;

class ArticleListCallback implements ResultCallback {
    final ArticleListFragment owner;

    ArticleListCallback(ArticleListFragment fragment) {
        owner = fragment;
    }

    @Override
    public <T> void onSuccess(int requestCode, ApiResult<T> result) {
        JSONObject data = result.getJson();
        try {
            // Answers carrying any other request code are ignored, so nothing changes on the
            // fragment.
            if (requestCode == owner.requestCode) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                String pagerJson = data.getJSONObject("data").getString("pager");
                owner.setPager(gson.fromJson(pagerJson, Pager.class));
                String articlelistJson = data.getJSONObject("data").getString("list");
                // Gson cannot read a generic element type from a plain class, so the TypeToken
                // subclass supplies List<ApparticleList>.
                Type type = (new ArticleListTypeToken(this)).getType();
                ArrayList<ApparticleList> pageArticles = gson.fromJson(articlelistJson, type);
                // addAll appends, so each loaded page is added after the pages already shown.
                owner.articles.addAll(pageArticles);
                owner.handler.sendEmptyMessage(0);
            }
        } catch (Exception jsonException) {
            // A missing "data", "pager" or "list" key, or a parse error, only prints here; if the
            // pager had already been set, the articles stay unchanged.
            jsonException.printStackTrace();
        }
    }

    @Override
    public <T> void onFailure(int requestCode, ApiResult<T> result) {
        owner.progressBar.setVisibility(android.view.View.GONE);
        if (result.getStatus() == 401) {
            UserPrefs.putString("username", null);
            UserPrefs.putString("password", null);
        }
    }
}
