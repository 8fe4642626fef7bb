/*
 * Connects CompetitionRewardHolder's rewardImage field to the reward_image view when constructed
 * and clears it in unbind, so a holder must be bound before updateItem touches the field.
 */
package com.duowan.makefriends.tribe.competition.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class CompetitionRewardHolder_ViewBinding<T extends CompetitionRewardHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CompetitionRewardHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.rewardImage = Utils.findRequiredViewAsType(source, R.id.reward_image, "field 'rewardImage'", ImageView.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rewardImage = null;
    }
}
