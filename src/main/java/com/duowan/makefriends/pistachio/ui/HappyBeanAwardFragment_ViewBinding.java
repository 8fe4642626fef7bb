/*
 * Connects a HappyBeanAwardFragment to its inflated view. The constructor looks up five views by
 * id, stores them in the fragment's fields and wires a debounced click on the dialog area to the
 * fragment's onClick. unbind undoes this exactly once: it clears those fields and the listener, so
 * the fragment no longer holds the old view tree.
 */
package com.duowan.makefriends.pistachio.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.SvgaView;
import com.duowan.makefriends.pistachio.R;

public final class HappyBeanAwardFragment_ViewBinding implements Unbinder {
    private HappyBeanAwardFragment target;
    /**
     * Kept apart from the fragment's mDialogArea so unbind can still remove the listener after
     * that field is cleared.
     */
    private View viewDialogArea;

    @UiThread
    public HappyBeanAwardFragment_ViewBinding(HappyBeanAwardFragment happyBeanAwardFragment, View view) {
        this.target = happyBeanAwardFragment;
        // Each lookup fails with an error that quotes the text argument if the id is missing from
        // the layout, so a renamed id shows up at bind time.
        happyBeanAwardFragment.mNextGetAwardTip = Utils.findRequiredViewAsType(view, R.id.next_get_award_tip, "field 'mNextGetAwardTip'", TextView.class);
        happyBeanAwardFragment.mAwardCount = Utils.findRequiredViewAsType(view, R.id.award_count, "field 'mAwardCount'", TextView.class);
        happyBeanAwardFragment.mAwardTitle = Utils.findRequiredView(view, R.id.award_title, "field 'mAwardTitle'");
        happyBeanAwardFragment.mSvgaManyBean = Utils.findRequiredViewAsType(view, R.id.svga_many_bean, "field 'mSvgaManyBean'", SvgaView.class);
        View dialogArea = Utils.findRequiredView(view, R.id.dialog_area, "field 'mDialogArea' and method 'onClick'");
        happyBeanAwardFragment.mDialogArea = dialogArea;
        this.viewDialogArea = dialogArea;
        // The debouncing listener ignores clicks that arrive while an earlier click is still being
        // handled, so a burst of taps calls onClick once.
        dialogArea.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                happyBeanAwardFragment.onClick(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        HappyBeanAwardFragment happyBeanAwardFragment = this.target;
        // A second unbind throws, because the first one set target to null.
        if (happyBeanAwardFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        happyBeanAwardFragment.mNextGetAwardTip = null;
        happyBeanAwardFragment.mAwardCount = null;
        happyBeanAwardFragment.mAwardTitle = null;
        happyBeanAwardFragment.mSvgaManyBean = null;
        happyBeanAwardFragment.mDialogArea = null;
        // Removing the listener drops the anonymous class's reference to the fragment.
        this.viewDialogArea.setOnClickListener(null);
        this.viewDialogArea = null;
    }
}
