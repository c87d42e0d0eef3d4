/*
 * Gson type token for List<ApparticleList>, used by ArticleListCallback to read a page of
 * articles; it keeps a reference to its callback.
 */
package com.tormeno.android.helpdesk;

import com.google.gson.reflect.TypeToken;
import com.tormeno.android.bean.ApparticleList;

import java.util.List;

class ArticleListTypeToken extends TypeToken<List<ApparticleList>> {
    final ArticleListCallback owner;

    ArticleListTypeToken(ArticleListCallback callback) {
        super();
        owner = callback;
    }
}
