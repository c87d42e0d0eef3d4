/*
 * Binds ApparticleList articles to rows that show a title and, only for articles held in the
 * expanded list, the article's url below it. Each bind sets a new QuestionClickListener on the
 * title, and that listener opens the article in QuestionAnswerActivity.
 */
package com.tormeno.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.bean.ApparticleList;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends BaseAdapter {
	Context context;
	List<ApparticleList> articles;
	LayoutInflater inflater = null;
	/**
	 * Articles whose url row is shown; contains matches them by the articles' equals.
	 */
	ArrayList<ApparticleList> expanded = new ArrayList<ApparticleList>();
	public QuestionAdapter(Context context, List<ApparticleList> articles) {
		this.context = context;
		this.articles = articles;
		inflater = LayoutInflater.from(context);
	}

	public ApparticleList getArticle(int position) {
		return articles.get(position);
	}

	/**
	 * Replaces the list without notifying the view and leaves expanded as it was; call
	 * notifyDataSetChanged afterwards.
	 */
	public void setArticles(List<ApparticleList> articles) {
		this.articles = articles;
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return getArticle(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionHolder holder = null;
		if (convertView == null) {
			holder = new QuestionHolder();
			convertView = inflater.inflate(R.layout.question_item_layout, null);
			holder.title = (TextView) convertView.findViewById(R.id.adapter_list_index_tv_head);
			holder.url = (TextView) convertView.findViewById(R.id.adapter_list_index_tv_body);
			holder.arrow = (ImageView) convertView.findViewById(R.id.arrows);
			convertView.setTag(holder);
		} else {
			holder = (QuestionHolder) convertView.getTag();
		}
		holder.title.setText(articles.get(position).getTitle());
		holder.url.setText(articles.get(position).getUrl());
		// Visibility is set on both paths, so a recycled row never keeps the previous article's
		// url state.
		if(expanded.contains(getArticle(position))){
			holder.url.setVisibility(View.VISIBLE);
		}else{
			holder.url.setVisibility(View.GONE);
		}
		// The listener stores only the position and looks up the article when clicked.
		QuestionClickListener listener = new QuestionClickListener(this, position);
		holder.title.setOnClickListener(listener);
		return convertView;
	}
}
