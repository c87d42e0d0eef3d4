/*
 * Lets the user pick an address one administrative level at a time (province, city, district) from
 * an alphabetically indexed list, then type a street address. The intent extras "key", "level" and
 * "regAddress" choose the starting level, the search hint, whether the list is limited to one
 * fixed city, and how back behaves. Each row tap copies the chosen region into regionBean, raises
 * regionLevel and either requests the next level's list or, at level 3, shows the input form.
 * Server replies go through OriginAddrResultCallback, and list refreshes are deferred through
 * postRefresh. The side bar, letter toast and pinned header follow the list through the
 * ItemSelectCallback and ShowSelectionCallback methods.
 */
package com.tormeno.android.ui.list;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.api.ResultCallback;
import com.tormeno.android.bean.AreaRegion;
import com.tormeno.android.ui.BaseActivity;
import com.tormeno.android.ui.LoginActivity;
import com.tormeno.android.ui.adapter.AreaIndexAdapter;
import com.tormeno.android.ui.uibean.RegionBean;
import com.tormeno.android.ui.uibean.ShowSelectionCallback;
import com.tormeno.android.ui.widget.Title_View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 地址选择
 * 
 */
public class OriginAddrActivity extends BaseActivity implements
		View.OnClickListener, ItemSelectCallback,ShowSelectionCallback{
	
	/**头部提示view布局*/
	View headHintLayout=null;
	/**
	 * Requests for INVISIBLE are ignored, so only other visibility values such as VISIBLE or GONE
	 * reach the header layout.
	 */
	@Override
	public void setHeadViewVisibility(int visibility) {
		if(visibility!=View.INVISIBLE)
		headHintLayout.setVisibility(visibility);
	}
	// show selected the nation layout
	private LinearLayout nationLayout,inputLayout;
	// check listview
	private ListView listView;
	// hint listview's first letter of head bean ,when visable
	private TextView headText;
	
	private TextView beijingHint;
	
	@Override
	public void setHeadView(int y, String text){
		headText.setText(text);
		headHintLayout.setPadding(0, y, 0, 0);
		setHeadViewVisibility(View.VISIBLE);
	}
	// deleting text's icon
	ImageView deleteIcon;
	// user type keyword to search address
	EditText searchEdit;
	EditText originEdit;
	EditText addrEdit;
	private Button originButton;
	String typeKey;
	// the adapter of region 
	AreaIndexAdapter regionAdapter;
	
	private Button nextButton;
	
	String regAddress;
	
	/**
	 * Runnable posted on hintHandler one second after each side-bar letter, to hide the letter
	 * toast again.
	 */
	private OriginAddrHideViewTask hideHintTask=new OriginAddrHideViewTask(this);
	
	/**
	 * When true, back closes the activity at once instead of stepping up a level; only set in
	 * onCreate for the fixed-city keys other than "liveAddress".
	 */
	boolean finishOnBack=false;
	
	/**
	 * toast first letter
	 * @param letter
	 */
	@Override
	public void showSelectionToast(String letter){
		letterHint.setText(letter);
		letterHint.setVisibility(View.VISIBLE);
		// Removing the pending hide task first restarts the one-second timer, so fast letter
		// changes keep the toast up until one second after the last one.
		hintHandler.removeCallbacks(hideHintTask);
		hintHandler.postDelayed(hideHintTask, 1000);
	}
	
	
	
	private String titleName;
	// user can send click action to list
	MySideBar sideBar;
	// toast first letter of listview's bean
	TextView letterHint;
	
	/**
	 * Compared with the first visible list position in configHeadView; it stays 0 in this class.
	 */
	int headPosition=0;
	
	private AlphaAnimation fadeAnimation=null;
	// province list
	private ArrayList<AreaRegion> provinceList = new ArrayList<AreaRegion>();
	// city list
	private ArrayList<AreaRegion> cityList = new ArrayList<AreaRegion>();
	// district list
	private ArrayList<AreaRegion> districtList = new ArrayList<AreaRegion>();

	// the selected region value bean
	RegionBean regionBean = new RegionBean();
	// the request level,such as province city and district
	int regionLevel;
	// current region list
	ArrayList<AreaRegion> regionList = new ArrayList<AreaRegion>();
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful result from a started child activity is passed straight up as this
		// activity's result and the screen closes; other result codes are ignored.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		Log.e("onClick", v.getClass().toString());
	}
	
	int hospitalRequestCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The "key" extra must be present: typeKey.equals is called on it directly here and in the
		// back and save handlers.
		setContentView(R.layout.origin_index_layout);
		// get the title from intent
		titleName = getIntent().getStringExtra("name");
		// request key
		typeKey = getIntent().getStringExtra("key");
		// get the request level, such as province
		regionLevel = getIntent().getIntExtra("level", 0);
		// the residence addr value
		regAddress = getIntent().getStringExtra("regAddress");
		// regionBean starts with the residence address passed in, which showLevelView(3) later
		// renders into originEdit through regionBean.toString().
		regionBean.setOriginAddr(regAddress);
		// listview
		listView = (ListView) findViewById(R.id.lvShow);
		sideBar = (MySideBar) findViewById(R.id.myView);
		beijingHint=(TextView) findViewById(R.id.onlyBeijing);
		inputLayout=(LinearLayout) findViewById(R.id.inputAddr);
		// show selected the nation layout
		nationLayout = (LinearLayout)findViewById(R.id.usefulNation);
		// hint listview's first letter of head bean ,when visable
		headText = (TextView) findViewById(R.id.list_index_tv_head);
		headHintLayout=findViewById(R.id.head_hint_layout);
		letterHint = (TextView) findViewById(R.id.tvLetter);
		deleteIcon=(ImageView)findViewById(R.id.ivDeleteText);
		searchEdit=(EditText)findViewById(R.id.search);
		originEdit=(EditText)findViewById(R.id.origin);
		addrEdit=(EditText)findViewById(R.id.addr);
		nextButton=(Button)findViewById(R.id.next_step);
		// search hint by the request key
		if(typeKey.equals("liveAddress")){
			searchEdit.setHint(R.string.search_liveAddress);
		}else if(typeKey.equals("regAddress")){
			searchEdit.setHint(R.string.search_regAddress);
		}else if(typeKey.equals("medicalInstitution1") 
				|| typeKey.equals("medicalInstitution2")
				|| typeKey.equals("medicalInstitution3") ){
			searchEdit.setHint(R.string.search_liveAddress);
		}
		nextButton.setOnClickListener(new OriginAddrSaveListener(this));
		Title_View title = (Title_View) findViewById(R.id.title);
		title.leftButton.setOnClickListener(new BackClickListener());
		if (titleName != null)
			title.setTitleText(titleName);
		else
			title.setTitleText(getString(R.string.please_select));

		listView.setTextFilterEnabled(true);
		letterHint.setVisibility(View.INVISIBLE);

		// The adapter receives whichever level list matches regionLevel at this moment, and also
		// drives the side bar and header as the list scrolls.
		regionAdapter = new AreaIndexAdapter(this, sideBar, currentRegionList(),headText);
		listView.setAdapter(regionAdapter);
		listView.setOnScrollListener(regionAdapter);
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
				// Once the fade ends, the header's padding is reset to 0 and both views are asked
				// to redraw.
				setHeadViewVisibility(View.INVISIBLE);
				headHintLayout.setPadding(0, 0, 0, 0);
				headHintLayout.postInvalidate();
				listView.postInvalidate();
			}
		});
		// set list listview item click method
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object o = regionAdapter.getItem(position);
				if (o instanceof AreaRegion) {
					AreaRegion region = (AreaRegion) o;
					// The tapped region fills slot regionLevel - 1 of regionBean, and slot
					// regionLevel gets a level string one higher. For example, with regionLevel 1,
					// tapping a city writes it to slot 0, marks slot 1 as level "2", raises
					// regionLevel to 2 and requests districts under that city's code.
					regionBean.getRegion(regionLevel - 1).setTotal(
							region.getTotal());
					regionBean.getRegion(regionLevel - 1)
							.setParent_key(region.getParent_key());
					regionBean.getRegion(regionLevel - 1).setRegion_name(
							region.getRegion_name());
					regionBean.getRegion(regionLevel - 1).setRegion_code(
							region.getRegion_code());

					regionBean.getRegion(regionLevel).setLevel(
							(regionLevel + 1) + "");
					regionLevel++;
					// Reaching level 3 ends list browsing: the input form is shown with the
					// address text selected, so typing replaces it.
					if (regionLevel == 3) {
						showLevelView(regionLevel);
						// set dist and addr edit
						addrEdit.selectAll();
					}else
						loadRegions(regionLevel, region.getRegion_code());
				}

			}
		});
		// For these keys the city slot is preset to fixed values and the district list under
		// parent "1" is requested at once; all but "liveAddress" also let back close the screen
		// immediately.
		if (typeKey.equals("liveAddress")
				|| typeKey.equals("medicalInstitution1")
				|| typeKey.equals("medicalInstitution2")
				|| typeKey.equals("medicalInstitution3")
				|| typeKey.equals("Selection_of_designated"))
		// only allow beijing
		{
			beijingHint.setVisibility(View.VISIBLE);
			beijingHint.setText(getString(R.string.only_bj));
			regionBean.getCityRegion().setLevel("1");
			regionBean.getCityRegion().setParent_key("0");
			regionBean.getCityRegion().setRegion_code("3805");
			regionBean.getCityRegion().setRegion_name("北京");
			regionBean.getCityRegion().setTotal("1900");
			loadRegions(2, "1");
			if(!typeKey.equals("liveAddress"))
				finishOnBack=true;
		}else if(typeKey.equals("regAddress")&&!TextUtils.isEmpty(regAddress)){
			showLevelView(regionLevel);
		}else{
			// Otherwise the list for the intent's level is requested with parent code "0", the top
			// of the region tree.
			loadRegions(regionLevel, "0");
		}
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				
				// Any non-blank text shows the delete icon; clearing the text from its click
				// handler re-enters this method with empty text, which hides the icon again.
				if (s.toString().trim().length() > 0) {
					deleteIcon.setVisibility(View.VISIBLE);
					deleteIcon.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							searchEdit.setText("");
						}
					});
				} else {
					deleteIcon.setVisibility(View.GONE);
				}
				// Every edit schedules a list refresh, so the refresh task sees the current search
				// text.
				postRefresh();
			}
		});
		
		deleteIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchEdit.setText("");
				deleteIcon.setVisibility(View.GONE);
			}
		});
	}

	private class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// The title's back button reuses the hardware back logic, so both step through levels
			// the same way.
			onKeyDown(KeyEvent.KEYCODE_BACK, null);
		}
	}

	private class SaveOriginAddrListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// A blank street address stops the save with a toast; nothing is returned.
			if(TextUtils.isEmpty(addrEdit.getText().toString().trim())){
				showToast(getString(R.string.address_tip));
				return;
			}
			Intent intent = new Intent();
			// Each branch builds the display name as province, city, district and street joined by
			// single spaces. "regAddress" returns it with the city code in a two-element "value"
			// array; the medical keys return it under "name" with a "flag" of 1, 2 or 3.
			if (typeKey.equals("regAddress")) {
				String name = regionBean.getProvinceRegion()
						.getRegion_name()
						+ " "
						+ regionBean.getCityRegion()
								.getRegion_name()
						+ " "
						+ regionBean.getDistrictRegion()
								.getRegion_name()
						+ " "
						+ addrEdit.getText()
								.toString().trim();
				intent.putExtra("key",
						typeKey);
				intent.putExtra("value",
						new String[] { regionBean.getCityRegion()
								.getRegion_code(),
								name });
				intent.putExtra("dist",
						regionBean.getDistrictRegion()
								.getRegion_code());
				intent.putExtra("addr",
						addrEdit.getText()
								.toString().trim());

			} else if (typeKey.equals("medicalInstitution1")) {
				String name = regionBean.getProvinceRegion()
						.getRegion_name()
						+ " "
						+ regionBean.getCityRegion()
								.getRegion_name()
						+ " "
						+ regionBean.getDistrictRegion()
								.getRegion_name()
						+ " "
						+ addrEdit.getText()
								.toString().trim();
				intent.putExtra("type", typeKey);
				intent.putExtra("region_code",
						regionBean.getCityRegion()
								.getRegion_code());
				intent.putExtra("name", name);
				intent.putExtra("dist",
						regionBean.getDistrictRegion()
								.getRegion_code());
				intent.putExtra("addr",
						addrEdit.getText()
								.toString().trim());
				intent.putExtra("flag", 1);
			} else if (typeKey.equals("medicalInstitution2")) {
				String name = regionBean.getProvinceRegion()
						.getRegion_name()
						+ " "
						+ regionBean.getCityRegion()
								.getRegion_name()
						+ " "
						+ regionBean.getDistrictRegion()
								.getRegion_name()
						+ " "
						+ addrEdit.getText()
								.toString().trim();
				intent.putExtra("type", typeKey);
				intent.putExtra("region_code",
						regionBean.getCityRegion()
								.getRegion_code());
				intent.putExtra("name", name);
				intent.putExtra("dist",
						regionBean.getDistrictRegion()
								.getRegion_code());
				intent.putExtra("addr",
						addrEdit.getText()
								.toString().trim());
				intent.putExtra("flag", 2);
			} else if (typeKey
					.equals("medicalInstitution3")) {
				String name = regionBean.getProvinceRegion()
						.getRegion_name()
						+ " "
						+ regionBean.getCityRegion()
								.getRegion_name()
						+ " "
						+ regionBean.getDistrictRegion()
								.getRegion_name()
						+ " "
						+ addrEdit.getText()
								.toString().trim();
				intent.putExtra("type", typeKey);
				intent.putExtra("region_code",
						regionBean.getCityRegion()
								.getRegion_code());
				intent.putExtra("name", name);
				intent.putExtra("dist",
						regionBean.getDistrictRegion()
								.getRegion_code());
				intent.putExtra("addr",
						addrEdit.getText()
								.toString().trim());
				intent.putExtra("flag", 3);
			} else {
				String name = regionBean.getProvinceRegion()
						.getRegion_name()
						+ " "
						+ regionBean.getCityRegion()
								.getRegion_name()
						+ " "
						+ regionBean.getDistrictRegion()
								.getRegion_name()
						+ " "
						+ addrEdit.getText()
								.toString().trim();
				intent.putExtra("key", typeKey);
				intent.putExtra("region_code",
						regionBean.getCityRegion()
								.getRegion_code());
				intent.putExtra("name", name);
				intent.putExtra("dist",
						regionBean.getDistrictRegion()
								.getRegion_code());
				intent.putExtra("addr",
						addrEdit.getText()
								.toString().trim());

			}

			// The result always carries RESULT_OK, and the activity closes straight after setting
			// it.
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * request the regions of the level
	 * @param level
	 * @param code
	 */
	void loadRegions(int level, String code) {
		showProgressDialog(getString(R.string.please_wait));
		String url = buildUrl(level);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("parentkey", code);
		// The level is passed as the request id, so the shared callback can tell which level's
		// list a reply belongs to.
		httpClient.sendRequest(level, url, requestCallback, params);
	}

	private String buildUrl(int level) {
		String url;
		// Levels 0, 1 and 2 map to the province, city and district endpoints; any other level
		// falls back to the province endpoint.
		if (level == 0)
			url = "https://api.example/app/area/getprov";
		else if (level == 1)
			url = "https://api.example/app/area/getcity";
		else if (level == 2)
			url = "https://api.example/app/area/getdist";
		else
			url = "https://api.example/app/area/getprov";
		return url;
	}

	void setRegionList(int level, ArrayList<AreaRegion> list) {
		// Replaces the stored list for level 0, 1 or 2; other levels are ignored.
		if (level == 0)
			provinceList = list;
		else if (1 == level)
			cityList = list;
		else if (2 == level)
			districtList = list;
	}

	/**
	 * Returns the stored list for regionLevel, falling back to the province list for levels
	 * outside 0 to 2, such as 3.
	 */
	final ArrayList<AreaRegion> currentRegionList() {
		ArrayList<AreaRegion> list = new ArrayList<AreaRegion>();
		if (regionLevel == 0)
			list = provinceList;
		else if (1 == regionLevel)
			list = cityList;
		else if (2 == regionLevel)
			list = districtList;
		else
			list = provinceList;
		return list;
	}

	boolean originEditing=false;
	
	void showLevelView(int level) {
		// Level 3 swaps the list for the input form; every other level shows the list and hides
		// the form.
		switch (level) {
		case 2:
			inputLayout.setVisibility(View.GONE);
			nationLayout.setVisibility(View.VISIBLE);
			break;
		case 3:
			originEdit= (EditText) findViewById(R.id.origin);
			originEdit.setEnabled(false);
			addrEdit=(EditText) findViewById(R.id.addr);
			// The fixed region text is shown read-only; only "regAddress" shows the button that
			// lets the user pick the region again.
			originEdit.setText(regionBean.toString());
			originButton=(Button) findViewById(R.id.origin_button);
			if(typeKey.equals("regAddress"))
				originButton.setVisibility(View.VISIBLE);
			else
				originButton.setVisibility(View.INVISIBLE);
			originButton.setOnClickListener(new OriginEditToggleListener());
			inputLayout.setVisibility(View.VISIBLE);
			nationLayout.setVisibility(View.GONE);
			break;
		default:
			inputLayout.setVisibility(View.GONE);
			nationLayout.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	private class OriginEditToggleListener implements View.OnClickListener {
		
		@Override
		public void onClick(View view) {
			// Restarts the picker at the city level (1) with parent code "0" and shows the list
			// again.
			regionLevel=1;
			showLevelView(regionLevel);
			showProgressDialog(getString(R.string.please_wait));
			loadRegions(regionLevel, "0");
		}
	}
	
	final void postRefresh(){
		// A new Handler created on the calling thread runs the refresh task on a later pass of
		// that thread's message loop, after the current event such as a text change has finished.
		Handler handler=new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				new OriginAddrRefreshTask(OriginAddrActivity.this).run();
			}
		});
	}
	
	private Handler hintHandler =new OriginAddrHandler(this);
	
	class OriginAddrHandler extends Handler{
		/**
		 * A weak reference, so a pending message does not keep a finished activity alive.
		 */
		private WeakReference<OriginAddrActivity> ref;
		public OriginAddrHandler(OriginAddrActivity activity){
			ref=new WeakReference<OriginAddrActivity>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			OriginAddrActivity activity=ref.get();
			switch (msg.what) {
			// Message 2 asks for the pinned header to be hidden through setHeadViewVisibility.
			case 2:
				activity.setHeadViewVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
		}
	}
	private ResultCallback requestCallback =new OriginAddrResultCallback(this);
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always returns false here, and the event reaches the base class only for other
		// keys.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(finishOnBack)
				finish();
			else if (typeKey.equals("medicalInstitution1")
					|| typeKey.equals("medicalInstitution2")
					|| typeKey.equals("medicalInstitution3")
					|| typeKey.equals("Selection_of_designated")){
				finish();
			}else if(typeKey.equals("liveAddress")){
				// "liveAddress" can step back only from the input form to the district list; from
				// a list it closes.
				if(regionLevel==3){
					regionLevel=2;
					showLevelView(regionLevel);
					postRefresh();
				}else
					finish();
			}else if(typeKey.equals("regAddress")&&!TextUtils.isEmpty(regAddress)){
				finish();
			}else{
				// Other keys climb one level per press, for example 3 to 2, 2 to 1, 1 to 0, and
				// close from level 0; the view and list are then refreshed for the new level.
				if(regionLevel==3){
					regionLevel=2;
				}else if(regionLevel==2){
					regionLevel=1;
				}else if(regionLevel==1){
					regionLevel=0;
				}else if(regionLevel==0){
					finish();
					return false;
				}
				showLevelView(regionLevel);
				postRefresh();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}


	@Override
	public void onSelect(String letter) {
		showSelectionToast(letter);
		// Letters missing from the shared letter index only show the toast; known ones scroll the
		// list to that letter's first row.
		if (SectionIndexBuilder.letterIndex.containsKey(letter)) {
			listView.setSelection(SectionIndexBuilder.letterIndex.get(letter));
		}
	}

	@Override
	public void clearCredentials() {
		// After the base class clears the stored credentials, the login screen is opened and this
		// screen closes.
		super.clearCredentials();

		Intent intent=new Intent();
		intent.setClass(OriginAddrActivity.this, LoginActivity.class);
		startActivity(intent);
		finish();
	}


	@Override
	public void configHeadView(int top, int headHeight, int section) {
		// When the boundary is within 4 pixels of the top, the header is pinned at 0 showing
		// letter section. Otherwise it is offset by top - headHeight and shows letter section - 1; for
		// example, top 30 and headHeight 10 give a padding of 20. That branch needs section of at least
		// 1.
		int first=listView.getFirstVisiblePosition();
		if(top<=4&&headPosition!=first){
			setHeadView(0, SectionIndexBuilder.letters.get(section));
		}else{
			setHeadView(top-headHeight, SectionIndexBuilder.letters.get(section-1));
		}
	}



	@Override
	public void setFirstVisiablePosition(int position) {
	}
}
