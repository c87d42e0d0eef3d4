/*
 * Holds fixed code tables of key and label pairs, built once in the static block, and looks them
 * up by table type name. getListByType maps the four type names to the shared lists, and
 * findKeyByValue scans one of them for a label and returns its key. The lists are public, static
 * and mutable, so any change made through them is seen by every caller, including
 * NationFilterTask, which reads nations directly.
 */
package com.tormeno.android.ui.list;

import com.tormeno.android.ui.uibean.KeyValue;

import java.util.ArrayList;

public class CodeTables {
	
	public static ArrayList<KeyValue> nations;// 民族
	public static ArrayList<KeyValue> payCategories;// 交费类别
	public static ArrayList<KeyValue> eduDegrees;// 文化程度
	public static ArrayList<KeyValue> natureAccounts;// 户口
	
	public static String[] ethnicNames = { "汉族", "蒙古族", "鄂温克族", "鄂伦春族",
		"达斡尔族", "赫哲族", "朝鲜族", "满族", "纳西族", "藏族", "傈僳族", "彝族", "普米族", "白族",
		"独龙族", "怒族", "阿昌族", "景颇族", "德昂族", "佤族", "拉祜族", "布朗族", "基诺族",
		"傣族", "哈尼族", "门巴族", "珞巴族", "塔吉克族", "柯尔克孜族", "哈萨克族", "乌兹别克族",
		"塔塔尔族", "俄罗斯族", "锡伯族", "维吾尔族", "裕固族族", "土族", "撒拉族", "保安族",
		"东乡族", "回族", "畲族", "黎族", "京族", "毛南族", "壮族", "仫佬族", "瑶族", "侗族",
		"苗族", "水族", "布依族", "仡佬族", "土家族", "羌族", "高山族" };
	
	static {
		nations = new ArrayList<KeyValue>();
		// Each nation key is its one-based position in ethnicNames, so the first name gets "1" and
		// the last of the 56 gets "56".
		for (int i = 0; i < ethnicNames.length; i++) {
			KeyValue kv = new KeyValue("" + (i + 1), ethnicNames[i]);
			nations.add(kv);
		}
		payCategories = new ArrayList<KeyValue>();
		payCategories.add(new KeyValue("1", "本市城镇职工"));
		payCategories.add(new KeyValue("2", "外埠城镇职工"));
		payCategories.add(new KeyValue("3", "本市农村劳动人"));
		payCategories.add(new KeyValue("4", "外埠农村劳动人"));
		
		eduDegrees = new ArrayList<KeyValue>();
		eduDegrees.add(new KeyValue("1", "博士"));
		eduDegrees.add(new KeyValue("2", "硕士"));
		eduDegrees.add(new KeyValue("3", "大学"));
		eduDegrees.add(new KeyValue("4", "大专"));
		eduDegrees.add(new KeyValue("5", "中专"));
		eduDegrees.add(new KeyValue("6", "技校"));
		eduDegrees.add(new KeyValue("7", "高中"));
		eduDegrees.add(new KeyValue("8", "职高"));
		eduDegrees.add(new KeyValue("9", "初中"));
		eduDegrees.add(new KeyValue("10", "小学"));
		eduDegrees.add(new KeyValue("11", "文盲或半文盲"));

		natureAccounts = new ArrayList<KeyValue>();
		natureAccounts.add(new KeyValue("1", "城镇户口(非农业户口)"));
		natureAccounts.add(new KeyValue("2", "农村户口(农业户口)"));
		natureAccounts.add(new KeyValue("3", "其他"));
	}
	
	/**
	 * Returns the key of the first entry whose label equals srcValue exactly, or null when none
	 * does. codeTableType must be one of the names getListByType accepts.
	 */
	public static String findKeyByValue(String codeTableType, String srcValue) {
		ArrayList<KeyValue> tmpList = getListByType(codeTableType);
		for (int i = 0; i < tmpList.size(); i++) {
			KeyValue kv = tmpList.get(i);
			String value = kv.getValue();
			if (value.equals(srcValue)) {
				return kv.getKey();
			}
		}
		return null;
	}
	
	/**
	 * Matches "nation", "natureAccount", "eduDegree" or "payCategory"; any other name gives null.
	 */
	public static ArrayList<KeyValue> getListByType(String codeTableType) {
		if (codeTableType.equals("nation")) {
			return nations;
		} else if (codeTableType.equals("natureAccount")) {
			return natureAccounts;
		} else if (codeTableType.equals("eduDegree")) {
			return eduDegrees;
		} else if (codeTableType.equals("payCategory")) {
			return payCategories;
		}
		return null;
	}
}
