/*
 * Formats objects for logs: below LogFacade level 3 as JSON through JsonHelper, otherwise with
 * toString(), and null as "null".
 */
package com.duowan.makefriends.common.util;

import android.support.annotation.Nullable;

import com.duowan.makefriends.repository.JsonHelper;
import com.yy.mobile.util.log.LogFacade;

/**
 * description: log打印输出工具类
 */

public class LogUtil {

    public static String jsonForDebug(@Nullable Object o) {
        // Level 1, the default when no options are set, gives JSON.
        return getLogLevel() < 3 ? JsonHelper.toJson(o) : o == null ? "null" : o.toString();
    }

    /**
     * 获取当前的Log级别，未配置时返回1
     */
    public static int getLogLevel() {
        return LogFacade.getOptions() != null ? LogFacade.getOptions().level : 1;
    }
}
