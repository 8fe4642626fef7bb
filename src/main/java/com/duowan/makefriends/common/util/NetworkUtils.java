/*
 * Reports network state for the app: whether any network is usable, whether the active one is
 * Wi-Fi, and which generation the active connection is. getNetworkType reads the active network
 * from ConnectivityManager and sorts it into TNetworkType. getNetworkTypeName turns that result
 * into a short label. The deprecated Context overloads do the actual checks, and the no-argument
 * versions pass them the application object.
 */
package com.duowan.makefriends.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.mobile.util.log.LogFacade;

public class NetworkUtils {

    private static final String TAG = "NetworkUtils";

    /**
     * Each type carries an int code; getValue and valueOf(int) convert between them.
     */
    public enum TNetworkType {
        Unknown(0),
        Wifi(1),
        Mobile4G(2),
        Mobile3G(3),
        Mobile2G(4);

        private int value;

        TNetworkType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Overload taking the int code, next to the built-in valueOf(String); any code other than
         * 1 to 4, such as 0 or 7, gives Unknown.
         */
        public static TNetworkType valueOf(int value) {
            TNetworkType tNetType = Unknown;
            switch (value) {
                case 1:
                    tNetType = Wifi;
                    break;
                case 2:
                    tNetType = Mobile4G;
                    break;
                case 3:
                    tNetType = Mobile3G;
                    break;
                case 4:
                    tNetType = Mobile2G;
                    break;
            }
            return tNetType;
        }
    }

    /**
     * Labels returned by getNetworkTypeName, one for each TNetworkType.
     */
    public static final String NetworkType_Wifi = "WIFI";
    public static final String NetworkType_Mobile4G = "4G";
    public static final String NetworkType_Mobile3G = "3G";
    public static final String NetworkType_Mobile2G = "2G";
    public static final String NetworkType_Unknown = "UNKNOWN";

    /**
     * 网络状态是否可用
     *
     * @deprecated
     * 此方法可作{NetworkUtils#isNetworkAvailable()}替换
     */
    @Deprecated
    public static boolean isNetworkAvailable(Context context) {
        // Starts as false, so a failure before the check gives false and shows no toast.
        boolean ret = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // True when info exists and is either connected, or available and connecting; for
            // example, an available network that is still connecting counts as usable.
            ret = !(info == null || (!info.isConnected() && (!info.isAvailable() || !info.isConnectedOrConnecting())));
            if (!ret) {
                // Each false result from the check also shows a network-error toast.
                ToastUtil.showNetworkError();
            }
        } catch (Exception e) {
            LogFacade.exception(TAG, "[isNetworkAvailable]", e);
        }
        return ret;
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(MakeFriendsApplication.getApplication());
    }

    public static boolean isWifiActive() {
        return isWifiActive(MakeFriendsApplication.getApplication());
    }

    /**
     * wifi 网络是否可用
     *
     * @deprecated
     * 此方法可作{NetworkUtils#isWifiActive()}替换
     */
    @Deprecated
    public static boolean isWifiActive(Context context) {
        // A null context gives false at once, with an error log.
        if (context == null) {
            LogFacade.error(TAG, "isWifiActive is NULL");
            return false;
        }
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // Only the active network counts, so Wi-Fi that is connected but not the active
            // network gives false.
            if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        } catch (Throwable e) {
            // Any Throwable, including a null ConnectivityManager, is logged and gives false.
            LogFacade.exception(TAG, "isWifiActive error.", e);
        }
        return false;
    }

    public static String getNetworkTypeName() {
        String mobileName;
        switch (getNetworkType()) {
            case Wifi:
                mobileName = NetworkType_Wifi;
                break;
            case Mobile4G:
                mobileName = NetworkType_Mobile4G;
                break;
            case Mobile3G:
                mobileName = NetworkType_Mobile3G;
                break;
            case Mobile2G:
                mobileName = NetworkType_Mobile2G;
                break;

            // Unknown and any type not listed above become "UNKNOWN".
            case Unknown:
            default:
                mobileName = NetworkType_Unknown;
                break;
        }

        return mobileName;
    }

    public static TNetworkType getNetworkType() {
        TNetworkType nReturn = TNetworkType.Unknown;

        //获取系统的网络服务
        ConnectivityManager connManager = (ConnectivityManager) VLApplication
                .getApplication().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        // Stays null if the lookup throws, and null is then treated as no network.
        NetworkInfo netInfo = null;
        try {
            netInfo = connManager.getActiveNetworkInfo();
        } catch (Exception e) {
            // 读取失败时不抛出，按未知网络处理
            Log.e(TAG, "exception on get network info, ");
        }

        // A network that is still connecting but not connected also counts as Unknown.
        if ((null == netInfo) || !netInfo.isConnected()) {

            nReturn = TNetworkType.Unknown;

        } else if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {

            nReturn = TNetworkType.Wifi;

        } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // The subtype name is only used by the default branch below.
            String subTypeName = netInfo.getSubtypeName();
            // Known subtype constants are grouped by generation; the numeric cases are matched as
            // plain values.
            switch (netInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case 11: //11 为 iDEN
                    nReturn = TNetworkType.Mobile2G;
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case 12:
                case 14:
                case 15:
                    nReturn = TNetworkType.Mobile3G;
                    break;
                // Only LTE maps to 4G.
                case TelephonyManager.NETWORK_TYPE_LTE:
                    nReturn = TNetworkType.Mobile4G;
                    break;
                default:
                    // Unlisted subtypes fall back to matching the subtype name, ignoring case; any
                    // other name counts as 2G.
                    if (subTypeName.equalsIgnoreCase("TD-SCDMA")
                            || subTypeName.equalsIgnoreCase("WCDMA")
                            || subTypeName.equalsIgnoreCase("CDMA2000")) {
                        nReturn = TNetworkType.Mobile3G;
                    } else {
                        nReturn = TNetworkType.Mobile2G;
                    }
                    break;
            }
        }

        // Connected networks that are neither Wi-Fi nor mobile stay Unknown.
        return nReturn;
    }
}
