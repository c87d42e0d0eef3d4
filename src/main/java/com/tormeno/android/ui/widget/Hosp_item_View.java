/*
 * Shows one labelled row from the hosp_item_view layout, binding its child views once at
 * construction. Callers set key and type, then setResult writes a value into the child that type
 * selects: the input field, or the right-hand text at size 20 or 18.
 */
package com.tormeno.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormeno.android.R;
import com.tormeno.android.ui.uibean.RegionBean;
import com.tormeno.android.ui.uibean.TextChangeCallback;

/**
 * Row inflated from hosp_item_view. The type field decides which child setResult writes to.
 */
public class Hosp_item_View extends RelativeLayout{
	public ImageView titleIcon;
	public ImageView titleIcon2;
	public TextView titleText;
	public TextView rightText;
	public EditText inputEdit;
	public ImageView icon1;
	public ImageView contextIcon;
	public ImageView icon2;
	public TextChangeCallback callback;
	/**
	 * Stays 0, TYPE_INPUT, until setType is called.
	 */
	public int type;
	/**
	 * Values setResult compares type against; TYPE_PLAIN and TYPE_OTHER make it write nothing.
	 */
	public static int TYPE_INPUT = 0;
	public static int TYPE_LARGE_TEXT = 1;
	public static int TYPE_PLAIN = 2;
	public static int TYPE_SMALL_TEXT = 3;
	public static int TYPE_OTHER = 4;
	public String key;
	public Hosp_item_View(Context context,AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.hosp_item_view,this,true);
		initViews();
	}
	
	public void initViews(){
		titleIcon = (ImageView)findViewById(R.id.Title_Set);
		titleIcon2 = (ImageView)findViewById(R.id.Title_Set2);
		titleText = (TextView)findViewById(R.id.title_name);
		rightText = (TextView)findViewById(R.id.Title_rightText);
		inputEdit = (EditText)findViewById(R.id.context);
		icon1 = (ImageView)findViewById(R.id.img1);
		contextIcon = (ImageView)findViewById(R.id.context_Set2);
		icon2 = (ImageView)findViewById(R.id.img2);
		
	}

	public TextChangeCallback getCallback() {
		return callback;
	}
	
	public String getKey() {
		return key;
	}

	public String getName() {
		return titleText.getText().toString();
	}
	
	public int getType() {
		return type;
	}
	
	public void setCallback(TextChangeCallback callback) {
		this.callback = callback;
	}
	public void setKey(String key) {
		this.key = key;
	}
	
	/**
	 * A null result is ignored. The key must be set first, because it is read before the type
	 * check.
	 */
	public void setResult(Object result) {
		if (result != null) {
			Object value = null;
			// For the two address keys the result must be a RegionBean and its toString text is
			// shown; other keys pass the object through unchanged.
			if (this.key.equals("liveAddress") || this.key.equals("regAddress")) {
				RegionBean regionBean = (RegionBean) result;
				value = result.toString();
			} else {
				value = result;
			}
			// The value is cast to String for every type that writes, so non-address results must
			// already be strings.
			if (type==TYPE_INPUT) {
				inputEdit.setText((String) value);
			} else if (type==TYPE_LARGE_TEXT) {
				rightText.setText((String) value);
				rightText.setTextSize(20);
			} else if (type==TYPE_PLAIN) {
				
			} else if (type==TYPE_SMALL_TEXT) {
				rightText.setText((String) value);
				rightText.setTextSize(18);
			} else if (type==TYPE_OTHER) {
				
			}
		}
	}
	
	/**
	 * Same as setCallback.
	 */
	public void setTextChangeListener(TextChangeCallback callback) {
		this.setCallback(callback);
		
	}

	public void setType(int type) {
		this.type = type;
	}
}
