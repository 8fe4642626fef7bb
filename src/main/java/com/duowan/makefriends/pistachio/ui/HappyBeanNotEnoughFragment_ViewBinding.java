/*
 * Wires two clickable views of a HappyBeanNotEnoughFragment to its methods through debounced
 * listeners. The getMore view calls onClick and the close area calls onClickClose. No views are
 * stored in the fragment, so unbind only removes the two listeners, and it may run once.
 */
package com.duowan.makefriends.pistachio.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.pistachio.R;

public final class HappyBeanNotEnoughFragment_ViewBinding implements Unbinder {
    private HappyBeanNotEnoughFragment target;
    /**
     * Both views are held only so that unbind can remove their listeners.
     */
    private View viewBntOk;
    private View viewClose;

    @UiThread
    public HappyBeanNotEnoughFragment_ViewBinding(HappyBeanNotEnoughFragment happyBeanNotEnoughFragment, View view) {
        this.target = happyBeanNotEnoughFragment;
        View okButton = Utils.findRequiredView(view, R.id.getMore, "method 'onClick'");
        this.viewBntOk = okButton;
        okButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                happyBeanNotEnoughFragment.onClick(view2);
            }
        });
        // The quoted text names onClickClose, so a missing close_area id is reported against that
        // method.
        View closeButton = Utils.findRequiredView(view, R.id.close_area, "method 'onClickClose'");
        this.viewClose = closeButton;
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                happyBeanNotEnoughFragment.onClickClose(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // A repeated unbind throws, because the first call cleared target.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.viewBntOk.setOnClickListener(null);
        this.viewBntOk = null;
        this.viewClose.setOnClickListener(null);
        this.viewClose = null;
    }
}
