package com.yy.mobile.ui;

import android.os.Handler;

import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

/**
 * An activity that owns a dialog chain and tells the kick-off handling how to treat it.
 */
public interface DialogHost {

    DialogLinkManager getDialogLinkManager();

    Handler getHandler();

    boolean isBindingYYAccount();

    boolean needBackToMainWhenKickedOff();

    boolean needAutoFinishWhenKickedOff();
}
