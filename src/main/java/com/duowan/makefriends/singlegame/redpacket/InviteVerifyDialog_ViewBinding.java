/*
 * Binds InviteVerifyDialog's input field and three clickable views from its layout, and routes
 * every click to the dialog's single onClick, which switches on the view id. It keeps the clicked
 * views so that unbind can detach their listeners and drop all references. Calling unbind a second
 * time throws.
 */
package com.duowan.makefriends.singlegame.redpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class InviteVerifyDialog_ViewBinding<T extends InviteVerifyDialog> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear this view's click listener.
     */
    private View confirmView;

    private View cancelView;

    private View rootView;

    @UiThread
    public InviteVerifyDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.mEditText = Utils.findRequiredViewAsType(source, R.id.ww_invite_verify_input, "field 'mEditText'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ww_invite_verify_confirm, "method 'onClick'");
        confirmView = view;
        // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
        // previous one is handled, so a double tap on confirm sends one verification.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ww_invite_verify_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ww_invite_verify_root, "method 'onClick'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a second unbind fails here instead of touching cleared
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the field and listeners stops the views and the anonymous listeners from
        // keeping the dialog alive after unbind.
        target.mEditText = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        rootView.setOnClickListener(null);
        rootView = null;

        this.target = null;
    }
}
