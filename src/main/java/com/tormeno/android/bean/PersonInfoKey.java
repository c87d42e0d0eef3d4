/*
 * Gathers the string keys that name personal-information items, groups some of them into three
 * ordered step lists, and turns a key into a localized display title. getStepList picks a step's
 * key array by index. getSelectTitle maps each key to a string resource, which the private
 * getString helper reads through the application context. All state is static and shared by every
 * caller.
 */
package com.tormeno.android.bean;

import com.tormeno.android.R;
import com.tormeno.android.SecurityApp;

import java.util.ArrayList;

public class PersonInfoKey {
	/**
	 * Each constant's value equals its identifier except HELPTEL and FIRST_START, whose stored
	 * strings differ from their names, so lookups and comparisons must use the value rather than
	 * the identifier.
	 */
	public static final String username = "username";
	public static final String phone = "phone";
	public static final String gradeName = "gradeName";
	public static final String password = "password";

	public static final String realName = "realName";
	public static final String idNo = "idNo";
	public static final String nation = "nation";
	public static final String region_name = "region_name";
	public static final String region_code = "region_code";
	public static final String contactName = "contactName";
	public static final String contactPhone = "contactPhone";
	public static final String natureAccount = "natureAccount";// 账户性质
	public static final String idFrontImg = "idFrontImg";// 身份证正面
	public static final String idBackImg = "idBackImg";// 身份证反面

	public static final String idMergeImg = "idMergeImg";// 身份证(合成)

	public static final String avatar = "avatar";
	public static final String red_package = "red_package";
	public static final String regAddress = "regAddress";
	public static final String liveAddress = "liveAddress";
	public static final String email = "email";
	public static final String HELPTEL = "helptelephone";
	public static final String FIRST_START = "isFirstStart";

	public static final String paymentType = "paymentType";
	public static final String monAvgIncome = "monAvgIncome";

	public static final String eduDegree = "eduDegree";
	public static final String payCategory = "payCategory";
	public static final String workDate = "workDate";

	public static final String medicalInstitution1 = "medicalInstitution1";
	public static final String medicalInstitution2 = "medicalInstitution2";
	public static final String medicalInstitution3 = "medicalInstitution3";
	public static final String getsBillMode = "getsBillMode";

	public static final String Selection_of_designated = "Selection_of_designated";

	// 第一步的key列表
	public static String[] step1_list = { realName, idNo, idFrontImg, idBackImg, nation, avatar, regAddress, liveAddress, natureAccount, email };
	// 第二步的key列表
	public static String[] step2_list = { payCategory, eduDegree, workDate, region_code, contactName, contactPhone };
	// 第三步的key列表
	public static String[] step3_list = { medicalInstitution1, medicalInstitution2, medicalInstitution3 };
	// 不可更改的key列表
	public static ArrayList<String> not_beAble_key = new ArrayList<>();

	/**
	 * Compares key against each constant in turn and returns the first matching title; for
	 * example, nation gives R.string.nation and idMergeImg gives R.string.id_card_back_front. Keys
	 * with no branch, such as username, phone, password or paymentType, fall through to null. A
	 * null key throws NullPointerException at the first equals call.
	 */
	public static String getSelectTitle(String key) {
		if (key.equals(realName)) {
			return getString(R.string.realName);
		} else if (key.equals(idMergeImg))
			return getString(R.string.id_card_back_front);
		else if (key.equals(nation))
			return getString(R.string.nation);
		else if (key.equals(avatar))
			return getString(R.string.avatar);
		else if (key.equals(email))
			return getString(R.string.Email);
		else if (key.equals(workDate))
			return getString(R.string.workDate);
		else if (key.equals(monAvgIncome))
			return getString(R.string.monAvgIncome);
		else if (key.equals(region_code))
			return getString(R.string.region_code);
		else if (key.equals(contactName))
			return getString(R.string.contactName);
		else if (key.equals(contactPhone))
			return getString(R.string.contactPhone);
		else if (key.equals(natureAccount))
			return getString(R.string.Account_properties);
		else if (key.equals(regAddress))
			return getString(R.string.regAddress);
		else if (key.equals(eduDegree))
			return getString(R.string.eduDegree);
		else if (key.equals(payCategory))
			return getString(R.string.payCategory);
		else if (key.equals(liveAddress))
			return getString(R.string.liveAddress);
		else if (key.equals(Selection_of_designated))
			return getString(R.string.Selection_of_designated);
		else if (key.equals(medicalInstitution1))
			return getString(R.string.medicalInstitution1);
		else if (key.equals(medicalInstitution2))
			return getString(R.string.medicalInstitution2);
		else if (key.equals(medicalInstitution3))
			return getString(R.string.medicalInstitution3);
		else if (key.equals(getsBillMode))
			return getString(R.string.getsBillMode);
		else if (key.equals(idNo))
			return getString(R.string.idNO);
		else if (key.equals(idFrontImg))
			return getString(R.string.idFrontImg);
		else if (key.equals(idBackImg))
			return getString(R.string.idBackImg);
		else if (key.equals(idMergeImg))
			return getString(R.string.idMergeImg);

		// A null result means the key has no title here, so display code must not assume a value.
		return null;

	}

	/**
	 * Maps 0, 1 and 2 to step1_list, step2_list and step3_list; any other index, including
	 * negatives and 3, returns null. The arrays themselves are returned, not copies, and they are
	 * public and non-final, so an element changed by one caller is seen by all.
	 */
	public static String[] getStepList(int index) {
		if (index == 0)
			return step1_list;
		else if (index == 1)
			return step2_list;
		else if (index == 2)
			return step3_list;
		return null;
	}

	/**
	 * Resolves a resource id through the context returned by SecurityApp.getAppContext(), so the
	 * text follows that context's current locale configuration.
	 */
	private static String getString(int resId) {
		return SecurityApp.getAppContext().getString(resId);
	}
}
