package com.tormeno.android.helpdesk;

import com.a.a.c.a_2;
import com.tormeno.android.bean.ApparticleList;

import java.util.List;

/**
 * A subclass with a concrete List<ApparticleList> argument keeps that argument in its generic
 * superclass, readable by reflection despite erasure.
 */
class ArticleListTypeToken extends a_2<List<ApparticleList>> {
    final ArticleListCallback owner;

    ArticleListTypeToken(ArticleListCallback articlelistCallback) {
        super();
        owner = articlelistCallback;
    }
}
