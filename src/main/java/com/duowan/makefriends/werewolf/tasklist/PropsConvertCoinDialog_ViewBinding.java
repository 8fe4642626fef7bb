/*
 * Binds the views of the prop coin-conversion layout onto the fields of a PropsConvertCoinDialog,
 * and later undoes that binding. The constructor finds each view by id under the source view,
 * casts it where the field is typed, and sends clicks on the close view to the target's
 * closeDialog. unbind clears the same fields, removes that listener and drops the target, so each
 * binding can be undone once.
 */
package com.duowan.makefriends.werewolf.tasklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PropsConvertCoinDialog_ViewBinding<T extends PropsConvertCoinDialog> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can still remove the click listener after the target's mCloseView is set to
     * null.
     */
    private View closeClickView;

    @UiThread
    public PropsConvertCoinDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description only appears in the exception raised when this id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.ww_dialog_convert_coin_close, "field 'mCloseView' and method 'closeDialog'");
        target.mCloseView = Utils.castView(view, R.id.ww_dialog_convert_coin_close, "field 'mCloseView'", ImageView.class);
        closeClickView = view;
        // The debouncing listener drops rapid repeat taps before they reach closeDialog.
        closeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeDialog();
            }
        });
        target.mMainBtn = Utils.findRequiredViewAsType(source, R.id.ww_dialog_convert_main_btn, "field 'mMainBtn'", TextView.class);
        target.mlist = Utils.findRequiredViewAsType(source, R.id.ww_dialog_convert_card_list, "field 'mlist'", RecyclerView.class);
        // Bound as a plain View with no cast, since the dialog only toggles its visibility.
        target.mResultView = Utils.findRequiredView(source, R.id.ww_dialog_prop_result_layout, "field 'mResultView'");
        target.mResultCoinView = Utils.findRequiredViewAsType(source, R.id.ww_dialog_prop_result_coin, "field 'mResultCoinView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCloseView = null;
        target.mMainBtn = null;
        target.mlist = null;
        target.mResultView = null;
        target.mResultCoinView = null;

        // Removing the listener releases the anonymous class's reference to the target dialog.
        closeClickView.setOnClickListener(null);
        closeClickView = null;

        this.target = null;
    }
}
