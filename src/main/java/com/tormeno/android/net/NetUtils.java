/*
 * Static, stateless helpers for unit conversion, number parsing, the app version, a label for the
 * current connection, and a ping reachability check. getNetworkType and getAppVersion feed the
 * user agent and the version field that VolleyRequester sends.
 */
package com.tormeno.android.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.tormeno.android.SecurityApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

public class NetUtils {

    /**
     * 将dp转换为与之相等的px
     */
    public static int dpToPixels(Context context, float dpValue) {
        // Truncates rather than rounds: density 1.5 and 3.3 dp give 4.95, which is returned as 4.
        return (int) (context.getResources().getDisplayMetrics().density * dpValue);
    }

    /**
     * 将String转换为int类型
     */
    public static int stringToInt(String str) {
        // Going through Double lets inputs such as "12.7" be accepted. DecimalFormat "0" rounds
        // half-even, so "12.7" gives 13 and "2.5" gives 2. Non-numeric text throws
        // NumberFormatException, and so does a value outside the int range when Integer.parseInt
        // reads it.
        Double doubleValue = Double.parseDouble(str);
        DecimalFormat df = new DecimalFormat("0");
        String stringValue = df.format(doubleValue);
        return Integer.parseInt(stringValue);
    }

    public static final int bytesToUnsignedShort(byte[] data) {
        // Reads the first two bytes as a big-endian unsigned 16-bit value. Masking with 0xFF
        // removes sign extension, so {0x01, 0xFF} gives 256 + 255 = 511. An array shorter than two
        // bytes throws.
        int _high = data[0] & 0xFF;
        int _low = data[1] & 0xFF;
        int _value = _high << 8 | _low;
        return _value;
    }

    public static String getAppVersion() {
        String version = null;
        // The literal is non-empty, so this method returns "1.0.2".
        if (!TextUtils.isEmpty("1.0.2")) {
            version = "1.0.2";
        } else {
            try {
                PackageInfo pi = SecurityApp.appContext.getPackageManager().getPackageInfo(SecurityApp.appContext.getPackageName(), 0);
                version = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return version;
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager connect = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connect.getActiveNetworkInfo();
        // Returns "UNKNOWN" when there is no active network, when it is not connected, or when its
        // type name is neither WIFI nor MOBILE.
        if (networkInfo != null && networkInfo.isConnected()) {
            String strNetworkType = networkInfo.getTypeName();
            if (strNetworkType.equalsIgnoreCase("WIFI")) {
                return "WIFI";
            }
            if (strNetworkType.equalsIgnoreCase("MOBILE")) {
                return getMobileNetworkGeneration(context);
            }
        }
        return "UNKNOWN";
    }

    private static String getMobileNetworkGeneration(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Groups the radio technology constants into generations; any type not listed here falls
        // to "UNKNOWN".
        switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "UNKNOWN";
        }
    }

    public static boolean pingHost(String pingHostname) {
        boolean isSuccessful = false;
        String result = null;
        try {
            // arguments passed separately so the host cannot add options to the command
            Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "3", "-w", "100", pingHostname});
            InputStream in = process.getInputStream();
            String inputLine = null;
            BufferedReader bReader = new BufferedReader(new InputStreamReader(in));
            StringBuffer temp = new StringBuffer();
            // The output is read to the end before waitFor, so the child cannot stall on a full
            // pipe; the text is only logged.
            while ((inputLine = bReader.readLine()) != null) {
                temp.append(inputLine);
            }
            NetLogger.logInfo("Utils", "result content : " + temp.toString());
            // ping的状态
            int status = process.waitFor();
            // Exit status 0 from ping means replies arrived. Any other status, or an I/O or
            // interrupt failure, returns false.
            if (status == 0) {
                result = "successful~";
                isSuccessful = true;
            } else {
                result = "failed~ cannot reach the IP address";
            }
        } catch (IOException e) {
            result = "failed~ IOException";
        } catch (InterruptedException e) {
            result = "failed~ InterruptedException";
        } finally {
            Log.i("Utils", "result = " + result);
        }
        return isSuccessful;
    }
}
