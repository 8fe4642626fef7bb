package com.duowan.makefriends.framework.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * A Toast for Android 7.1, where showing a toast whose window token has already gone throws
 * BadTokenException from the toast's own handler: that handler is wrapped so the error is dropped.
 */
public class ToastCompat extends Toast {

    public ToastCompat(Context context) {
        super(context);
        guardHandler(this);
    }

    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        Toast platform = Toast.makeText(context, text, duration);
        ToastCompat toast = new ToastCompat(context);
        toast.setView(platform.getView());
        toast.setDuration(duration);
        return toast;
    }

    private static void guardHandler(Toast toast) {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(toast);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            final Handler original = (Handler) handlerField.get(tn);
            handlerField.set(tn, new Handler(original.getLooper()) {
                @Override
                public void dispatchMessage(Message msg) {
                    try {
                        original.dispatchMessage(msg);
                    } catch (WindowManager.BadTokenException e) {
                        // the window is gone; nothing to show
                    }
                }
            });
        } catch (Exception e) {
            // other platform versions keep their own handler
        }
    }
}
