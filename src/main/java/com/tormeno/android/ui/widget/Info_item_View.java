/*
 * Shows one field of a person-info form from the info_item_view layout. bind takes a
 * KeyValuePersonInfo, stores its type and key and shows the children that type uses; setResult
 * later turns a value into text by key and writes it to the child for that type. bind, setResult
 * and applyImageState color the title red when PersonInfoPostActivity.changedFields holds the
 * relevant key, and black or the type's color otherwise.
 */
package com.tormeno.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.bean.AreaRegion;
import com.tormeno.android.bean.HosptalBean;
import com.tormeno.android.ui.PersonInfoPostActivity;
import com.tormeno.android.ui.uibean.KeyValuePersonInfo;
import com.tormeno.android.ui.uibean.PersonInfoManager;
import com.tormeno.android.ui.uibean.RegionBean;
import com.tormeno.android.ui.uibean.TextChangeCallback;

public class Info_item_View extends RelativeLayout{
	public ImageView titleIcon;
	public ImageView titleIcon2;
	public TextView titleText;
	public TextView rightText;
	public TextView starText;
	public EditText inputEdit;
	public ImageView icon1;
	public ImageView contextIcon;
	public ImageView icon2;
	public LinearLayout hosLinear;
	public TextChangeCallback callback;
	/**
	 * Set by bind and read by setResult to pick the child that receives the value.
	 */
	public int type;
	public static int TYPE_INPUT = 0;
	public static int TYPE_RIGHT_TEXT = 1;
	public static int TYPE_ICON = 2;
	public static int TYPE_ICON_RIGHT_TEXT = 3;
	public static int TYPE_ICON_TITLE = 4;
	public String key;
	public int index;
	/**
	 * Read by setResult for input rows: when it matches the new value, the field is left as it is.
	 */
	String  previousValue;
	public Info_item_View(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.info_item_view,this,true);
		initViews(); 
	}
	public Info_item_View(Context context,AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.info_item_view,this,true);
		initViews();
	}
	
	public Info_item_View setTitleIcon(int imgId){
		titleIcon.setVisibility(View.VISIBLE);
		this.titleIcon.setImageResource(imgId);
		return this;
	}
	
	/**
	 * Type and key are stored first because the branches below and the changedFields check read
	 * them.
	 */
	public Info_item_View bind(KeyValuePersonInfo info){
		this.setType(info.getType());
		this.setKey(info.getKey());
		this.titleText.setText(info.getName());
		 if(type==TYPE_INPUT){
			titleIcon2.setVisibility(View.INVISIBLE);
			inputEdit.setVisibility(View.VISIBLE);
			if (info.getImgId1() != 0) {
				contextIcon.setVisibility(View.VISIBLE);  
				contextIcon.setImageResource(info.getImgId1());
			}
			// This hint is replaced below for the four known keys.
			if (info.getText() != null) {
				inputEdit.setHint(info.getText());
			}
			
			
			if (info.getKey().equals("contactPhone")) {
				// DigitsKeyListener(false, true) accepts digits and a decimal point, with no sign.
				inputEdit.setKeyListener(new DigitsKeyListener(false, true));
				inputEdit.setHint(R.string.please_input_conPhone);
			} else if (info.getKey().equals("email")) {
				// setFilters replaces any earlier filters with a 64-character limit.
				InputFilter[] filters = {new InputFilter.LengthFilter(64)};
				inputEdit.setFilters(filters);
				inputEdit.setHint(R.string.please_input_email);
			} else if (info.getKey().equals("realName")) {
				inputEdit.setHint(R.string.please_input_name);
			} else if (info.getKey().equals("contactName")) {
				inputEdit.setHint(R.string.please_input_conName);
			}
			
			// addTextChangedListener adds rather than replaces, so each bind on the same row
			// attaches one more watcher.
			inputEdit.addTextChangedListener(new InfoItemTextWatcher(this));
			
		}else if(type == TYPE_RIGHT_TEXT){
			rightText.setVisibility(View.VISIBLE);
			titleIcon2.setVisibility(View.VISIBLE);
			rightText.setText(info.getText());
			
		}else if(type == TYPE_ICON){
			hosLinear.setVisibility(View.GONE);
			titleIcon.setVisibility(View.VISIBLE);
			titleIcon2.setVisibility(View.VISIBLE);
			titleIcon.setImageResource(info.getPicId());
		}else if(type== TYPE_ICON_RIGHT_TEXT){
			hosLinear.setVisibility(View.VISIBLE);
			starText.setVisibility(View.VISIBLE);
			rightText.setVisibility(View.VISIBLE);
			titleText.setText(info.getName());
			rightText.setText(info.getText());
			Drawable drawable= getResources().getDrawable(info.getPicId());
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// minimum size first; without bounds the icon would not show.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界  

			rightText.setCompoundDrawablePadding(10);
			rightText.setCompoundDrawables(drawable, null, null, null);
			
			rightText.setTextColor(getContext().getResources().getColor(R.color.light_yellow2));
		}else if(type == TYPE_ICON_TITLE){
			titleText.setVisibility(View.VISIBLE);
			Drawable drawable= getResources().getDrawable(info.getPicId());
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界  
			titleText.setCompoundDrawables(drawable, null, null, null);
			titleText.setTextColor(getContext().getResources().getColor(R.color.grey));
			titleText.setCompoundDrawablePadding(10);
		}
		// Runs after the type branches, so a changed field's red title overrides the grey set for
		// TYPE_ICON_TITLE.
		if (PersonInfoPostActivity.changedFields.containsKey(key)) {
			titleText.setTextColor(Color.RED);
		}
		return this;
	}
	public Info_item_View setTitle(String res){
		this.titleText.setText(res);
		return this;
	}
	
	public void initViews(){
		titleIcon = (ImageView)findViewById(R.id.Title_Set);
		titleIcon2 = (ImageView)findViewById(R.id.Title_Set2);
		titleText = (TextView)findViewById(R.id.title_name);
		rightText = (TextView)findViewById(R.id.Title_rightText);
		starText = (TextView)findViewById(R.id.star);
		inputEdit = (EditText)findViewById(R.id.context);
		icon1 = (ImageView)findViewById(R.id.img1);
		contextIcon = (ImageView)findViewById(R.id.context_Set2);
		icon2 = (ImageView)findViewById(R.id.img2);
		hosLinear = (LinearLayout)findViewById(R.id.hos_linear);
		
	}

	/**
	 * Marks an id image row as filled, showing the front placeholder for idFrontImg or the back
	 * one for idBackImg.
	 */
	public void applyImageState(String key,Object object){
		
		// String.valueOf(null) is "null", not empty, so only an empty string returns here; a null
		// object skips both icons but still hides hosLinear and sets the title color.
		if (TextUtils.isEmpty(String.valueOf(object))){
			return;
		}else{
			if(key.equals("idFrontImg") && object != null){
				icon1.setVisibility(View.VISIBLE);
				icon1.setImageResource(R.drawable.idf);
			}else if(key.equals("idBackImg") && object != null){
				icon2.setVisibility(View.VISIBLE);
				icon2.setImageResource(R.drawable.ids);
			}
			hosLinear.setVisibility(View.GONE);
			// The title turns red when any of the three id fields changed, not only this row's
			// key.
			if (PersonInfoPostActivity.changedFields.containsKey("idBackImg")
					|| PersonInfoPostActivity.changedFields.containsKey("idFrontImg")
					|| PersonInfoPostActivity.changedFields.containsKey("idNo")) {
				titleText.setTextColor(Color.RED);
			} else {
				titleText.setTextColor(getResources().getColor(R.color.black_color));
			}
		}
	}
	
	public TextChangeCallback getCallback() {
		return callback;
	}
	
	public ImageView getContext_Set2() {
		return contextIcon;
	}
	
	public EditText getEdit(){ 
		return inputEdit;
	}
	public int getIndex() {
		return index;
	}
	public String getKey() {
		return key;
	}
	public String getName() {
		return titleText.getText().toString();
	}

	/**
	 * Reads only the right-hand text; input rows keep their value in the field that getEdit
	 * returns.
	 */
	public String getResult() {
		return rightText.getText().toString();
	}
	
	public int getType() {
		return type;
	}
	
	public void setCallback(TextChangeCallback callback) {
		this.callback = callback;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	/**
	 * A null result is ignored. Address keys take a String or a RegionBean's toString,
	 * medicalInstitution1 to 3 a HosptalBean name and region_code an AreaRegion name; any String
	 * result then overrides that text, and other non-String results leave it empty.
	 */
	public void setResult(Object result) {
		if (result != null) {
			String value = "";
			if (this.key.equals("liveAddress") || this.key.equals("regAddress")) {
				if(result instanceof String){
					value = String.valueOf(result);
				}else{
					RegionBean regionBean = (RegionBean) result;
					value = result.toString();
				}
				
			}else if(key.equals("medicalInstitution1") || key.equals("medicalInstitution2")
					   || key.equals("medicalInstitution3")){ 
				value = ((HosptalBean)result).getName();
			}else if(key.equals("region_code")){
					value = ((AreaRegion)result).getRegion_name();
			}
			if(result instanceof String){
				value = String.valueOf(result);
			}
			// With no text, only regAddress gets the please-select placeholder in dark grey; every
			// key still gets its title color.
			if(TextUtils.isEmpty(value)){
				if(key.equals("regAddress")){
					this.rightText.setText(R.string.please_select);
					this.rightText.setTextColor(getContext().getResources().getColor(R.color.dark_grey_color));
				}
				if(PersonInfoPostActivity.changedFields.containsKey(key)){
					titleText.setTextColor(Color.RED);
				}else{
					titleText.setTextColor(getResources().getColor(R.color.black_color));
					}
			}else {
				// avatar and idMergeImg show placeholder icons; idMergeImg shows the back icon
				// only when PersonInfoManager holds a back image URL and hides it otherwise.
				if(key.equals("avatar")){
					icon1.setPadding(10, 10, 10, 10);
					icon1.setVisibility(View.VISIBLE);
					icon1.setImageResource(R.drawable.add_photo_ok);
					hosLinear.setVisibility(View.GONE);
				}else if(key.equals("idMergeImg")){
					if(!TextUtils.isEmpty(value)){
						icon1.setVisibility(View.VISIBLE);
						icon1.setImageResource(R.drawable.idf);
						icon2.setVisibility(View.INVISIBLE);
					}
					if(!TextUtils.isEmpty(PersonInfoManager.getInstance().getBackImgURL())){
						icon2.setVisibility(View.VISIBLE);
						icon2.setImageResource(R.drawable.ids);
					}
					hosLinear.setVisibility(View.GONE);
				}
				if (this.type == TYPE_INPUT) {
					// On a case-insensitive match setText is skipped, since it would reset the
					// field and fire its text watchers again; previousValue is cleared, so only
					// one matching call is skipped before the method returns.
					if (!TextUtils.isEmpty(previousValue) && previousValue.equalsIgnoreCase(value)) {
						previousValue = "";
						if (PersonInfoPostActivity.changedFields.containsKey(key)) {
							titleText.setTextColor(Color.RED);
						} else {
							titleText.setTextColor(getResources().getColor(R.color.black_color));
						}
						return;
					} else {
						inputEdit.setText(value);
					}
				} else if (this.type == TYPE_RIGHT_TEXT) {
					rightText.setTextColor(Color.BLACK);
					rightText.setText(value);
				} else if (this.type == TYPE_ICON) {

				} else if (this.type == TYPE_ICON_RIGHT_TEXT) {
					rightText.setTextColor(Color.BLACK);
					rightText.setText(value);
				} else if (this.type == TYPE_ICON_TITLE) {
					titleText.setText(value);
				}
				
						// For idMergeImg this method leaves the title color as it was.
						if(!key.equals("idMergeImg")){
							if(PersonInfoPostActivity.changedFields.containsKey(key)){
								titleText.setTextColor(Color.RED);
							}else{
								titleText.setTextColor(getResources().getColor(R.color.black_color));
							}
				}
			}
		}
	 
	}
	
	public void setTextChangeListener(TextChangeCallback callback) {
		this.setCallback(callback);
		
	}
	public void setType(int type) {
		this.type = type;
	}
}
