/*
 * Wires HappyBeanStartedView to its inflated layout. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the target. It attaches debouncing click
 * listeners to the join and rank views, and both forward to target.onClick. unbind reverses this
 * by clearing the fields and both listeners, and it may run only once.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.duowan.voiceroom.R;

public class HappyBeanStartedView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target means the bindings were already released.
     */
    private HappyBeanStartedView target;

    /**
     * Kept only so unbind can remove the listeners set on these two views.
     */
    private View joinGameClickView;
    private View rankClickView;

    @UiThread
    public HappyBeanStartedView_ViewBinding(HappyBeanStartedView target, View source) {
        this.target = target;

        target.mRollContent = Utils.findRequiredViewAsType(source, R.id.vr_callboard_roll_content, "field 'mRollContent'", RollContent.class);
        target.mStartedGameIcon = Utils.findRequiredViewAsType(source, R.id.vr_started_game_icon, "field 'mStartedGameIcon'", ImageView.class);
        target.mStartedGameName = Utils.findRequiredViewAsType(source, R.id.vr_started_game_name, "field 'mStartedGameName'", TextView.class);
        View view;
        // The join and rank views are fetched as plain Views first, so the same reference can be
        // cast into the field and stored for removing the listener later.
        view = Utils.findRequiredView(source, R.id.vr_join_game, "field 'mJoinGame' and method 'onClick'");
        target.mJoinGame = Utils.castView(view, R.id.vr_join_game, "field 'mJoinGame'", JoinGameBgView.class);
        joinGameClickView = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before forwarding to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.vr_callboard_total_money, "field 'mTotalMoney'", TextView.class);
        target.mTimeResidue = Utils.findRequiredViewAsType(source, R.id.vr_started_game_count_down, "field 'mTimeResidue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vr_started_game_rank, "field 'mMyRank' and method 'onClick'");
        target.mMyRank = Utils.castView(view, R.id.vr_started_game_rank, "field 'mMyRank'", TextView.class);
        rankClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mContainer = Utils.findRequiredView(source, R.id.vr_game_info_container, "field 'mContainer'");
        target.mVersionTip = Utils.findRequiredViewAsType(source, R.id.vr_version_update_tip, "field 'mVersionTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HappyBeanStartedView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling every bound field releases the child views held by the target.
        target.mRollContent = null;
        target.mStartedGameIcon = null;
        target.mStartedGameName = null;
        target.mJoinGame = null;
        target.mTotalMoney = null;
        target.mTimeResidue = null;
        target.mMyRank = null;
        target.mContainer = null;
        target.mVersionTip = null;

        // Removing the listeners drops the references the anonymous listeners hold on the target.
        joinGameClickView.setOnClickListener(null);
        joinGameClickView = null;

        rankClickView.setOnClickListener(null);
        rankClickView = null;

    }
}
