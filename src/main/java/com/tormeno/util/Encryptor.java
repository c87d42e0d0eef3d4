package com.tormeno.util;

/**
 * 身份证号码校验：返回错误信息，空串表示通过。
 */
public class Encryptor {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final char[] CHECK_CODES = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	public String check(String idNo) {
		return checkIdNo(idNo);
	}

	public static String checkIdNo(String idNo) {
		if (idNo == null || idNo.length() != 18) {
			return "身份证号码长度应该为18位。";
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			char c = idNo.charAt(i);
			if (c < '0' || c > '9') {
				return "身份证号码前17位应为数字。";
			}
			sum += (c - '0') * WEIGHTS[i];
		}
		if (Character.toUpperCase(idNo.charAt(17)) != CHECK_CODES[sum % 11]) {
			return "身份证号码校验位错误，不是有效的身份证号码。";
		}
		return "";
	}
}
