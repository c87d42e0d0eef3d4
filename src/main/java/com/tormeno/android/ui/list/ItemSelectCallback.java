/*
 * Callback that receives the name of a selected item through onSelect.
 */
package com.tormeno.android.ui.list;

public interface ItemSelectCallback {
	
	public void onSelect(String name);

}
