/*
 * Maps a share platform's type code to an empty token object of that platform's kind, and checks
 * whether the device has a connected network.
 */
package com.yy.android.sharesdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yy.android.sharesdk.impl.TokenInfo;
import com.yy.android.sharesdk.qqweibo.QWeiboTokenInfo;
import com.yy.android.sharesdk.qzone.QTokenInfo;
import com.yy.android.sharesdk.sina.SinaTokenInfo;
import com.yy.android.sharesdk.weixin.WxTokenInfo;

public class ShareUtils {

    /** An empty token of the platform's kind, to be filled by unzipInfo; null for an unknown type. */
    public static TokenInfo createTokenInfo(int snsType) {
        // QQ_V2 and QQ_ZONE_V2 both give a QTokenInfo, and any code not listed gives null, so
        // callers must check the result before calling unzipInfo on it.
        switch (snsType) {
            case ShareConstant.SnsType.QQ_WEIBO:
                return new QWeiboTokenInfo();
            case ShareConstant.SnsType.WE_CHAT:
                return new WxTokenInfo();
            case ShareConstant.SnsType.QQ_V2:
            case ShareConstant.SnsType.QQ_ZONE_V2:
                return new QTokenInfo();
            case ShareConstant.SnsType.SINA_WEIBO_V2:
                return new SinaTokenInfo();
            default:
                return null;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline; an active
        // network that is still connecting also gives false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
