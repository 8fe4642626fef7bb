/*
 * Static helpers that read device and package state and assemble the strings the update flow sends
 * and stores. These cover the channel id, network and carrier labels, download URLs, the local APK
 * path, service endpoints, URL encoding, the report signature and a persistent install id. Several
 * lookups catch errors, log them through ULog and fall back to an empty or default string.
 * Endpoint choice depends on AppUpdateService's forceUpdate and updateUrl, and the report
 * signature is built on MD5Util.
 */
package com.yy.yyappupdate.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.duowan.makefriends.framework.slog.SLog;
import com.yy.yyappupdate.AppUpdateInfo;
import com.yy.yyappupdate.AppUpdateService;
import com.yy.yyappupdate.log.ULog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;

/**
 * 更新信息及URL构建类, 提供各种与特定URL相关的常用方法.
 */
public class UpdateInfoUtil {

    /**
     * Reads the application meta-data entry Channel_ID as text, so numeric meta-data works too. It
     * returns "" for a null context, a missing entry or any lookup error.
     */
    public static String getChannelId(Context context) {
        String str = "";
        try {
            if (context != null) {
                String pkgName = context.getPackageName();
                ApplicationInfo appinfo = context.getPackageManager().
                        getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
                if (appinfo.metaData != null) {
                    Object channelObj = appinfo.metaData.get("Channel_ID");
                    if (channelObj != null) {
                        return channelObj.toString();
                    }
                }
                ULog.error("cannot find Channel_ID which is null");
            }
        } catch (Exception e) {
            ULog.error(e.toString());
        }
        return str;
    }

