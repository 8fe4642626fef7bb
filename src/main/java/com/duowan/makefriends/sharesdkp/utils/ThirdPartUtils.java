/*
 * Converts between the app's integer platform types and ShareSDK platforms, and is used in both
 * directions by share and login.
 */
package com.duowan.makefriends.sharesdkp.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ThirdPartUtils {
    /**
     * Returns 0 for any platform not matched, including null, since instanceof is false for null.
     */
    public static int getPlatformType(Platform platform) {
        if (platform instanceof QQ) {
            return 1;
        } else if (platform instanceof Wechat) {
            return 2;
        } else if (platform instanceof SinaWeibo) {
            return 3;
        } else if (platform instanceof WechatMoments) {
            return 4;
        } else if (platform instanceof QZone) {
            return 5;
        }
        return 0;
    }

    /**
     * Type 6 resolves to the same name as 2, so converting the platform back yields 2; unknown
     * types give an empty name.
     */
    public static String getPlatformName(int platformType) {
        switch (platformType) {
            case 1:
                return QQ.NAME;
            case 2:
                return Wechat.NAME;
            case 3:
                return SinaWeibo.NAME;
            case 4:
                return WechatMoments.NAME;
            case 5:
                return QZone.NAME;
            case 6:
                return Wechat.NAME;
            default:
                return "";

        }
    }
}
