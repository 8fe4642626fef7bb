/*
 * Each MFToast holds a context, a text and a duration. show() maps the duration to short or long,
 * picks an application context, and either shows the Toast at once on the main thread or posts it
 * there. The static helpers all build an instance with no context and differ only in short or long
 * length; resource ids are resolved through AppContext before showing.
 */
package com.duowan.makefriends.framework.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.duowan.makefriends.framework.context.AppContext;

/**
 * Short messages to the user, shown on the main thread whatever thread asks. Empty text shows nothing.
 */
public class MFToast {

    /**
     * Used to move the Toast onto the main thread when show() runs on another thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String text;
    private final int duration;

    private MFToast(Context context, String text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    /** duration: a Toast length or a time in milliseconds (longer than 2 s shows long). */
    public static MFToast makeText(Context context, int icon, String text, int duration) {
        return new MFToast(context, text, duration);
    }

    public void show() {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Examples: 3000 shows long, 1500 shows short, and Toast.LENGTH_LONG itself (1) shows
        // long.
        final int length = duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        // The application context keeps the toast from holding an activity; a null context falls
        // back to AppContext.
        final Context c = context != null ? context.getApplicationContext() : AppContext.INSTANCE.getContext();
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(c, text, length).show();
            }
        };
        // On the main thread the toast is shown synchronously; from any other thread it is queued
        // and shows later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }

    private static void show(String text, int length) {
        new MFToast(null, text, length).show();
    }

    /**
     * Resolved on the calling thread, so an unknown id throws there, before anything is posted.
     */
    private static String text(int resId) {
        return AppContext.INSTANCE.getContext().getString(resId);
    }

    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(text(resId));
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(text(resId));
    }

    public static void showResToast(int resId) {
        show(text(resId));
    }

    public static void showInfo(String text) {
        show(text);
    }

    public static void showSuccess(String text) {
        show(text);
    }

    public static void showCancel(String text) {
        show(text);
    }

    public static void showWarning(String text) {
        show(text);
    }

    public static void showError(String text) {
        show(text);
    }

    public static void showError(int resId) {
        show(text(resId));
    }
}
