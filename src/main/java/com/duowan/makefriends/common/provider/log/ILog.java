/*
 * Contract for collecting logs for a uid, either by time window or by size into a compression
 * directory; flags choose whether app, SDK and extra logs are included, and a listener receives
 * compression results.
 */
package com.duowan.makefriends.common.provider.log;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.log.callback.LogCompressListener;

public interface ILog extends ICoreApi {
    boolean collectLogByTime(long uid, long startTime, long endTime);

    boolean collectLogByTime(String appdir, long uid, long startTime, long endTime);

    boolean collectLogBySize(long uid, int index, long size, String compressDir);

    void setCompressListener(LogCompressListener listener);

    void setIsNeedAppLogs(boolean isNeedAppLogs);

    void setIsNeedSdkLogs(boolean isNeedSdkLogs);

    void setIsNeedExtraLogs(boolean isNeedExtraLogs);

    void setLogProvider();

    String sdkLogDir();

    String udbSdkLogDir();

    String getLogPath();

    void onSvcReady();

}
