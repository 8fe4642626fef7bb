/*
 * Wires three views and two click targets into a PKCommonActInviteToast, as ButterKnife.bind does
 * for its @BindView and @OnClick members. Each required lookup throws if the view is missing from
 * the inflated layout. Both buttons call the same onViewClicked, which tells them apart by id.
 * unbind clears the fields and listeners and may be called only once.
 */
package com.duowan.makefriends.common.supertoast;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PKCommonActInviteToast_ViewBinding<T extends PKCommonActInviteToast> implements Unbinder {
    protected T target;

    /**
     * Held so that unbind can detach the jump button's listener.
     */
    private View view2131494424;

    /**
     * Held so that unbind can detach the ignore button's listener.
     */
    private View view2131494425;

    @UiThread
    public PKCommonActInviteToast_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.commonActLogo = Utils.findRequiredViewAsType(source, R.id.common_act_logo, "field 'commonActLogo'", ImageView.class);
        target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", TextView.class);
        target.commonContent = Utils.findRequiredViewAsType(source, R.id.common_content, "field 'commonContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.common_jump, "method 'onViewClicked'");
        view2131494424 = view;
        // DebouncingOnClickListener drops a second click that arrives before its debounce resets,
        // so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.common_ignore, "method 'onViewClicked'");
        view2131494425 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commonActLogo = null;
        target.commonTitle = null;
        target.commonContent = null;

        view2131494424.setOnClickListener(null);
        view2131494424 = null;
        view2131494425.setOnClickListener(null);
        view2131494425 = null;

        // Cleared last so the guard above rejects later calls.
        this.target = null;
    }
}
