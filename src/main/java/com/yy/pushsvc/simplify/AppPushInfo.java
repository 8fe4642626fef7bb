package com.yy.pushsvc.simplify;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;

import com.yy.pushsvc.util.ConfigLoader;
import com.yy.pushsvc.util.PushLog;

/**
 * What the push SDK knows of the app: its keys for the push servers and the vendor SDKs (from
 * the manifest's meta-data), its version, the device's ids and the test host, if any.
 */
public class AppPushInfo {
    /** The SDK's own version, sent with login and bind requests. */
    private static final String PUSH_VERSION = "3.0.0";
    private static final int PUSH_VERSION_NO = 300;

    private static volatile String sXiaomiId = "";
    private static volatile String sXiaomiKey = "";
    private static volatile String sAppVersion = "";
    private static volatile String sTestEnvIp = "";
    private static volatile String sTestIp = "";

    private static Bundle metaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (Exception e) {
            PushLog.inst().log("AppPushInfo.metaData error: " + e);
            return null;
        }
    }

    /** A meta-data value as text (numbers included), or null when the manifest has none. */
    private static String meta(Context context, String key) {
        Bundle data = metaData(context);
        if (data == null || !data.containsKey(key)) {
            return null;
        }
        Object value = data.get(key);
        return value == null ? null : String.valueOf(value);
    }

    /** The app's id at the push servers; "0" when the manifest names none. */
    public static String getYYKey(Context context) {
        String key = meta(context, "YYPUSH_APPKEY");
        return key == null ? "0" : key;
    }

    public static String getYYAuthTicket(Context context) {
        String ticket = meta(context, "YYPUSH_TICKET");
        return ticket == null ? "" : ticket;
    }

    public static String getOpushAppkey(Context context) {
        return meta(context, "OPUSH_APPKEY");
    }

    public static String getOpushAppSecret(Context context) {
        return meta(context, "OPUSH_APPSECRET");
    }

    public static String getMeizuPushAppId(Context context) {
        return meta(context, "MEIZU_APPID");
    }

    public static String getMeizuPushAppKey(Context context) {
        return meta(context, "MEIZU_APPKEY");
    }

    public static String getGetuiAppId(Context context) {
        return meta(context, "PUSH_APPID");
    }

    /** The vendor channels are all on; YYPush still checks the device and keys. */
    public static boolean getUseXiaomi() {
        return true;
    }

    public static boolean getUseHuawei() {
        return true;
    }

    public static boolean getUseOppo() {
        return true;
    }

    public static void setXiaomiId(String id) {
        sXiaomiId = id == null ? "" : id;
    }

    public static void setXiaomiKey(String key) {
        sXiaomiKey = key == null ? "" : key;
    }

    public static String getXiaomiId() {
        return sXiaomiId;
    }

    public static String getXiaomiKey() {
        return sXiaomiKey;
    }

    public static void setAppVersion(String version) {
        sAppVersion = version == null ? "" : version;
    }

    public static String getAppVersion() {
        return sAppVersion;
    }

    public static String getYYPushVersion(Context context) {
        return PUSH_VERSION;
    }

    public static int getYYPushVersionNo(Context context) {
        return PUSH_VERSION_NO;
    }

    /** The action of the broadcasts that carry tokens, results and messages to the app. */
    public static String getPushReceiverAction(Context context) {
        return context.getApplicationContext().getPackageName() + ".pushsvc.action";
    }

    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getMac(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /** The test host the app set through YYPush.setTestEnvIp, "" for none. */
    public static void setTestEnvIp(String ip) {
        sTestEnvIp = ip == null ? "" : ip;
    }

    public static String getTestEnvIp() {
        return sTestEnvIp;
    }

    /** Makes the test host set by the app the one the requests go to. */
    public static void setTestEnv() {
        sTestIp = sTestEnvIp;
    }

    public static String getTestIP() {
        return sTestIp;
    }

    /** The host named in the push config file, "" for none. */
    public static String getConfigIp() {
        String ip = ConfigLoader.readConfig();
        return ip == null ? "" : ip;
    }
}
