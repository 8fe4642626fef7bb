/*
 * Binds the achievement dialog's views and its close click for ButterKnife. The constructor looks
 * up each required view in the given source and casts it into the dialog's public fields, then
 * wires the close button to closeDialog. unbind reverses this once and fails on a second call.
 */
package com.duowan.makefriends.werewolf.achievement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.opensource.svgaplayer.SVGAImageView;

public class AchievementObtainDialog_ViewBinding<T extends AchievementObtainDialog> implements Unbinder {
    protected T target;

    private View closeView;

    @UiThread
    public AchievementObtainDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has a
        // different type, so any layout change must keep these ids and classes.
        target.mAchievementIcon = Utils.findRequiredViewAsType(source, R.id.dialog_achievement_obtian_img, "field 'mAchievementIcon'", SVGAImageView.class);
        target.mAchievementName = Utils.findRequiredViewAsType(source, R.id.dialog_achievement_obtian_name, "field 'mAchievementName'", TextView.class);
        target.mAchievementCondition = Utils.findRequiredViewAsType(source, R.id.dialog_achievement_obtian_condition, "field 'mAchievementCondition'", TextView.class);
        target.mAchievementNextConfition = Utils.findRequiredViewAsType(source, R.id.dialog_achievement_obtian_next_condition, "field 'mAchievementNextConfition'", TextView.class);
        target.mAchievementReward = Utils.findRequiredViewAsType(source, R.id.dialog_achievement_obtian_reward, "field 'mAchievementReward'", TextView.class);
        View view;
        // One lookup serves both the mClose field and the click handler, and it is kept in
        // closeView so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.dialog_close, "field 'mClose' and method 'closeDialog'");
        target.mClose = Utils.castView(view, R.id.dialog_close, "field 'mClose'", ImageView.class);
        closeView = view;
        // The debouncing listener ignores rapid repeat taps, so closeDialog is not triggered
        // several times in quick succession.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.closeDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mAchievementIcon = null;
        target.mAchievementName = null;
        target.mAchievementCondition = null;
        target.mAchievementNextConfition = null;
        target.mAchievementReward = null;
        target.mClose = null;

        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
