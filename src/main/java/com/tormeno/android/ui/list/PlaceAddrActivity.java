/*
 * Shows an alphabetically indexed list of nations with a side letter bar, a pinned section header
 * and a short letter toast. It returns the chosen name under key "nation", either from a list row
 * or from one of two shortcut buttons. The list is filled by PlaceAddrRefreshTask, scheduled once
 * from onCreate to run on a later message-loop pass; the adapter starts with the empty
 * sectionList. The ResultCallback methods handle only failures here: they close the progress
 * dialog and report token or general errors through broadcasts.
 */
package com.tormeno.android.ui.list;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.api.ApiResult;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.api.Uploader;
import com.tormeno.android.ui.BaseActivity;
import com.tormeno.android.ui.adapter.IndexAdapter;
import com.tormeno.android.ui.uibean.ShowSelectionCallback;
import com.tormeno.android.ui.widget.Title_View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户选择民族
 * 
 */
public class PlaceAddrActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback, ItemSelectCallback,ShowSelectionCallback{
	/***头部提示view布局*/
	View headHintLayout=null;
	@Override
	public void setHeadViewVisibility(int visibility) {
		// INVISIBLE requests are dropped, so only other values such as VISIBLE or GONE change the
		// header.
		if(visibility!=View.INVISIBLE)
		headHintLayout.setVisibility(visibility);
	}
	/**列表显示的字符串*/
	List<String> sectionList=new ArrayList<String>();
	/**汉族，回族点击按钮选择*/
	private TextView hanButton,huiButton;
	/***显示已经选择民族的布局*/
	private LinearLayout nationLayout;
	/**listview*/
	private ListView listView;
	/**hint listview's first letter of head bean ,when visable*/
	private TextView headText;
	
	@Override
	public void setHeadView(int y, String text){
		headText.setText(text);
		headHintLayout.setPadding(0, y, 0, 0);
		setHeadViewVisibility(View.VISIBLE);
	}
	IndexAdapter adapter;
	@Override
	public void setFirstVisiablePosition(int position) {
	}
	/**用户选择的民族*/
	String selectedNation=null;
	private Uploader requestHelper;
	
	private PlaceAddrHideViewTask hideHintTask=new PlaceAddrHideViewTask(this);
	
	/**显示当前字母后隐藏*/
	@Override
	public void showSelectionToast(String letter){
		letterHint.setText(letter);
		letterHint.setVisibility(View.VISIBLE);
		// Cancels the previous hide task before posting a new one, so the toast hides one second
		// after the last letter shown.
		hintHandler.removeCallbacks(hideHintTask);
		hintHandler.postDelayed(hideHintTask, 1000);
	}

	MySideBar sideBar;
	/**
	 * toast first letter of listview's bean
	 */
	TextView letterHint;
	
	int headPosition=0;
	
	private AlphaAnimation fadeAnimation=null;
	
	private Handler hintHandler =new PlaceAddrHandler(this);
	
	class PlaceAddrHandler extends Handler{
		/**
		 * Held weakly so a queued message cannot keep a finished activity alive.
		 */
		private WeakReference<PlaceAddrActivity> ref;
		public PlaceAddrHandler(PlaceAddrActivity activity){
			ref=new WeakReference<PlaceAddrActivity>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			PlaceAddrActivity activity=ref.get();
			switch (msg.what) {
			// Message 2 forwards an INVISIBLE request to setHeadViewVisibility.
			case 2:
				activity.setHeadViewVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
		}
	}
	
	
	@Override
	public <T> void onSuccess(int postion, ApiResult<T> response) {
	}
	@Override
	public <T> void onFailure(int postion, ApiResult<T> response) {
		dismissProgressDialog();
		// Status 4002 shows the token error and broadcasts the exit action; any other failure
		// shows the server message, and statuses below -9990, such as -9991, also broadcast the
		// error action.
		if (response.getStatus() == 4002) {
			showToast(getString(R.string.token_error));
			sendBroadcast(new Intent("com.tormeno.android.activity.EXIT"));
		} else {
			showToast(response.getMessage());
			if(response.getStatus()<-9990)
				sendBroadcast(new Intent("com.tormeno.android.activity.ERROR"));
		}
	}

