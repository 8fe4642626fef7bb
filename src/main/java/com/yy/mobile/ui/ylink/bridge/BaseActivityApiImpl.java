package com.yy.mobile.ui.ylink.bridge;

import android.app.Activity;

import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.login.LoginPopupDialogPresenter;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.dialog.ILoginPopupDialogPresenter;
import com.yy.mobile.ui.widget.dialog.LoginPopupDialog;
import com.yy.mobile.ylink.bridge.coreapi.BaseActivityApi;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager3;

/**
 * Keeps one login dialog and presenter per instance and reuses them across calls.
 */
public class BaseActivityApiImpl extends BaseActivityApi {
    private LoginPopupDialog mLoginDialog;
    private ILoginPopupDialogPresenter mLoginPopupListener;

    @Override
    public void onTerminate() {
        CoreManager.onTerminate();
    }

    @Override
    public void showLoginDialogWithText(Activity activity, String msg) {
        // Dialog and presenter are built only once, bound to the first valid activity; later calls
        // reuse them even when a different activity is passed.
        if (mLoginDialog == null) {
            // With no dialog built yet, a null or finishing activity returns without showing
            // anything.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            mLoginPopupListener = new LoginPopupDialogPresenter(activity);
            mLoginDialog = new LoginPopupDialog(mLoginPopupListener);
        }
        if (mLoginDialog != null) {
            DialogLinkManager dialogLinkManager = CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager();
            // When the core has no manager, a new one is built on the given activity.
            if (dialogLinkManager == null) {
                dialogLinkManager = new DialogLinkManager(activity);
            }
            dialogLinkManager.showCustomDialog(mLoginDialog);
        }
    }
}
