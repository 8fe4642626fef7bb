/*
 * Wires PKMatchBeforeNormalCardView to its layout. The constructor looks up each required child by
 * id, casts it and stores it in the matching field of the target, then attaches a click listener
 * on the rank container that calls onViewClicked. unbind reverses this by clearing every field and
 * the listener, and it may succeed only once per binding.
 */
package com.duowan.makefriends.pkgame.PKMatchBefore.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.widget.RoundImageView;

public class PKMatchBeforeNormalCardView_ViewBinding<T extends PKMatchBeforeNormalCardView> implements Unbinder {
    /**
     * Set to null by unbind, which uses that to detect a second call.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it installed.
     */
    private View rankContainerView;

    @UiThread
    public PKMatchBeforeNormalCardView_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has the
        // wrong type, so a layout edit that drops one of these ids breaks binding at construction.
        target.normalCardHead = Utils.findRequiredViewAsType(source, R.id.normal_card_head, "field 'normalCardHead'", RoundImageView.class);
        target.normalCardGrade = Utils.findRequiredViewAsType(source, R.id.normal_card_grade, "field 'normalCardGrade'", TextView.class);
        target.normalCardFlag = Utils.findRequiredViewAsType(source, R.id.normal_card_flag, "field 'normalCardFlag'", TextView.class);
        target.normalCardScore = Utils.findRequiredViewAsType(source, R.id.normal_card_score, "field 'normalCardScore'", TextView.class);
        target.normalCardCity = Utils.findRequiredViewAsType(source, R.id.normal_card_city, "field 'normalCardCity'", TextView.class);
        target.normalCardPosition = Utils.findRequiredViewAsType(source, R.id.normal_card_position, "field 'normalCardPosition'", TextView.class);
        target.normalCardRank = Utils.findRequiredViewAsType(source, R.id.normal_card_rank, "field 'normalCardRank'", TextView.class);
        target.normalCardFlagLl = Utils.findRequiredViewAsType(source, R.id.normal_card_flag_ll, "field 'normalCardFlagLl'", LinearLayout.class);
        target.normalCardDataLl = Utils.findRequiredViewAsType(source, R.id.normal_card_data_ll, "field 'normalCardDataLl'", LinearLayout.class);
        target.normalCardRl = Utils.findRequiredViewAsType(source, R.id.normal_card_rl, "field 'normalCardRl'", RelativeLayout.class);
        target.normalTypeFlagTv = Utils.findRequiredViewAsType(source, R.id.personal_type_flag_tv, "field 'normalTypeFlagTv'", TextView.class);
        target.normalCardScoreLl = Utils.findRequiredViewAsType(source, R.id.normal_card_score_ll, "field 'normalCardScoreLl'", LinearLayout.class);
        target.normalCardScoreText = Utils.findRequiredViewAsType(source, R.id.normal_card_score_text, "field 'normalCardScoreText'", TextView.class);
        View view;
        // The rank container has no field of its own; it is looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.normal_card_rank_container, "method 'onViewClicked'");
        rankContainerView = view;
        // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession
        // before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Once these are null, the null check in onPKGradeFetch skips its grade update.
        target.normalCardHead = null;
        target.normalCardGrade = null;
        target.normalCardFlag = null;
        target.normalCardScore = null;
        target.normalCardCity = null;
        target.normalCardPosition = null;
        target.normalCardRank = null;
        target.normalCardFlagLl = null;
        target.normalCardDataLl = null;
        target.normalCardRl = null;
        target.normalTypeFlagTv = null;
        target.normalCardScoreLl = null;
        target.normalCardScoreText = null;

        // The listener is detached before the reference is dropped, so the container no longer
        // calls back into the target.
        rankContainerView.setOnClickListener(null);
        rankContainerView = null;

        this.target = null;
    }
}
