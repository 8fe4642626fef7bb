/*
 * Generated ButterKnife binding for WerewolfRechargeSuccessDialog. The constructor looks up the
 * content text view and the two buttons in the inflated layout and attaches click listeners that
 * forward to the dialog's onClick. unbind reverses all of this and may run only once.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class WerewolfRechargeSuccessDialog_ViewBinding<T extends WerewolfRechargeSuccessDialog> implements Unbinder {
    protected T target;
    /**
     * Holds the close view so unbind can detach its listener; the other field holds the confirm
     * button the same way.
     */
    private View view2131493104;
    private View view2131494650;

    @UiThread
    public WerewolfRechargeSuccessDialog_ViewBinding(final T target, View source) {
        this.target = target;
        target.tvTextContent = Utils.findRequiredViewAsType(source, R.id.tv_text_content, "field 'tvTextContent'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_i_know, "method 'onClick'");
        this.view2131494650 = view;
        // The debouncing listener drops rapid repeat taps, so a double tap calls onClick, and thus
        // dismiss, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        this.view2131493104 = view;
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
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvTextContent = null;
        // Clearing listeners keeps the views from holding references back to the dialog after
        // unbinding.
        this.view2131494650.setOnClickListener(null);
        this.view2131494650 = null;
        this.view2131493104.setOnClickListener(null);
        this.view2131493104 = null;
        this.target = null;
    }
}
