/*
 * Lets the user pick a nation from an indexed list and returns it to the caller. The list, side
 * bar, letter hint and floating section header are wired like the other indexed screens, with the
 * task from postInit posted to run after onCreate. A search box, a clear button and the list each
 * get their own listener. Tapping either of the two quick-pick text views ends in
 * finishWithNation, which sets RESULT_OK with the chosen text.
 */
package com.tormeno.android.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.ui.BaseActivity;
import com.tormeno.android.ui.adapter.IndexAdapter;
import com.tormeno.android.ui.uibean.ShowSelectionCallback;
import com.tormeno.android.ui.widget.Title_View;

import java.util.ArrayList;
import java.util.List;

public class NaationAddrActivity extends BaseActivity implements
		ItemSelectCallback, ShowSelectionCallback, View.OnClickListener {

	MySideBar sideBar;
	TextView  letterHint;
	private TextView headView;
	IndexAdapter adapter;
	List<String> names = new ArrayList<String>();
	View headHintLayout = null;
	String selectedNation = null;
	private HideNationTipTask hideTask = new HideNationTipTask(this);
	int headPosition=0;
	private AlphaAnimation fadeAnimation = null;
	private ListView listView;

	
	private TextView hanView, huiView;
	EditText searchEdit;
	ImageView clearButton;

	final void postInit() {

		final Handler handler = new Handler();
		final Runnable r = new NationFilterTask(this);
		handler.post(r);
	}

	/**
	 * The result carries "key" = "nation" and "value" = the picked text. finish() then closes the
	 * screen and hands the result back.
	 */
	final void finishWithNation(String text) {
		Intent data = new Intent();
		data.putExtra("key", "nation");
		data.putExtra("value", text);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	public void onSelect(String letter) {
		showSelectionToast(letter);
		// A letter without an entry in SectionIndexBuilder.letterIndex only shows the hint.
		if (SectionIndexBuilder.letterIndex.containsKey(letter)) {
			int position = SectionIndexBuilder.letterIndex.get(letter);
			listView.setSelection(position);
		}
	}

	@Override
	public void setFirstVisiablePosition(int position) {
		
	}

	@Override
	public void setHeadView(int y, String text) {
		this.headView.setText(text);
		headHintLayout.setPadding(0, y, 0, 0);
		setHeadViewVisibility(View.VISIBLE);

	}

	@Override
	public void setHeadViewVisibility(int visibility) {
		// INVISIBLE requests are ignored, so this method can show the header or remove it with
		// GONE, but never leaves it invisible.
		if (visibility != View.INVISIBLE)
			headHintLayout.setVisibility(visibility);
	}
    private Handler handler=new NationAddrHandler(this);
	@Override
	public void showSelectionToast(String text) {
		letterHint.setText(text);
		letterHint.setVisibility(View.VISIBLE);
		// Cancelling the pending hide before reposting keeps the hint up for a full second after
		// the latest update.
		handler.removeCallbacks(hideTask);
		handler.postDelayed(hideTask, 1000);
	}

	@Override
	public void configHeadView(int top, int headHeight, int section) {
		int firstVisiableItemPosition = listView.getFirstVisiblePosition();
		// Near the top (top ≤ 4) with a changed first row, the header is pinned at 0 with the
		// current section letter.
		if(top<=4 && headPosition!=firstVisiableItemPosition){
			setHeadView(0,SectionIndexBuilder.letters.get(section));	
		}else {
			// Otherwise the header shifts up by the overlap with the previous section's letter: top
			// 10 and head height 4 give top padding -6.
			setHeadView(-(top -headHeight),SectionIndexBuilder.letters.get(section-1));
		}
	}

	@Override
	public void onClick(View v) {
		// This listener is registered only on the two quick-pick views, so v is a TextView and its
		// visible text becomes the result.
		finishWithNation(((TextView) v).getText().toString());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// This is the same layout the contact index screen uses; here it also supplies the search
		// box and the two quick-pick views.
		setContentView(R.layout.test_listview_index_layout);

		searchEdit = (EditText) findViewById(R.id.search);
		clearButton = (ImageView) findViewById(R.id.ivDeleteText);
		listView = (ListView) findViewById(R.id.lvShow);
		sideBar = (MySideBar) findViewById(R.id.myView);
		headView = (TextView) findViewById(R.id.list_index_tv_head);
		headHintLayout = findViewById(R.id.head_hint_layout);
		letterHint = (TextView) findViewById(R.id.tvLetter);
		hanView = (TextView) findViewById(R.id.han);
		hanView.setOnClickListener(this);
		huiView = (TextView) findViewById(R.id.hui);
		huiView.setOnClickListener(this);
		Title_View title = (Title_View) findViewById(R.id.title);
		title.backIcon.setOnClickListener(new NationAddrBackListener(this));
		title.centerText.setText(getString(R.string.SelectNation));
		listView.setTextFilterEnabled(true);
		letterHint.setVisibility(View.INVISIBLE);
		adapter = new IndexAdapter(this, sideBar, names, headView);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(adapter);

		// Posted after the adapter is attached, and the side bar listener is set before the posted
		// task runs.
		postInit();

		sideBar.setOnTouchingLetterChangedListener(this);
		// Fades from fully opaque to transparent over one second; a listener built around this
		// activity handles the animation's end.
		fadeAnimation = new AlphaAnimation(1f, 0f);
		fadeAnimation.setDuration(1000);
		fadeAnimation.setAnimationListener(new HideOnAnimationEndListener(this));		
		listView.setOnItemClickListener(new NationItemClickListener(this));
		searchEdit.addTextChangedListener(new NationSearchWatcher(this));
		clearButton.setOnClickListener(new NationClearListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
