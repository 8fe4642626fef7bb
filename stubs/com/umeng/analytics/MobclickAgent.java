/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics): page resume/pause reports are
 * counted locally and not sent anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    private static int sResumed;

    public static synchronized void onResume(Context context) {
        sResumed++;
    }

    public static synchronized void onPause(Context context) {
        if (sResumed > 0) {
            sResumed--;
        }
    }
}
