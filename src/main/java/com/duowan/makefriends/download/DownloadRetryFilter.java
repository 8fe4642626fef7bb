/*
 * Adjusts download behaviour after a failed download task, based on an error code derived from the
 * exception message and on the task's retry count. Some codes switch on the GSLB DNS cache for
 * downloads, and others raise the shared static connect or read timeout.
 */
package com.duowan.makefriends.download;

import com.duowan.makefriends.common.provider.gslb.api.IGslb;
import com.duowan.makefriends.framework.download.DownloadTask;
import com.duowan.makefriends.framework.download.TagUtil;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.pkgame.pkmetastone.DownLoadErrorCheck;

public class DownloadRetryFilter {

    /**
     * Shared static timeouts. handleDownloadError overwrites them, and nothing in this class puts
     * them back to these starting values.
     */
    public static int connectTimeout = 10000;
    public static int readTimeout = 20000;
    public static String downloadHost = "files.cdn.example";

    public static void handleDownloadError(DownloadTask downloadTask, Exception e) {
        // A null exception or an empty message changes nothing. Codes not listed in the switch are
        // ignored as well.
        if (e == null || FP.empty(e.getMessage())) {
            return;
        }
        String message = e.getMessage();
        int code = DownLoadErrorCheck.getErrorCodeForMessage(message);
        int time = TagUtil.getRetryTimes(downloadTask);
        // timeouts grow with the number of retries already made
        switch (code) {
            case -119:
            case -105:
            case -100:
                SLog.debug("DownloadRetryFilter", "download retry, setDownloadGslbDnsCache");
                Transfer.getImpl(IGslb.class).setDownloadGslbDnsCache(true);
                break;
            case -117:
            case -115:
            case -111:
            case -109:
            case -107:
                // Only retried tasks change the timeout. With two retries already made it becomes
                // 10000 * 3 = 30000, while a first failure (count 0) leaves it as it is.
                if (time > 0) {
                    connectTimeout = 10000 * (time + 1);
                    SLog.debug("DownloadRetryFilter", "connectTimeout:" + connectTimeout);
                }
                break;

            case -116:
                if (time > 0) {
                    readTimeout = 20000 * (time + 1);
                    SLog.debug("DownloadRetryFilter", "readTimeout:" + readTimeout);
                }
                break;
        }
    }
}
