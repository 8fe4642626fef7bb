/*
 * Draws one slot of a tribe race team: a slot with a positive uid shows the member's portrait and
 * name, while any other uid shows only the empty-slot image. The leader badge needs both a member
 * and teamLeader, and the current user's name is tinted with the primary color.
 */
package com.duowan.makefriends.tribe.competition.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.tribe.competition.data.TribeRaceMemberUser;

import nativemap.java.NativeMapModel;

public class TribeRaceJoinPersonHolder extends BaseViewHolder<TribeRaceMemberUser> {

    @BindView(R.id.tribe_member_portrait)
    PersonCircleImageView joinCompetitionPersonPortrait;
    @BindView(R.id.join_no_person)
    ImageView joinNoPerson;
    @BindView(R.id.join_competition_team_leader)
    ImageView joinCompetitionTeamLeader;
    @BindView(R.id.tribe_member_name)
    TextView joinCompetitionName;


    public TribeRaceJoinPersonHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_competiton_tribe_memeber_item;
    }

    @Override
    public void updateItem(TribeRaceMemberUser data, int position) {
        if (data != null) {
            // invite is true only for a uid above zero, so 0 and negative uids both count as an
            // empty slot.
            boolean invite = data.uid > 0;
            joinCompetitionName.setVisibility(invite ? View.VISIBLE : View.GONE);
            joinCompetitionPersonPortrait.setVisibility(invite ? View.VISIBLE : View.GONE);
            joinNoPerson.setVisibility(invite ? View.GONE : View.VISIBLE);
            joinCompetitionTeamLeader.setVisibility(invite && data.teamLeader ? View.VISIBLE : View.GONE);
            // Name and portrait are set even for empty slots, where those views are already gone.
            joinCompetitionName.setText(data.getName());
            Image.loadPortrait(data.getPortrait(),joinCompetitionPersonPortrait);
            // Both branches set a color, so a recycled row that showed the current user is
            // repainted white for anyone else.
            int color = data.uid == NativeMapModel.myUid() ? R.color.ww_primary_color : R.color.ww_white;
            joinCompetitionName.setTextColor(joinCompetitionName.getResources().getColor(color));

        }
    }
}
