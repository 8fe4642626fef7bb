/*
 * Binds the team view's name, score and rank texts and its four player views from the given source
 * view. unbind clears those fields again so the view no longer references them through this
 * binding.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TribeCompetitionTeamView_ViewBinding<T extends TribeCompetitionTeamView> implements Unbinder {

    protected T target;

    @UiThread
    public TribeCompetitionTeamView_ViewBinding(T target, View source) {
        this.target = target;
        // Each required lookup throws, naming the field, if its id is missing or the view is of
        // another type.
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.competition_team_name, "field 'mNameView'", TextView.class);
        target.mScoreView = Utils.findRequiredViewAsType(source, R.id.competition_team_score, "field 'mScoreView'", TextView.class);
        target.mRankView = Utils.findRequiredViewAsType(source, R.id.competition_team_rank, "field 'mRankView'", TextView.class);
        // The players go into one array in id order, player_0 first, which is the index order
        // setData uses when assigning members.
        target.mPlayerArr = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.competition_player_0, "field 'mPlayerArr'", TribeCompetitionPlayerView.class),
                Utils.findRequiredViewAsType(source, R.id.competition_player_1, "field 'mPlayerArr'", TribeCompetitionPlayerView.class),
                Utils.findRequiredViewAsType(source, R.id.competition_player_2, "field 'mPlayerArr'", TribeCompetitionPlayerView.class),
                Utils.findRequiredViewAsType(source, R.id.competition_player_3, "field 'mPlayerArr'", TribeCompetitionPlayerView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mNameView = null;
        target.mScoreView = null;
        target.mRankView = null;
        target.mPlayerArr = null;
        this.target = null;
    }
}
