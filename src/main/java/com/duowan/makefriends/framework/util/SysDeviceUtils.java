/*
 * Collects device, SIM, operating system and app details as strings for identifying and describing
 * the client. getImsi feeds both carrier mappers, and getClientInfo joins the app version, brand,
 * model and OS release into one tag. Most readers catch their own exceptions and fall back to an
 * empty string or "unknown", though the telephony and package readers can still pass on a null
 * that the platform returns.
 */
package com.duowan.makefriends.framework.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.duowan.makefriends.framework.context.AppContext;

import java.util.UUID;

public class SysDeviceUtils {
    private static String deviceIdCache;

    public static class ChinaOperator {
    }

    public static String getDeviceId(Context context) {
        String deviceId [] = new String[1];
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            deviceId[0] = telephonyManager.getDeviceId();
            if (deviceId[0] == null || deviceId[0].equals("")) {
                // 设备号为空时依次尝试 SIM 卡序列号、ANDROID_ID 与 MAC 地址生成的 UUID
                deviceId[0] = telephonyManager.getSimSerialNumber();
                if (deviceId[0] == null || deviceId[0].equals("")) {
                    String androidId = Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    String macAddress =((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
                    // The two int hash codes become the UUID's high and low longs, so the same
                    // pair of strings always gives the same id; a null ANDROID_ID or missing Wi-Fi
                    // service throws here.
                    deviceId[0] = new UUID(androidId.hashCode(), macAddress.hashCode()).toString();
                }
            }
        } catch (Throwable t) {
            // Any Throwable, such as a missing phone permission, yields an empty string rather
            // than a partial value.
            deviceId[0] = "";
            Log.e("SysDeviceUtils","get device id failed!");
        }
        return deviceId[0];
    }

    public static String  getPhoneModel(){
        String phoneModel []= new String[1];
        phoneModel[0] = "unknown";
        try {
            // A manufacturer "abc" and model "X1" give "abc X1"; "unknown" survives only if the
            // format call throws.
            phoneModel[0] = String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
        }catch (Exception e) {
            Log.e("SysDeviceUtils","get phone model info failed!");
        }
        return phoneModel[0];
    }


    public static String getOsVersionName() {
        String ver [] = new String[1];
        ver[0] = "unknown";
        try {
            ver[0] = String.format("Android %s", Build.VERSION.RELEASE);
        } catch (Exception e) {
            Log.e("SysDeviceUtils","get os version fail:"+e.getMessage());
        }
        return ver[0];
    }

    /**
     * 获取手机识别码IMEI
     */
    public static String getImei(Context context) {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // The result is whatever the service returns, which may be null; "" remains when
                // there is no service or the call throws.
                imei = tm.getDeviceId();
            }
        } catch (Exception ex) {
            Log.e("SysDeviceUtils", "exception on getIMEI", ex);
        }
        return imei;
    }

    /**
     * 获取SIM卡的IMSI信息
     */
    public static String getImsi(Context context) {
        String imsi = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imsi = tm.getSubscriberId();
            }
        } catch (Exception ex) {
            Log.e("SysDeviceUtils", "exception on getIMSI", ex);
        }
        return imsi;
    }

    /**
     * 根据IMSI判断中国运营商
     */
    public static String getOperatorName(Context context) {

        String imsi = getImsi(context);

        // Null and empty both return "". Otherwise the IMSI start is matched against fixed
        // five-digit prefixes, and an unmatched prefix also returns "".
        if (TextUtils.isEmpty(imsi)) {
            return "";
        }

        if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
            return "中国移动";
        } else if (imsi.startsWith("46001")) {
            return "中国联通";
        } else if (imsi.startsWith("46003")) {
            return "中国电信";
        }

        return "";
    }

    public static String getCarrierName(Context context) {
        String carriersName = "Unknown";

        String imsi = getImsi(context);

        if (FP.isEmpty(imsi)) {
            return carriersName;
        }
        // Matches a wider prefix set than getOperatorName. An IMSI starting with 46007 maps to
        // "CMCC" here but to "" there, and no match keeps "Unknown".
        if (imsi.startsWith("46003") || imsi.startsWith("46005")) {
            carriersName = "CTL";
        } else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
            carriersName = "UNICOM";
        } else if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")
                || imsi.startsWith("46020")) {
            carriersName = "CMCC";
        }

        return carriersName;
    }

    public static String getOsRelease() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    public static String getAppVersionName(Context context) {
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // An unknown package leaves ""; versionName itself may be null.
            versionName = pkgInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return versionName;
    }

    public static String getUserAgent() {
        StringBuffer sb = new StringBuffer();
        String agent = "";
        // WebSettings.getDefaultUserAgent exists from API 17. If it throws, or on older versions,
        // the http.agent system property is used, and a null agent yields "".
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                agent = WebSettings.getDefaultUserAgent(AppContext.instance.getContext());
            } catch (Exception ignore) {
                try {
                    agent = System.getProperty("http.agent");
                } catch (Exception ignore2) {
                }
            }
        } else {
            try {
                agent = System.getProperty("http.agent");
            } catch (Exception ignore) {
            }
        }
        if(agent != null){
            // 非可打印 ASCII 字符转义为 \\uXXXX
            for (int i = 0, length = agent.length(); i < length; i++) {
                char c = agent.charAt(i);
                if (c <= '\u001f' || c >= '\u007f') {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
        }
        return sb.toString();
    }

    public static String getClientInfo(Context context) {
        String versionName = getAppVersionName(context);
        String deviceModel = getDeviceModel();
        String osRelease = getOsRelease();
        // Brand and model are joined with no separator: version "1.2", brand "abc", model "X1" and
        // release "10" give "Android/1.2/abcX1/10".
        return "Android/" + versionName + "/" + getDeviceBrand() + deviceModel + "/" + osRelease;
    }
}
