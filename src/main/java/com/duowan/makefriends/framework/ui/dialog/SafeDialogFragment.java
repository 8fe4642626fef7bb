/*
 * A DialogFragment that aims to avoid crashes from fragment state. show tries to clear the
 * manager's saved-state flag and then shows, logging any failure in either step. dismiss is routed
 * to dismissAllowingStateLoss, which acts only while the fragment is added. If no dialog was
 * created, onActivityCreated switches the fragment to non-dialog mode.
 */
package com.duowan.makefriends.framework.ui.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.duowan.makefriends.framework.slog.SLog;

import java.lang.reflect.Method;

public class SafeDialogFragment extends DialogFragment {
    public SafeDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This runs before super, because the base onActivityCreated expects a dialog when
        // showsDialog is true.
        if (this.getDialog() == null) {
            this.setShowsDialog(false);
        }

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            // Dismisses only when isAdded() is true, and logs any exception instead of throwing.
            if (this.isAdded()) {
                super.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            SLog.error("SafeDialogFragment", "[dismissAllowingStateLoss]", e, new Object[0]);
        }

    }

    @Override
    public void dismiss() {
        // Every dismiss allows state loss, so it can be called after the host has saved its state.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Reset the manager's saved-state flag through reflection before showing
        try {
            // The method is looked up on the runtime class of the manager; if it is missing, the
            // error is logged and the show still goes ahead.
            Method method = manager.getClass().getMethod("noteStateNotSaved", new Class[0]);
            method.invoke(manager);
        } catch (Exception e) {
            SLog.error("SafeDialogFragment", "[show1], invoke noteStateNotSaved exception", e, new Object[0]);
        }

        try {
            super.show(manager, tag);
        } catch (Throwable e) {
            SLog.error("SafeDialogFragment", "[show1], invoke show with exception", e, new Object[0]);
        }

    }
}
