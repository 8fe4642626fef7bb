/*
 * Checks whether the app for a share platform code is installed. Codes 1 and 5 call isQQInstall, 2
 * and 4 call isWeChatInstall, and 3 calls isSinaInstall, each on the IThirdPartAppInstall
 * implementation that Transfer returns. A failed check leaves a prompt in message, and the
 * FP.empty test on it picks between a toast with false and plain true.
 */
package com.duowan.makefriends.quickshare.util;

import com.duowan.makefriends.common.provider.share.api.IThirdPartAppInstall;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.util.FP;

public class Utils {

    /**
     * Checks that the app behind the given share platform is installed; shows a toast and returns false if not.
     */
    public static boolean checkAppInstalled(int platform) {
        // Stays empty when the app is present or the code is outside 1 to 5, so those calls return
        // true; e.g. platform 4 without WeChat gets the WeChat prompt and returns false.
        String message = "";
        switch (platform) {
            case 1:
            case 5:
                if (!Transfer.getImpl(IThirdPartAppInstall.class).isQQInstall()) {
                    message = "请先安装QQ";
                }
                break;
            case 2:
            case 4:
                if (!Transfer.getImpl(IThirdPartAppInstall.class).isWeChatInstall()) {
                    message = "请先安装微信";
                }
                break;
            case 3:
                if (!Transfer.getImpl(IThirdPartAppInstall.class).isSinaInstall()) {
                    message = "请先安装微博";
                }
                break;
            default:
                break;
        }

        if (!FP.empty(message)) {
            MFToast.show(message);
            return false;
        } else {
            return true;
        }
    }

}
