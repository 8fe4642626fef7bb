/*
 * A SafeDialog that also implements the dismiss and show listeners with empty bodies, so
 * subclasses can override only the ones they need.
 */
package com.duowan.makefriends.framework.ui.dialog;

import android.content.DialogInterface;

public class CommonFullScreenDialog extends SafeDialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    protected CommonFullScreenDialog() {
        super(null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }
}
