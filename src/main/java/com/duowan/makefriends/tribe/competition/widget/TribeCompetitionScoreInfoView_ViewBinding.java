/*
 * Binds the score-info view's fields to views in its inflated layout. The constructor resolves
 * each id in the source view and assigns the matching field, and unbind clears those fields. The
 * four row containers are gathered into one array in item order, which is the order setTeamMembers
 * fills them.
 */
package com.duowan.makefriends.tribe.competition.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class TribeCompetitionScoreInfoView_ViewBinding<T extends TribeCompetitionScoreInfoView> implements Unbinder {

    protected T target;

    @UiThread
    public TribeCompetitionScoreInfoView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, and the
        // message names the field.
        target.mTribeLogo = Utils.findRequiredViewAsType(source, R.id.score_info_tribe_logo, "field 'mTribeLogo'", PersonCircleImageView.class);
        target.mTribeName = Utils.findRequiredViewAsType(source, R.id.score_info_tribe_name, "field 'mTribeName'", TextView.class);
        target.mTeamScore = Utils.findRequiredViewAsType(source, R.id.score_info_team_score, "field 'mTeamScore'", TextView.class);
        target.mTeamRank = Utils.findRequiredViewAsType(source, R.id.score_info_team_rank, "field 'mTeamRank'", TextView.class);
        target.mTribeRank = Utils.findRequiredViewAsType(source, R.id.score_info_tribe_rank, "field 'mTribeRank'", TextView.class);
        target.mTribeRankDiff = Utils.findRequiredViewAsType(source, R.id.score_info_tribe_rank_change, "field 'mTribeRankDiff'", TextView.class);
        // Array indices follow the argument order, item_0 to item_3, so member list index i lands
        // in row i.
        target.mItemViewArr = Utils.arrayOf(Utils.findRequiredViewAsType(source, R.id.score_info_item_0, "field 'mItemViewArr'", PercentRelativeLayout.class),
            Utils.findRequiredViewAsType(source, R.id.score_info_item_1, "field 'mItemViewArr'", PercentRelativeLayout.class),
            Utils.findRequiredViewAsType(source, R.id.score_info_item_2, "field 'mItemViewArr'", PercentRelativeLayout.class),
            Utils.findRequiredViewAsType(source, R.id.score_info_item_3, "field 'mItemViewArr'", PercentRelativeLayout.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTribeLogo = null;
        target.mTribeName = null;
        target.mTeamScore = null;
        target.mTeamRank = null;
        target.mTribeRank = null;
        target.mTribeRankDiff = null;
        target.mItemViewArr = null;
        this.target = null;
    }
}
