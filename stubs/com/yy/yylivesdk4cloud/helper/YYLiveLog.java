// Stand-in for the live audio SDK's log helper (com.yy.yylivesdk4cloud.helper.YYLiveLog): writes to android.util.Log.
package com.yy.yylivesdk4cloud.helper;

import android.util.Log;

public final class YYLiveLog {
    private YYLiveLog() {}

    public static void info(String tag, String format, Object... args) {
        Log.i(tag, args == null || args.length == 0 ? format : String.format(format, args));
    }
}
