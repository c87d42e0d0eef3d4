/*
 * Shows a single-choice list of options for the key given in the launching intent, loaded from
 * CodeTables. Each option becomes an Info_item_View row with a 1-based index and a click listener.
 * The row whose value matches the passed "value" extra gets the checked icon. The title comes from
 * the "name" extra, or a generic prompt when it is absent.
 */
package com.tormeno.android.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.tormeno.android.R;
import com.tormeno.android.ui.list.CodeTables;
import com.tormeno.android.ui.uibean.KeyValue;
import com.tormeno.android.ui.widget.Info_item_View;
import com.tormeno.android.ui.widget.Title_View;

import java.util.ArrayList;

public class SelectAcitivity extends BaseActivity{
	LinearLayout container;
	String key,title, value;
	ArrayList<KeyValue> options;

	/**
	 * 添加选择item
	 * @param value
	 * 选择item的值            比如：户口性质(广州，城镇)
	 */
	private void addOptionItems(String value){
		// A missing option list yields no rows instead of a null dereference.
		int size = options == null ? 0 : options.size();
		Info_item_View info;
		for(int i=0;i<size;i++){
			info = new Info_item_View(this);
			info.setType(Info_item_View.TYPE_ICON_TITLE);
			info.setTitle(options.get(i).getValue());
			// Rows are numbered from 1, so the first option has index 1.
			info.setIndex(i + 1);
			info.setPadding(10, 2, 10, 0);

			// Compared by display value, so a null or unknown value leaves every row unchecked.
			if (options.get(i).getValue().equals(value)) {
				info.setTitleIcon(R.drawable.btn_check);
			} else {
				info.setTitleIcon(R.drawable.btn_uncheck);
			}
			// Each row gets its own listener holding this activity.
			info.setOnClickListener(new SelectItemClickListener(this));
			container.addView(info);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectactivity);

		container=(LinearLayout) findViewById(R.id.ll);

		Title_View titlev = (Title_View) this.findViewById(R.id.title);
		titlev.backIcon.setOnClickListener(new SelectCloseListener(this));	
		
		Intent intent = getIntent();
		key = intent.getStringExtra("key");
		title = intent.getStringExtra("name");
		// Without a key, options stays null and the list is empty.
		if (key != null)
			options = CodeTables.getListByType(key);

		if(title != null){
			titlev.setTitleText(title);
		} else {
			titlev.setTitleText(getString(R.string.please_select));
		}

		value = intent.getStringExtra("value");

		addOptionItems(value);
	}
}
