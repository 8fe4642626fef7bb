// Stand-in for the push proxy client library (com.yy.httpproxy): the broadcast action of notification events.
package com.yy.httpproxy.service;

import android.content.Context;

public final class NotificationUtil {
    private NotificationUtil() {
    }

    public static String getBroadcastAction(Context context) {
        return context.getPackageName() + ".YY_NOTIFICATION";
    }
}
