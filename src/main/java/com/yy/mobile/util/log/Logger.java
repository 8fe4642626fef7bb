package com.yy.mobile.util.log;

import android.content.Context;
import android.widget.Toast;

/**
 * Static log entry used across the app: the levels of {@link LogFacade}.
 */
public class Logger extends LogFacade {

    /** Logs the message at error level and, when the source is a Context, shows it as a short toast. */
    public static void showToast(Object source, String msg) {
        error(source, msg);
        if (source instanceof Context) {
            Toast.makeText((Context) source, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
