/*
 * A serializable region node with code, level, name, parent key, total and a list of strings, plus
 * an isCheck flag for selection. Its fields are public and also have getters and setters.
 */
package com.tormeno.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AreaRegion implements Serializable{
	private static final long serialVersionUID = 1386112170931592155L;
	public String region_code ;
	public String level ;
	/**
	 * region_name and parent_key start as empty strings, so their getters return "" rather than
	 * null unless they are explicitly set to null.
	 */
	public String region_name = "" ;
	public String parent_key = "" ;
	public String total ;
	public boolean isCheck ;
	/**
	 * ps stays null until setPs is called.
	 */
	public ArrayList<String> ps ;
	public String getLevel() {
		return level;
	}
	public String getParent_key() {
		return parent_key;
	}
	public ArrayList<String> getPs() {
		return ps;
	}
	
	public String getRegion_code() {
		return region_code;
	}
	public String getRegion_name() {
		return region_name;
	}
	
	public String getTotal() {
		return total;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	
	public void setParent_key(String parentKey) {
		parent_key = parentKey;
	}
	public void setPs(ArrayList<String> ps) {
		this.ps = ps;
	}
	public void setRegion_code(String regionCode) {
		region_code = regionCode;
	}
	public void setRegion_name(String regionName) {
		region_name = regionName;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	
}
