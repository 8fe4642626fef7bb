/*
 * Maps an integer third-party login type to a source name, a sub-source name and an app key. The
 * three methods share the same numbering: 1, 2 and 3 pick matching entries in each table. Any
 * other type logs an error and yields an empty string.
 */
package com.duowan.makefriends.sdkp.login.utlis;

import com.duowan.makefriends.framework.slog.SLog;

public class ThirdPartyInfoUtils {
    /**
     * Type 1 gives "qqU", 2 gives "qq" and 3 gives "sina". For example, type 4 falls to default
     * and the caller receives "".
     */
    public static String getSourceFormType(int type) {
        String source = "";
        switch (type) {
            case 1:
                source = "qqU";
                break;
            case 2:
                source = "qq";
                break;
            case 3:
                source = "sina";
                break;
            // The empty default is returned rather than thrown, so callers must handle ""
            // themselves.
            default:
                SLog.error("ThirdPartyInfoUtils", "getSourceFormType error %d", type);
                break;
        }
        return source;
    }

    /**
     * Uses the same type codes as getSourceFormType; for example, type 2 pairs source "qq" with
     * sub-source "wechat5699".
     */
    public static String getSubSourceFromType(int type) {
        String subSource = "";
        switch (type) {
            case 1:
                subSource = "yy";
                break;
            case 2:
                subSource = "wechat5699";
                break;
            case 3:
                subSource = "weibo";
                break;
            default:
                SLog.error("ThirdPartyInfoUtils", "getSubSourceFromType error %d", type);
                break;
        }
        return subSource;
    }

    /**
     * Returns the app key constant for the same type code. An unknown code logs an error and
     * returns an empty key.
     */
    public static String getAppKeyFromType(int type) {
        String appKey = "";
        switch (type) {
            case 1:
                appKey = "YOUR_QQ_APP_ID";
                break;
            case 2:
                appKey = "YOUR_WECHAT_APP_ID";
                break;
            case 3:
                appKey = "YOUR_WEIBO_APP_KEY";
                break;
            default:
                SLog.error("ThirdPartyInfoUtils", "getAppKeyFromType error %d", type);
                break;
        }
        return appKey;
    }
}
