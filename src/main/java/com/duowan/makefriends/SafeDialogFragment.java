/*
 * DialogFragment base that catches exceptions from show and dismiss and logs them, initialises the
 * application on creation, and keeps the showing-dialog count shared with SafeDialog. onDestroy
 * lowers the count and clamps it at zero, and every dismiss goes through dismissAllowingStateLoss.
 */
package com.duowan.makefriends;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.mobile.util.log.LogFacade;

/**
 * An Safe Dialog fragment
 */
public class SafeDialogFragment extends DialogFragment {

    private static final String TAG = "SafeDialogFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Application init comes first. The dialog count rises at creation rather than at show,
        // and onDestroy lowers it.
        MakeFriendsApplication.instance().init();

        // 记录正在显示的弹窗数量
        WerewolfModel.instance.userModel().mShowingDialogCount++;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WerewolfModel.instance.userModel().mShowingDialogCount--;
        if (WerewolfModel.instance.userModel().mShowingDialogCount < 0) {
            WerewolfModel.instance.userModel().mShowingDialogCount = 0;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Turning showsDialog off before super.onActivityCreated makes the superclass skip its
        // dialog setup when no dialog was built.
        if (getDialog() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            // A fragment that isn't added returns at once, so repeated dismissals do nothing.
            if (!isAdded()) {
                return;
            }

            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            LogFacade.exception(TAG, "[dismissAllowingStateLoss]", e);
        }
    }

    @Override
    public void dismiss() {
        // dismiss always takes the state-loss path, so a dismissal after the state has been saved
        // goes ahead instead of being rejected.
        dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // 手动调用noteStateNotSaved
        try {
            // noteStateNotSaved is looked up by reflection on the manager's runtime class; if the
            // lookup or the call fails, the error is logged and the show still proceeds.
            manager.getClass().getMethod("noteStateNotSaved").invoke(manager);
        } catch (Exception e) {
            LogFacade.exception(TAG, "[show1], invoke noteStateNotSaved exception", e);
        }
        try {
            super.show(manager, tag);
        } catch (Throwable e) {
            LogFacade.exception(TAG, "[show1], invoke show with exception", e);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Returns 0 instead of the commit id when the transaction show throws.
        int ret = 0;
        try {
            ret = super.show(transaction, tag);

        } catch (Exception e) {
            LogFacade.exception(TAG, "[show2], invoke show with exception", e);
        }
        return ret;
    }

}
