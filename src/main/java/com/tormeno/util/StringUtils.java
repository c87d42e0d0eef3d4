/*
 * Static string helpers: they format epoch-millisecond strings as dotted or dashed dates, check
 * for blank and numeric text, validate email, username and phone with regexes, and read the app's
 * version name. The date formatters all work the same way: an empty or null input returns an empty
 * string, and any other input is parsed as a long, so non-digit input throws
 * NumberFormatException.
 */
package com.tormeno.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	/**
	 * Returns an empty string if the package lookup fails.
	 */
	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return versionName;
	}

	/**
	 * Formats in the device's default time zone, so the same value can show a different month near
	 * a month boundary.
	 */
	public static String formatYearMonth(String time) {
		String date = "";
		if (TextUtils.isEmpty(time)) {
			return "";
		} else {
			Date date1 = new Date(Long.parseLong(time));
			date = new SimpleDateFormat("yyyy.MM").format(date1);
		}
		return date;
	}

	/**
	 * The whole subject must match, not just part of it, and a null subject throws.
	 */
	private static boolean matchesPattern(String pattern, String subject) {
		Pattern pat = Pattern.compile(pattern);
		Matcher match = pat.matcher(subject);
		return match.matches();
	}

	public static String formatDotDate(String time) {
		String date = "";
		if (TextUtils.isEmpty(time)) {
			return "";
		} else {
			Date date1 = new Date(Long.parseLong(time));
			date = new SimpleDateFormat("yyyy.MM.dd").format(date1);
		}
		return date;
	}

	public static String formatDashDateTime(String time) {
		String date = "";
		if (TextUtils.isEmpty(time)) {
			return "";
		} else {
			Date date1 = new Date(Long.parseLong(time));
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date1);
		}
		return date;
	}

	public static String formatDotDateTime(String time) {
		String date = "";
		if (TextUtils.isEmpty(time)) {
			return "";
		} else {
			Date date1 = new Date(Long.parseLong(time));
			date = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(date1);
		}
		return date;
	}

	/**
	 * Whitespace-only strings count as blank: "  " is blank, while " a " is not.
	 */
	public static boolean isBlank(String input) {
		return (input == null || "".equals(input.trim()));
	}

	public static boolean isNotBlank(String input) {
		return !isBlank(input);
	}

	public static boolean isValidEmail(String email) {
		String pattern = "^[a-zA-Z0-9]{1,}[a-zA-Z0-9\\_\\.\\-]{0,}@(([a-zA-Z0-9]){1,}\\.){1,3}[a-zA-Z0-9]{0,}[a-zA-Z]{1,}$";
		return matchesPattern(pattern, email);
	}

	private static Random random = new Random();

	/**
	 * The pattern allows zero digits, so an empty string counts as numeric, while signs and
	 * decimal points do not.
	 */
	public static boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

	private static char[] alphanumericChars =
			"0123456789abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"
					.toCharArray();

	private static char[] digitChars = "0123456789".toCharArray();

	/**
	 * Whole-string match of 6 to 18 letters, digits or underscores, so user_01 passes and abc
	 * fails.
	 */
	public static boolean isValidUsername(String username) {
		String pattern = "[0-9a-zA-Z\\_]{6,18}";
		return matchesPattern(pattern, username);
	}

	/**
	 * Returns whatever Encryptor.check returns for the number, unchanged.
	 */
	public static String checkIdNo(String idNo) {
		Encryptor encryptor = new Encryptor();
		String error = encryptor.check(idNo);
		return error;
	}

	/**
	 * The length check runs on the raw input, before normalizing. So 138-1234-567 passes it but
	 * becomes 1381234567, only ten digits, and then fails the pattern of 1, then 3 to 9, then nine
	 * more digits. A null input throws.
	 */
	public static boolean isValidPhone(String mobiles) {

		if (mobiles.length() < 11) {
			return false;
		}

		mobiles = normalizePhone(mobiles);

		String telRegex = "^[1][3-9][0-9]{9}$";
		return Pattern.compile(telRegex).matcher(mobiles).matches();
	}

	// Strips punctuation and spaces, then drops a leading "86" country code.
	public static String normalizePhone(String phone) {
		
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]"; 
		
		// The prefix check runs on the cleaned text, so +86 13812345678 becomes 8613812345678 and
		// then 13812345678.
		phone = phone.replaceAll(regEx, "").replaceAll(" ", "");
		if(phone.startsWith("86")){
			phone = phone.substring(2, phone.length());
		}
		return phone;
		
	}
}
