/*
 * Adds to the network state helpers one dialog whose positive button opens the system wireless
 * settings and whose cancel button only dismisses it.
 */
package com.yy.mobile.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.yy.mobile.framework.R;

/**
 * Network checks for screens, and the standard "no network" dialog that leads to the system settings.
 */
public class NetworkHelper extends NetworkUtils2 {

    public static void showDefaultNetworkErrorDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.network_error)
                .setPositiveButton(R.string.set_network, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        // NEW_TASK lets startActivity work even when the given context is not an
                        // activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
