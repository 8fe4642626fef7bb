/*
 * Attaches the four view fields of TribeRaceJoinPersonHolder by id from the slot view and clears
 * them in unbind. The portrait and name ids match those used by TribeRaceWaitEnterUserHolder,
 * since both holders inflate the same layout.
 */
package com.duowan.makefriends.tribe.competition.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class TribeRaceJoinPersonHolder_ViewBinding<T extends TribeRaceJoinPersonHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TribeRaceJoinPersonHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or holds a different view type, so the layout
        // must contain all four ids.
        target.joinCompetitionPersonPortrait = Utils.findRequiredViewAsType(source, R.id.tribe_member_portrait, "field 'joinCompetitionPersonPortrait'", PersonCircleImageView.class);
        target.joinNoPerson = Utils.findRequiredViewAsType(source, R.id.join_no_person, "field 'joinNoPerson'", ImageView.class);
        target.joinCompetitionTeamLeader = Utils.findRequiredViewAsType(source, R.id.join_competition_team_leader, "field 'joinCompetitionTeamLeader'", ImageView.class);
        target.joinCompetitionName = Utils.findRequiredViewAsType(source, R.id.tribe_member_name, "field 'joinCompetitionName'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        // The local copy lets target be nulled first, making a repeat unbind fail fast.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.joinCompetitionPersonPortrait = null;
        target.joinNoPerson = null;
        target.joinCompetitionTeamLeader = null;
        target.joinCompetitionName = null;
    }
}
