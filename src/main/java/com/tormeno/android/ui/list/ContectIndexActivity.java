/*
 * Shows a letter-indexed list of names with a MySideBar for jumping between sections. onCreate
 * sets IndexAdapter as both the list adapter and its scroll listener, then posts a
 * ContactsLoadTask to run after onCreate returns. Sidebar touches arrive in onSelect, which shows
 * the large letter hint and scrolls to the position stored in SectionIndexBuilder.letterIndex. The
 * adapter drives the floating section header through setHeadView and configHeadView.
 */
package com.tormeno.android.ui.list;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ListView;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.ui.BaseActivity;
import com.tormeno.android.ui.adapter.IndexAdapter;
import com.tormeno.android.ui.uibean.ShowSelectionCallback;
import com.tormeno.android.ui.widget.Title_View;

import java.util.ArrayList;
import java.util.List;

public class ContectIndexActivity extends BaseActivity implements ItemSelectCallback,ShowSelectionCallback{
	List<String> names = new ArrayList<String>();
	IndexAdapter adapter;
	private ListView listView;
	MySideBar sideBar;
	TextView letterHint;
	private TextView headView;
	private View headHintLayout = null;
	String currentName = null;
	private HideIndexTipTask hideLetterTask=new HideIndexTipTask(this);
	private int headPosition = 0;
	private AlphaAnimation fadeAnimation = null;



	/**
	 * The Handler is created on the UI thread, so the posted task runs from that thread's queue
	 * after the current onCreate pass finishes.
	 */
	@SuppressLint("NewApi")
	private void postInit() {
		final Handler handler = new Handler();	
		final Runnable r = new ContactsLoadTask(this);
		handler.post(r);
	}

	@Override
	public void onSelect(String letter) {
		showLetterHint(letter);
		// A letter with no entry in the index only shows the hint; the list does not move.
		if(SectionIndexBuilder.letterIndex.containsKey(letter)){
			int position=SectionIndexBuilder.letterIndex.get(letter);
			listView.setSelection(position);
		}
	}
	public void showLetterHint(String letter){
		letterHint.setText(letter);
		letterHint.setVisibility(View.VISIBLE);
		// Removing the pending hide task first restarts the timeout, so the hint stays up until
		// 1000 ms after the last letter change.
		handler.removeCallbacks(hideLetterTask);
		handler.postDelayed(hideLetterTask, 1000);
	}
    private Handler handler=new ContactIndexHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_listview_index_layout);
		Title_View title = (Title_View) findViewById(R.id.title);
		title.backIcon.setOnClickListener(new ContactIndexBackListener(this));
		// The optional "name" extra becomes the title; without it a generic prompt is shown.
		String titleName=getIntent().getStringExtra("name");
		if(titleName !=null){
			title.setTitleText(titleName);
		}else{
			title.setTitleText(getString(R.string.please_select));
		}

		 listView = (ListView) findViewById(R.id.lvShow);
		 sideBar = (MySideBar) findViewById(R.id.myView);
		headView = (TextView) findViewById(R.id.list_index_tv_head);
		headHintLayout = findViewById(R.id.head_hint_layout);
		letterHint = (TextView) findViewById(R.id.tvLetter);
		listView.setTextFilterEnabled(true);
		letterHint.setVisibility(View.INVISIBLE);
		adapter = new IndexAdapter(this, sideBar, names, headView);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(adapter);
		
		postInit();
		
		sideBar.setOnTouchingLetterChangedListener(this);
	}

	@Override
	public void showSelectionToast(String letter) {
		showLetterHint(letter);
	}

	@Override
	public void setHeadView(int y, String text) {
		headView.setText(text);
		// The header is placed with top padding, so a negative y shifts it upward.
		headHintLayout.setPadding(0, y, 0, 0);
		setHeadViewVisibility(View.VISIBLE);
	}

	@Override
	public void setHeadViewVisibility(int visibility) {
		headHintLayout.setVisibility(visibility);
	}

	/**
	 * The header is pinned at 0 with the current section's letter when top ≤ 4 and the first
	 * visible row differs from headPosition. Otherwise it shows the previous section's letter,
	 * offset by top − headHeight: top 10 with header height 30 gives padding −20. The else branch
	 * reads letters.get(section - 1), so section must be at least 1 there.
	 */
	@Override
	public void configHeadView(int top, int headHeight, int section) {
		// 下一组的首项顶到头部时，头部随之上推
		if (top <= 4 && headPosition != listView.getFirstVisiblePosition())
			setHeadView(0, SectionIndexBuilder.letters.get(section));
		else
			setHeadView(top - headHeight, SectionIndexBuilder.letters.get(section - 1));
	}

	@Override
	public void setFirstVisiablePosition(int position) {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
