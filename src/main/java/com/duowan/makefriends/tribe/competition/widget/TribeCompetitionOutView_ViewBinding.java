/*
 * Generated ButterKnife binder for the result overlay. It resolves the two text views by required
 * type, the root view, and the confirm and close buttons. It writes the first three into the
 * target's fields and sends button taps to onHideClose. unbind nulls the fields, the listeners and
 * then target, so it may run only once.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TribeCompetitionOutView_ViewBinding<T extends TribeCompetitionOutView> implements Unbinder {
    protected T target;

    private View mBtnConfirmView;
    private View mCloseView;

    @UiThread
    public TribeCompetitionOutView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
        // layout mismatch fails when the view is constructed.
        target.mScoreView = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mScoreView'", TextView.class);
        target.mRankView = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mRankView'", TextView.class);
        target.mRootView = Utils.findRequiredView(source, R.id.root, "field 'mRootView'");

        // Both buttons share one handler, and the debouncing listener filters rapid repeat taps.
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
        // Guards against a second unbind, which would otherwise dereference the already-nulled
        // button fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mScoreView = null;
        target.mRankView = null;
        target.mRootView = null;

        // Clearing the listener first means the button no longer holds the anonymous listener that
        // captures target.
        mBtnConfirmView.setOnClickListener(null);
        mBtnConfirmView = null;

        mCloseView.setOnClickListener(null);
        mCloseView = null;

        this.target = null;
    }
}
