package com.yy.mobile.ui.gamelive;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.yy.mobile.ui.utils.dialog.ConfirmDialogConfig;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogListener;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.NetworkUtils2;

/**
 * Small view and network helpers of the game-live and moment screens.
 */
public class Utils {

    /** dp to pixels for the given context's display. */
    public static int dip2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    public static boolean isNetworkAvailable(Activity activity) {
        return NetworkUtils2.isNetworkAvailable(activity);
    }

    /** Whether the active network is a 2G or 3G mobile one (the game download asks before using it). */
    public static boolean is2GOr3GActive(Activity activity) {
        int type = NetworkUtils2.getNetworkType(activity);
        return type == NetworkUtils2.NET_2G || type == NetworkUtils2.NET_3G;
    }

    public static void showToast(Activity activity, int textResId) {
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, textResId, Toast.LENGTH_SHORT).show();
        }
    }

    /** A message with a cancel and an ok button (texts by resource id) that reports to listener. */
    public static void showAlert(Activity activity, int messageResId, int cancelResId, int okResId,
                                 ConfirmDialogListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new DialogLinkManager(activity).showDialog(new ConfirmDialogConfig(activity.getString(messageResId),
                activity.getString(okResId), activity.getString(cancelResId), listener));
    }

    /** Opens the system Wi-Fi settings. */
    public static void startWifiSetting(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
