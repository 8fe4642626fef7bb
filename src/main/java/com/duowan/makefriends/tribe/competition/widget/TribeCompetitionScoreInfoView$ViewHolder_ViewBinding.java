/*
 * Wires one member row's holder to the four views inside that row. The constructor looks up each
 * view by id in the given source and stores it on the holder, and unbind clears the fields again.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class TribeCompetitionScoreInfoView$ViewHolder_ViewBinding<T extends TribeCompetitionScoreInfoView.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TribeCompetitionScoreInfoView$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type. The row layout must therefore contain all four views.
        target.mPortrait = Utils.findRequiredViewAsType(source, R.id.score_info_sub_portrait, "field 'mPortrait'", PersonCircleImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.score_info_sub_name, "field 'mNameView'", TextView.class);
        target.mScoreView = Utils.findRequiredViewAsType(source, R.id.score_info_sub_score, "field 'mScoreView'", TextView.class);
        target.mRankView = Utils.findRequiredViewAsType(source, R.id.score_info_sub_rank, "field 'mRankView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPortrait = null;
        target.mNameView = null;
        target.mScoreView = null;
        target.mRankView = null;

        this.target = null;
    }
}
