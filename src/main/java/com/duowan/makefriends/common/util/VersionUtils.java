/*
 * Reads the installed package's version name once, caches it in static fields, and answers version
 * questions from that cache. Each lazy getter and both comparison methods call loadLoaclVer only
 * while their own field is null, so the first caller's Context fills all the cached fields.
 * loadLoaclVer drops everything from the first '-', splits on dots into three ints and builds a
 * compact string that isOlderVersion and isNewerVersion compare lexicographically. The other
 * methods read package info, manifest meta data or fixed values directly.
 */
package com.duowan.makefriends.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.mobile.util.log.LogFacade;
import com.yy.sdk.crashreport.ReportUtils;

/**
 * 版本号比较.
 * <p/>
 * one.two.three[-suffix], the part after the first '-' is dropped.
 */
public class VersionUtils {

    private static final String TAG = "VersionUtils";
    private static final String DOT = ".";

    /**
     * Version name with the '-' suffix removed; the constructor also writes it, and because the
     * field is static that value is shared by every instance.
     */
    static String sLocalName = null;
    static String sOriginalName = null;
    static int[] sLocalVer = null;
    /**
     * Stays null when parsing fails, so the comparison methods retry loading on every call.
     */
    static String sLocalVerName = null;

    public interface VerComparator {
        int compare(String localVerName, String toCompareVerName);
    }

    /**
     * Passes the cached stripped name to the comparator, so it is null until a getter or the
     * constructor has set it.
     */
    public int compareWithLocal(String toCompareVerName, VerComparator comparator) {
        return comparator.compare(sLocalName, toCompareVerName);
    }

    public static String getLocalName(Context context) {
        if (sLocalName == null) {
            loadLoaclVer(context);
        }
        return sLocalName;
    }

    /**
     * 不经过修改的原始版本名称
     */
    public static String getOriginalVersionName(Context context) {
        if (sOriginalName == null) {
            loadLoaclVer(context);
        }
        return sOriginalName;
    }

    /**
     * result[0..2] : the three dot-separated version numbers.
     */
    public static int[] getLocal(Context context) {
        if (sLocalVer == null) {
            loadLoaclVer(context);
        }
        return sLocalVer;
    }

    public VersionUtils(String sLocalName) {
        this.sLocalName = sLocalName;
    }

    static void loadLoaclVer(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sOriginalName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogFacade.error(TAG, "Local Ver Package Error");
        }
        if (sOriginalName == null) {
            LogFacade.error(TAG, "Local Ver VersionName Not Exist");
        }

        // Copied before trimming so getOriginalVersionName keeps the full name: "6.4.8-SNAPSHOT"
        // stays in sOriginalName while sLocalName becomes "6.4.8".
        sLocalName = sOriginalName;

        int hyphen = sLocalName.indexOf('-');
        if (hyphen != -1) {
            sLocalName = sLocalName.substring(0, hyphen);
        }

        // The dot is escaped because split takes a regular expression, where a bare "." matches
        // any character.
        String[] verNos = sLocalName.split("\\" + DOT);

        if (verNos.length != 3) {
            LogFacade.error(TAG, "Local Ver VersionName Error");
        }

        // Allocated before parsing, so a NumberFormatException midway leaves the entries parsed so
        // far set, the rest at 0, and sLocalVerName null.
        sLocalVer = new int[3];
        try {
            for (int i = 0; i < 3; ++i) {
                sLocalVer[i] = Integer.parseInt(verNos[i]);
            }
            // The subtraction happens before string concatenation, so 6.4.8 gives 6 - 3 = 3, then
            // "3" + "04" + "08" = "30408"; minor and patch are padded to at least two digits.
            sLocalVerName = sLocalVer[0] - 3 + String.format("%02d", sLocalVer[1]) + String.format("%02d", sLocalVer[2]);
        } catch (NumberFormatException e) {
            LogFacade.error(TAG, "Local Ver VersionName Error");
        }
    }

    public static boolean isOlderVersion(Context context, String toCompareVerName) {
        if (sLocalVerName == null) {
            loadLoaclVer(context);
        }
        if (sLocalVerName != null) {
            // String.compareTo needs the argument in the same compact form, e.g. "30409" makes
            // 6.4.8 older; a null argument gives false, an unloadable local version gives true.
            return (toCompareVerName == null) ? false : sLocalVerName.compareTo(toCompareVerName) < 0;
        } else {
            return true;
        }
    }

    public static boolean isNewerVersion(Context context, String toCompareVerName) {
        if (sLocalVerName == null) {
            loadLoaclVer(context);
        }
        if (sLocalVerName != null) {
            // Same rules as isOlderVersion, true when the local compact string sorts after the
            // argument.
            return (toCompareVerName == null) ? false : sLocalVerName.compareTo(toCompareVerName) > 0;
        } else {
            return true;
        }
    }

    public static boolean isYYEmulator() {
        return ("asus ASUS_Z00DUO").equals(ReportUtils.getPhoneModelInfo());
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            LogFacade.exception("PackageManager.NameNotFoundException context", e);
        }

        return pi;
    }

    /**
     * 获取http请求的version参数.
     */
    public static String httpVersion() {
        // With this fixed value neither suffix check matches, so it is returned unchanged.
        String version = "6.4.8";

        if (version != null && version.endsWith("DEV")) {
            version = version.substring(0, version.indexOf("DEV"));
        }

        if (version != null && version.endsWith("-SNAPSHOT")) {
            version = version.substring(0, version.indexOf("-SNAPSHOT"));
        }

        return version;
    }

    /**
     * Get version name.
     *
     * @return if versionName is null, is return ""
     */
    public static String getAppVersion(Context appContext) {
        String btVersion = "";
        if (appContext == null) {
            return btVersion;
        }

        PackageInfo packageInfo = getPackageInfo(appContext);
        // Both a failed package lookup and a null versionName leave the "" default.
        if (packageInfo != null && packageInfo.versionName != null) {
            btVersion = packageInfo.versionName;
        }

        return btVersion;
    }

    public static boolean isSnapShot() {
        // Reads the unmodified name, since the stripped one has lost any "-SNAPSHOT" suffix; the
        // internal report flag forces false.
        return !CommonModel.VERSION_ONLY_FOR_INTERNAL_REPORT && getOriginalVersionName(VLApplication.getApplication()).contains("SNAPSHOT");
    }

    public static int getSvnBuildVersion(Context appContext) {
        int versionCode = 0;

        if (appContext != null) {
            try {
                String pkgName = appContext.getPackageName();
                versionCode = appContext.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA).metaData.getInt("SvnBuildVersion");
            } catch (Exception e) {
                // missing meta data: keep 0
            }
        }

        return versionCode;
    }

    public static int getVersionCode() {
        Context context = MakeFriendsApplication.getApplication();

        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context
                    .getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup leaves the result at 0.
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Whether grades follow the 8-grade rank system (king = grade 8) rather than the older 6-grade
     * one. The grade info carries no version; the rank of this version is the one the game rank
     * module names (IGameRank.getKingGradeId, fixed at 8).
     */
    public static boolean isNewRankVersion(nativemap.java.Types.SPKGradeInfo gradeInfo) {
        return com.duowan.makefriends.framework.moduletransfer.Transfer
                .getImpl(com.duowan.makefriends.game.gamegrade.IGameRank.class).getKingGradeId() == 8;
    }
}
