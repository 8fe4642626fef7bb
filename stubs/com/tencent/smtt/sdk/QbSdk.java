// Stand-in for the Tencent X5 browser SDK (com.tencent.smtt): the browser core setup. The stand-in has no X5 core: version 0, and
// initX5Environment reports the system core at once.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    private static TbsListener listener;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static int getTbsVersion(Context context) {
        return 0;
    }

    public static String getQQBuildNumber(Context context) {
        return "";
    }

    public static void setTbsListener(TbsListener tbsListener) {
        listener = tbsListener;
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
