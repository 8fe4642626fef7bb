/*
 * Static helpers that classify digit strings as phone numbers, check whether any network is
 * connected, and read a raw resource into a string. None of them throws: bad input or a failure
 * yields false or null.
 */
package com.yy.udbauth.ui.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Android specific helpers
 */
public class AndroidHelper {

    /**
     * Accepts digits only. A valid mobile number passes first. A non-mobile "0086" number is
     * rejected. Any other number passes if it starts with "00" and has more than two digits.
     * Examples: "13800000000" is true, "0044123" is true, "00861234" is false, "12345" is false,
     * and an empty string is false.
     */
    public static boolean isPhoneNumber(String num) {
        if (num != null && TextUtils.isDigitsOnly(num)) {
            if (isMobileNumber(num)) {
                return true;
            } else if (num.startsWith("0086")) {
                return false;
            }
            return num.startsWith("00") && num.length() > 2;
        }
        return false;
    }

    /**
     * True for 11 digits starting with "1", or for 15 digits starting with "00861", which is
     * "0086" followed by such an 11-digit number. Example: "008613800000000" is true.
     */
    public static boolean isMobileNumber(String num) {
        if (num != null && TextUtils.isDigitsOnly(num)) {
            if (num.startsWith("1") && num.length() == 11) {
                return true;
            } else if (num.startsWith("0086") && !num.startsWith("00861")) {
                return false;
            }
            return num.startsWith("00861") && num.length() == 15;
        }
        return false;
    }

    /**
     * True as soon as any reported network is connected; any exception, such as a missing service,
     * gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connect = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] infos = connect.getAllNetworkInfo();
            for (NetworkInfo info : infos) {
                if (info.isConnected()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null when the resource can't be opened or read. Both streams are closed in finally
     * whatever the outcome.
     */
    public static String readRawResource(final Context context, final int resId) {
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = context.getResources().openRawResource(resId);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer buffer = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators and none are added back, so a resource holding
                // "a\nb" comes out as "ab".
                buffer.append(line);
            }
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
