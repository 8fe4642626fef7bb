// Stand-in for the Cocos2d-x engine (org.cocos2dx.lib): helper statics. Without a native engine there
// is no GL thread, so work meant for it runs on the main thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {

    public interface FpsListener {
        void onFpsUpdate(float fps);
    }

    private static Activity activity;
    private static FpsListener fpsListener;
    private static String startGameFailureReason;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static void setActivity(Activity act) {
        activity = act;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setFpsListener(FpsListener listener) {
        fpsListener = listener;
    }

    public static FpsListener getFpsListener() {
        return fpsListener;
    }

    public static void setStartGameFailureReason(String reason) {
        startGameFailureReason = reason;
    }

    public static String getStartGameFailureReason() {
        return startGameFailureReason;
    }

    /**
     * When this is called on the main thread, the runnable runs at once, before this method
     * returns. Cocos2d-x instead always queues it to the GL surface view's render thread, so it
     * runs later on that thread.
     */
    public static void runOnGLThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static boolean isLandscape() {
        return activity != null
                && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void prepare() {
    }

    public static String getAvailableMemory() {
        if (activity == null) {
            return "";
        }
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return String.valueOf(info.availMem);
    }

    public static String getInstanceInfo() {
        return activity == null ? "" : activity.getClass().getSimpleName();
    }
}
