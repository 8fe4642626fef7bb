/*
 * Shows toasts with a custom layout through one shared Toast field, so each new message cancels
 * the one still showing.
 */
package com.duowan.makefriends.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.R;

public class ToastUtil {

    private static Toast toast;

    public static void show(Context context, String text) {
        makeToast(context, text).show();
    }

    public static void showNetworkError(Context context) {
        Toast toast = makeToast(context, context.getString(R.string.common_network_error));
        toast.show();
    }

    private static Toast makeToast(Context context, String text) {
        // The application context keeps the static toast from holding an Activity; the value 50 is
        // passed straight to setDuration.
        return makeToast(context.getApplicationContext(), text, 50);
    }

    private static Toast makeToast(Context context, String text, int duration) {
        // Cancelling first stops toasts from queueing up behind each other.
        if (toast != null) {
            toast.cancel();
        }
        View root = LayoutInflater.from(context).inflate(R.layout.common_toast_view, null);
        TextView tvToast = (TextView) root.findViewById(R.id.tv_toast);
        tvToast.setText(text);
        toast = new Toast(context);
        toast.setView(root);
        toast.setDuration(duration);
        return toast;
    }

    public static void show(Context context, int resId) {
        makeToast(context, context.getString(resId)).show();
    }
}
