package com.yy.mobile.ui.ylink.bridge;

import android.app.Activity;

import java.lang.ref.WeakReference;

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
    private WeakReference<Activity> mLoginActivity;

    @Override
    public void onTerminate() {
        CoreManager.onTerminate();
    }

    @Override
    public void showLoginDialogWithText(Activity activity, String msg) {
        // Dialog and presenter are bound to a valid activity; they are rebuilt when a different
        // non-null activity is passed, and reused otherwise.
        if (mLoginDialog == null || (activity != null && activity != mLoginActivity.get())) {
            // When a dialog must be built, a null or finishing activity returns without showing
            // anything.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            mLoginPopupListener = new LoginPopupDialogPresenter(activity);
            mLoginDialog = new LoginPopupDialog(mLoginPopupListener);
            mLoginActivity = new WeakReference<>(activity);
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
