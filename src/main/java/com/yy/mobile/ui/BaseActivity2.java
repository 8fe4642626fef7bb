package com.yy.mobile.ui;

import android.os.Handler;

import com.yy.mobile.ui.utils.dialog.DialogLinkManager;

/**
 * What ym views and handlers ask of the activity they were given as a Context: its dialog manager
 * and its main-thread Handler (DialogBaseActivity has both).
 */
public interface BaseActivity2 {
    DialogLinkManager getDialogLinkManager();

    Handler getHandler();
}
