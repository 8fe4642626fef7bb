/*
 * Implements the fragment-side bridge. It shows the login popup through a dialog link manager,
 * reports strict network availability and checks whether an activity can still be used.
 */
package com.yy.mobile.ui.ylink.bridge;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.login.LoginPopupDialogPresenter;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.widget.dialog.LoginPopupDialog;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;
import com.garvato.core.CoreManager3;

public class BaseFragmentApiImpl extends BaseFragmentApi {

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void showLoginDialogWithText(Activity activity, String msg) {
        // Each call builds a new presenter and dialog, so no dialog state carries over between
        // calls.
        LoginPopupDialogPresenter mLoginPopupListener = new LoginPopupDialogPresenter(activity);
        LoginPopupDialog loginDialog = new LoginPopupDialog(mLoginPopupListener);
        // Uses the shared manager from the dialog-link core when one is available. Otherwise it
        // falls back to a new manager bound to the given activity.
        DialogLinkManager dialogLinkManager = CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager();
        if (dialogLinkManager == null) {
            dialogLinkManager = new DialogLinkManager(activity);
        }
        // Failures while showing are logged and swallowed, so the caller never sees the exception.
        // IllegalStateException gets its own log message.
        try {
            dialogLinkManager.showCustomDialog(loginDialog);
        } catch (IllegalStateException e) {
            LogFacade.error(this, "checkFragmentManager IllegalStateException " + e);
        } catch (Exception e) {
            LogFacade.error(this, "checkFragmentManager Exception " + e);
        }

    }

    @Override
    public boolean isNetworkAvailable(Context context) {
        // Delegates to the strict variant of the network check.
        return NetworkUtils2.isNetworkStrictlyAvailable(context);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public boolean checkActivityValid(Activity activity) {
        // A null or finishing activity is rejected before anything else is checked.
        if (activity == null || activity.isFinishing()) {
            return false;
        }

        // isDestroyed only exists from API 17. On older devices, an activity that is destroyed but
        // not finishing still counts as valid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && activity.isDestroyed()) {
            return false;
        }

        return true;
    }
}