	@SuppressLint("NewApi")
	private void scheduleRefresh() {
		// The Handler is bound to the calling thread's looper, so the refresh task runs after
		// onCreate has returned.
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				new PlaceAddrRefreshTask(PlaceAddrActivity.this).run();
			}
		});
	}
	
	final void returnSelection(String data){
		Intent intent = new Intent();
		// The result key is always "nation", whichever control made the choice.
		intent.putExtra("key","nation");
		intent.putExtra("value",data);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_listview_index_layout);
		// 设置显示已经选择民族的布局隐藏
		nationLayout=(LinearLayout) findViewById(R.id.usefulNation);
		// The layout with the selected nation stays hidden until a list row is tapped.
		nationLayout.setVisibility(View.GONE);

		listView = (ListView) findViewById(R.id.lvShow);
		sideBar = (MySideBar) findViewById(R.id.myView);
		/**hint listview's first letter of head bean ,when visable*/
		headText = (TextView) findViewById(R.id.list_index_tv_head);
		headHintLayout=findViewById(R.id.head_hint_layout);
		letterHint = (TextView) findViewById(R.id.tvLetter);
		
		hanButton=(TextView)findViewById(R.id.han);
		hanButton.setOnClickListener(this);
		huiButton=(TextView)findViewById(R.id.hui);
		huiButton.setOnClickListener(this);
		
		requestHelper=new Uploader(this);

		Title_View title = (Title_View) findViewById(R.id.title);
		title.leftButton.setBackgroundResource(R.drawable.previous);
		title.leftButton.setOnClickListener(new CloseListener());
		title.titleText.setText(getString(R.string.SelectNation));
		listView.setTextFilterEnabled(true);
		letterHint.setVisibility(View.INVISIBLE);

		// The adapter receives sectionList while it is still empty; the refresh task scheduled
		// just below runs after onCreate.
		adapter = new IndexAdapter(this, sideBar,sectionList,headText);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(adapter);
		scheduleRefresh();
		sideBar.setOnTouchingLetterChangedListener(this);
		
		fadeAnimation=new AlphaAnimation(1,0);
		fadeAnimation.setDuration(1000);
		fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				setHeadViewVisibility(View.INVISIBLE);
				// Once the fade ends, the header padding returns to 0 and both views redraw.
				headHintLayout.setPadding(0, 0, 0, 0);
				headHintLayout.postInvalidate();
				listView.postInvalidate();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object o = adapter.getItem(position);
				// Only String rows return a selection; other items are ignored.
				if (o instanceof String) {
					String nation = (String) o;
					nationLayout.setVisibility(View.VISIBLE);
					returnSelection(nation);
				}
			}
		});
	}

	private class CloseListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			finish();
		}
	}
	

	@Override
	protected void onResume() {
		super.onResume();
	}
	
/**
 * 点击汉族回族
 */
	@Override
	public void onClick(View v) {
		// Both shortcut buttons share this handler and return their own label text as the selected
		// nation.
		TextView textView=(TextView) v;
		String result=textView.getText().toString();
		returnSelection(result);
	}
	@Override
	public void onSelect(String letter) {
		showSelectionToast(letter);
		// Unknown letters only show the toast; known ones scroll the list to the letter's first
		// row.
		if (SectionIndexBuilder.letterIndex.containsKey(letter)) {
			listView.setSelection(SectionIndexBuilder.letterIndex.get(letter));
		}
	}
	@Override
	public void configHeadView(int top, int headHeight, int section) {
		int first=listView.getFirstVisiblePosition();
		// Within 4 pixels of the boundary the header pins at 0 showing letter section; otherwise it is
		// offset by top - headHeight and shows letter section - 1.
		if(top<=4&&headPosition!=first){
			setHeadView(0, SectionIndexBuilder.letters.get(section));
		}else{
			setHeadView(top-headHeight, SectionIndexBuilder.letters.get(section-1));
		}
		
	}
}
