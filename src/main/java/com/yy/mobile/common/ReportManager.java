/*
 * Shows report dialogs for an activity, or sends a user who is not logged in to login instead.
 * showReportDialog posts its work to a main-looper handler and checks that the activity is still
 * usable before building a ReportMenuDialog with the caller's data and listeners.
 * showReportDialogWithoutData runs on the calling thread and goes through the activity's own
 * DialogManager when it is a BaseActivity, or a new one otherwise.
 */
package com.yy.mobile.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.dialog.ReportMenuDialog;
import com.yy.mobile.util.UiHandler;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.BaseFragmentApi;

import java.util.Map;

public class ReportManager {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * showReportDialog.
     */
    public static final UiHandler hanlder = new UiHandler(Looper.getMainLooper());

    public static void showReportDialog(final Activity activity, final int type, final long child, final long suid, final String content, final String extParUrlEncoder, final String extProductorParm, final Map<String, String> map, final ReportMenuDialog.OnReportItemClickListener mOnReportItemClickListener, final DialogInterface.OnDismissListener onDismissListener) {
        // The activity may finish between posting and running, which is why validity is checked
        // inside run rather than before posting.
        hanlder.post(new Runnable() {
            public void run() {
                if (ReportManager.checkActivityValid(activity)) {
                    if (LoginUtil.isLogined()) {
                        showReportPopupDialog(activity, type, child, suid, content, extParUrlEncoder, extProductorParm, map, mOnReportItemClickListener, onDismissListener);
                    } else {
                        // A user who is not logged in gets a login dialog with a prompt text in
                        // place of the report dialog.
                        CoreApiManager.getInstance().getApi(BaseFragmentApi.class).showLoginDialogWithText(activity, "登录更精彩，免费送鲜花");
                    }
                }
            }

            private void showReportPopupDialog(Activity activity, int type, long child, long suid, String content, String extParUrlEncoder, String extProductorParm, Map<String, String> map, ReportMenuDialog.OnReportItemClickListener mOnReportItemClickListener, DialogInterface.OnDismissListener onDismissListener) {
                ReportMenuDialog reportDialog = new ReportMenuDialog(activity, type, child, suid, content, extParUrlEncoder, extProductorParm, map, mOnReportItemClickListener);
                // The dialog can be closed by back or by touching outside, and the caller's
                // dismiss listener is notified either way.
                reportDialog.setCancelable(true);
                reportDialog.setCanceledOnTouchOutside(true);
                reportDialog.setOnDismissListener(onDismissListener);
                reportDialog.show();
            }
        });
    }

    /**
     * Returns the dialog shown, or null when the user is not logged in and a login dialog or login
     * screen is shown instead.
     */
    public static ReportMenuDialog showReportDialogWithoutData(Activity activity) {
        BaseActivity baseActivity;
        ReportMenuDialog reportDialog = null;
        if (activity instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity;
        } else {
            baseActivity = null;
        }
        if (LoginUtil.isLogined()) {
            if (baseActivity != null) {
                reportDialog = baseActivity.getDialogManager().showReportPopupDialogWithoutData();
            } else {
                reportDialog = new DialogManager(activity).showReportPopupDialogWithoutData();
            }
        } else if (baseActivity != null) {
            baseActivity.showLoginDialog();
        } else {
            NavigationUtils.toLogin(activity, true, false);
        }
        return reportDialog;
    }

    @TargetApi(17)
    public static boolean checkActivityValid(Activity activity) {
        if (activity == null) {
            LogFacade.warn("ReportManager", " not attached to Activity");
            return false;
        } else if (activity.isFinishing()) {
            LogFacade.warn("ReportManager", "activity is finishing");
            return false;
        } else if (activity.isDestroyed()) {
            LogFacade.warn("ReportManager", "activity is isDestroyed");
            return false;
        } else {
            return true;
        }
    }
}
