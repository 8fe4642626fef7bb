/*
 * Shows an alert that the account was kicked off, using the server's reason or a default text. The
 * alert can only be closed with OK. OK then finishes the activity, or restarts the app's launch
 * screen, or does nothing more, depending on the flags.
 */
package com.yy.mobile.ui.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.duowan.mobile.R;
import com.yy.mobile.util.log.LogFacade;

/**
 * Tells the user the account was kicked off (the server's reason, or a default text) and, once
 * the notice is closed, finishes the screen or goes back to the app's main screen.
 */
public class KickOffUtils {
    private static final String TAG = "KickOffUtils";

    public static void doKickOff(final Context context, byte[] reason, int kickOffType, long flag,
            boolean isBindingYYAccount, final boolean needBackToMain, final boolean needAutoFinish) {
        // kickOffType, flag and isBindingYYAccount are only logged here and change nothing else.
        LogFacade.info(TAG, "doKickOff type=" + kickOffType + " flag=" + flag + " binding=" + isBindingYYAccount);
        // A dialog needs a live Activity window, so any other context, or an activity that is
        // finishing, gets no notice at all.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        final Activity activity = (Activity) context;
        // The reason bytes are decoded with the platform default charset; null or empty bytes fall
        // back to the default string.
        String message = reason != null && reason.length > 0 ? new String(reason)
                : activity.getString(R.string.corec_kick_off_default);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.corec_kick_off_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // needAutoFinish takes priority over needBackToMain; with both false, OK
                        // only closes the dialog.
                        if (needAutoFinish) {
                            activity.finish();
                        } else if (needBackToMain) {
                            // Null when the package has no launch entry, and then nothing is
                            // started.
                            Intent main = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
                            if (main != null) {
                                // CLEAR_TOP removes activities above an existing launch activity,
                                // and NEW_TASK lets it start outside the current task.
                                main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(main);
                            }
                        }
                    }
                })
                .show();
    }
}