    public static String getNetworkType(Context context) {
        final NetworkInfo cur = getActiveNetworkInfo(context);
        String networkType = "";
        if (cur != null) {
            // Maps the active connection to a label. Wi-Fi and WiMAX give "wifi", and the listed
            // mobile subtypes give "2g" or "3g", with LTE among the "3g" cases. No connection,
            // other transports and unlisted mobile subtypes give "".
            switch (cur.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                case ConnectivityManager.TYPE_WIMAX:
                    networkType = "wifi";
                    break;
                case ConnectivityManager.TYPE_MOBILE: {
                    final int subNetType = cur.getSubtype();
                    switch (subNetType) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_IDEN: {
                            networkType = "2g";
                        }
                        break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_1xRTT: {
                            networkType = "3g";
                        }
                        break;
                        default: {

                        }
                    }
                }
                break;
                default: {
                }
            }
        }
        return networkType;
    }

    public static String getCarrierName(Context context) {
        // Stays "nosp" when there is no telephony service, no SIM operator, or an operator code
        // outside the four listed; the codes map to the names exactly as written below.
        String name = "nosp"; // 中文"没有运营商"
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            String operator = telephonyManager.getSimOperator();
            if (operator != null) {
                if (operator.equals("46000") || operator.equals("46002")) {
                    name = "chinamobile";
                }
                else if (operator.equals("46001")) {
                    name = "chinaunicom";
                }
                else if (operator.equals("46003")) {
                    name = "chinatelecom";
                }
            }
        }
        return name;
    }


    /**
     * Builds one full URL per entry of fileUrls by joining host and downloadUrl with exactly one
     * slash. It returns null when the list is null or empty or downloadUrl is null. For example,
     * entry "/h/" with downloadUrl "p/a.apk" yields the scheme prefix followed by "h/p/a.apk".
     */
    public static String[] buildApkUrls(AppUpdateInfo request) {
        final List<String> files = request.fileUrls;
        if (files == null || files.size() < 1
            || request.downloadUrl == null) {
            return null;
        }

        final String[] urls = new String[files.size()];
        for (int i = 0; i < urls.length; ++i) {
            final StringBuilder sb = new StringBuilder("http://");
            final String str = files.get(i);
            // Only one leading and one trailing slash are removed, so an entry like "//h" keeps a
            // slash. Entries must not be null.
            final String host = str.startsWith("/")? str.substring(1, str.length()) : str;
            final String fullHost = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
            sb.append(fullHost);
            String filePath = request.downloadUrl;
            if (!filePath.startsWith("/")) {
                filePath = "/" + filePath;
            }
            sb.append(filePath);

            urls[i] = sb.toString();
        }

        return urls;
    }

    /**
     * Same construction as buildApkUrls, except that it appends fileName instead of downloadUrl
     * and returns null when fileName is null.
     */
    public static String[] buildPatchUrls(AppUpdateInfo request) {
        final List<String> files = request.fileUrls;
        if (files == null || files.size() < 1
                || request.fileName == null) {
            return null;
        }

        final String[] urls = new String[files.size()];
        for (int i = 0; i < urls.length; ++i) {
            final StringBuilder sb = new StringBuilder("http://");
            final String str = files.get(i);
            final String host = str.startsWith("/")? str.substring(1, str.length()) : str;
            final String fullHost = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
            sb.append(fullHost);
            String filePath = request.fileName;
            if (!filePath.startsWith("/")) {
                filePath = "/" + filePath;
            }
            sb.append(filePath);
            urls[i] = sb.toString();
        }
        return urls;
    }

    /**
     * Local APK path made of downloadDir, then the package name ("yyappupdate" if the package
     * cannot be read), an underscore, and fileMd5 with dots turned into underscores. downloadDir
     * is joined as is, so it needs its own trailing separator: "/d/", "com.a" and "x.y" give
     * "/d/com.a_x_y.apk". fileMd5 and detail must be non-null.
     */
    public static String buildApkFileName(AppUpdateInfo request, Context context) {
        PackageInfo pi = null;
        try {
            final PackageManager pm = context.getPackageManager();
            pi = pm ==null ? null : pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ULog.error("Error, getPackageInfo name not found");
        }
        final String packageName = pi != null ? pi.packageName : "yyappupdate";
        final String digest = request.fileMd5.replace('.', '_');
        return String.format("%s%s_%s.apk", request.detail.downloadDir, packageName, digest);
    }

    /**
     * With forceUpdate set, the path is appended to the service's updateUrl; otherwise a fixed
     * default host is used. Both results end in "?" so callers can append query parameters
     * directly.
     */
    public static String getCheckUpdateUrl() {
        if (AppUpdateService.getInstance().forceUpdate) {
            return AppUpdateService.getInstance().updateUrl + "/check4update?";
        } else {
            return "http://appupdate.example/check4update?";
        }
    }

    /**
     * Same host choice as getCheckUpdateUrl, but with the report path.
     */
    public static String getReportUrl() {
        if (AppUpdateService.getInstance().forceUpdate) {
            return AppUpdateService.getInstance().updateUrl + "/report?";
        } else {
            return "http://appupdate.example/report?";
        }
    }

    /**
     * Encodes as UTF-8 form data, so a space becomes "+". A null argument gives "", and if the
     * charset is rejected the raw text is returned.
     */
    public static String urlEncode(final String extra) {
        String encoded = "";
        if (extra == null) {
            ULog.error("urlEncode content = null, return empty string.");
        } else {
            try {
                encoded = URLEncoder.encode(extra, "utf-8");
            } catch (UnsupportedEncodingException e) {
                ULog.error(e.toString());
                encoded = extra;
            }
        }
        return encoded;
    }

    /**
     * The arguments are placed into a fixed template before hashing, so their order matters, and a
     * null argument appears as the text "null". UpdateResultReporter passes channelId as pid and
     * netType as k.
     */
    public static String buildReportSign(String pid, String systemVer, String ts, String netType) {
        return MD5Util.md5(String.format("pid=%s&sv=%s&t=%s&k=%s", pid, systemVer, ts, netType));
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * The id is created once from a random UUID and stored under pref_unique_id, so later calls on
     * the same install return the same value. Clearing the preferences makes the next call create
     * a new id.
     */
    public static String getUniqueId(Context context) {
        UpdatePreferences sharedPref = new UpdatePreferences(context);
        String uniqueId = sharedPref.getString("pref_unique_id");
        if (uniqueId == null) {
            // unique id is null, save it to sharedPref
            uniqueId = UUID.randomUUID().toString();
            sharedPref.beginEdit().putString("pref_unique_id", uniqueId).commitEdit();
        }
        return uniqueId;
    }

    public static String getLocalVersionName(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm == null ? null : pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            ULog.error("Error, getPackageInfo name not found");
        }
        String name = (pi != null && pi.versionName != null) ? pi.versionName : "";

        // "1.0.5-SNAPSHOT-666" -> "1.0.5"
        if (pi != null && pi.versionName != null && pi.versionName.contains("-SNAPSHOT")) {
             name = pi.versionName.substring(0, pi.versionName.indexOf('-'));
        }

        SLog.info("UpdateUtil", "get local version: %s", name);

        return name;
    }

    /**
     * True only for exactly three non-empty dot-separated parts. Digits are not checked, so
     * "a.b.c" passes, while "1.2" and "1..3" fail. "1.2." also fails, because split drops trailing
     * empty parts. version must not be null.
     */
    public static boolean isValidVersion(String version) {
        String[] tokens = version.split("\\.");
        if (tokens.length != 3 || isEmpty(tokens[0]) || isEmpty(tokens[1]) || isEmpty(tokens[2])) {
            return false;
        }
        return true;
    }

    /**
     * 返回当前的网络连接信息.
     *
     * @param context 用于获取连接信息的上下文
     * @return 当前的网络连接信息, 如果没有网络连接则返回null
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        // 避免网络偶尔异常导致崩溃
        try {
            // Any exception from the connectivity service is logged and turned into null, the same
            // result as having no connection.
            info = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            ULog.error("error on getActiveNetworkInfo, %s", e.toString());
        }
        return info;
    }

}
