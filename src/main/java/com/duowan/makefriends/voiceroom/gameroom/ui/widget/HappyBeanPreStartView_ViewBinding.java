/*
 * Connects HappyBeanPreStartView's four view fields to views inside a source view and routes
 * clicks on the start view to target.onClick through a debouncing listener. unbind clears the
 * fields, removes that click listener and drops its own references; a second unbind throws.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yy.duowan.voiceroom.R;

public class HappyBeanPreStartView_ViewBinding implements Unbinder {

    private HappyBeanPreStartView target;

    /**
     * Kept so that unbind can remove the click listener after the target's field has been cleared.
     */
    private View startView;


    @UiThread
    public HappyBeanPreStartView_ViewBinding(HappyBeanPreStartView target, View source) {
        this.target = target;
        target.mVrRecommendGames = Utils.findRequiredViewAsType(source, R.id.vr_recommend_games, "field 'mVrRecommendGames'", RecyclerView.class);
        target.mRollContent = Utils.findRequiredViewAsType(source, R.id.vr_callboard_roll_content, "field 'mRollContent'", RollContent.class);

        // findRequiredView does no type check, since mStartGame is a plain View.
        View startGameView = Utils.findRequiredView(source, R.id.vr_callboard_start, "field 'mStartGame' and method 'onClick'");
        target.mStartGame = startGameView;
        this.startView = startGameView;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
        startGameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mCallBoardTip = Utils.findRequiredViewAsType(source, R.id.vr_callboard_tip, "field 'mCallBoardTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HappyBeanPreStartView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mVrRecommendGames = null;
        target.mRollContent = null;
        target.mStartGame = null;
        target.mCallBoardTip = null;
        // Removing the listener stops later clicks from calling into the unbound target.
        startView.setOnClickListener(null);
        startView = null;
    }
}
