/*
 * Derives a fixed-length hex digest of the device's ANDROID_ID.
 */
package com.tormeno.android.net;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 设备标识：ANDROID_ID 的 MD5，形如 "md5=<32位十六进制>"。VolleyRequester 取 '=' 之后的 16 位。
 */
public class DeviceIdentity {

	public static String getDeviceId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			// String.valueOf turns a null id into the text "null", so hashing still succeeds.
			byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(androidId).getBytes("UTF-8"));
			// %032x pads with leading zeros, so the hex part is always 32 digits.
			return "md5=" + String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			// Checked exceptions reach the caller as an unchecked one.
			throw new IllegalStateException(e);
		}
	}
}
