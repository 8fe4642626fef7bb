/*
 * Generated ButterKnife binding for WerewolfRewardDialog. It looks up every bound view as required
 * and casts it to its declared type. The skip and close views also get debounced click listeners
 * that forward to the dialog's onClick. unbind nulls all fields and detaches both listeners, and
 * may run only once.
 */
package com.duowan.makefriends.werewolf.dialog;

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

public class WerewolfRewardDialog_ViewBinding<T extends WerewolfRewardDialog> implements Unbinder {
    protected T target;
    private View view2131494484;
    private View view2131494659;

    @UiThread
    public WerewolfRewardDialog_ViewBinding(final T target, View source) {
        this.target = target;
        // tv_skip is both a bound field and a click target, so it is found once and then cast to
        // TextView.
        View view = Utils.findRequiredView(source, R.id.tv_skip, "field 'skipTv' and method 'onClick'");
        target.skipTv = Utils.castView(view, R.id.tv_skip, "field 'skipTv'", TextView.class);
        // Kept only so unbind can remove this listener; the other view field does the same for
        // close.
        this.view2131494659 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each lookup is required: a missing id or a wrong view type fails binding immediately
        // instead of leaving a null field.
        target.countTv = Utils.findRequiredViewAsType(source, R.id.tv_count_message, "field 'countTv'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tipTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close, "field 'closeImage' and method 'onClick'");
        target.closeImage = Utils.castView(view, R.id.close, "field 'closeImage'", ImageView.class);
        this.view2131494484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rewardList = Utils.findRequiredViewAsType(source, R.id.reward_list, "field 'rewardList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is nulled at the end of the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.skipTv = null;
        target.countTv = null;
        target.icon = null;
        target.titleTv = null;
        target.tipTv = null;
        target.closeImage = null;
        target.rewardList = null;
        // Removing the listeners stops the skip and close views from holding references back to
        // the dialog.
        this.view2131494659.setOnClickListener(null);
        this.view2131494659 = null;
        this.view2131494484.setOnClickListener(null);
        this.view2131494484 = null;
        this.target = null;
    }
}
