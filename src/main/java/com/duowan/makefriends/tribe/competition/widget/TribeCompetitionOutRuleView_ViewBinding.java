/*
 * ButterKnife binder that looks up the root view and both buttons in the inflated source. It
 * stores the root in the target's package-visible field and routes taps on the confirm and close
 * buttons to onHideClose through debouncing listeners. unbind reverses all of this once; a second
 * call throws because target is already null.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TribeCompetitionOutRuleView_ViewBinding<T extends TribeCompetitionOutRuleView> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the listeners it installed.
     */
    private View mBtnConfirmView;
    private View mCloseView;

    @UiThread
    public TribeCompetitionOutRuleView_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent, so a layout without root fails at bind time
        // rather than later in show or hide.
        target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");

        mBtnConfirmView = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onHideClose'");
        mBtnConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHideClose();
            }
        });

        mCloseView = Utils.findRequiredView(source, R.id.close, "method 'onHideClose'");
        mCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHideClose();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRootView = null;

        mBtnConfirmView.setOnClickListener(null);
        mBtnConfirmView = null;

        mCloseView.setOnClickListener(null);
        mCloseView = null;

        this.target = null;
    }
}
