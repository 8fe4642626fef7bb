/*
 * Adapter row for one competition team member. Its getters turn a missing name or portrait into an
 * empty string, so views never receive null from them.
 */
package com.duowan.makefriends.tribe.competition.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class TribeRaceMemberUser implements BaseAdapterData {

    public long/*用户uid*/ uid;

    public String/*用户的呢称*/ name;

    public String/*用户的头像*/ portrait;

    public boolean/*是否是队长*/ teamLeader;

    public TribeRaceMemberUser(long uid, String name, String portrait, boolean teamLeader) {
        this.uid = uid;
        this.name = name;
        this.portrait = portrait;
        this.teamLeader = teamLeader;
    }

    /**
     * Leaves name and portrait null; getName and getPortrait still return empty strings for them.
     */
    public TribeRaceMemberUser(long uid, boolean teamLeader) {
        this.uid = uid;
        this.teamLeader = teamLeader;
    }

    /**
     * Leaves every field at its default: uid 0, strings null, teamLeader false.
     */
    public TribeRaceMemberUser(){}

    public String getName()
    {
        return null != name ? name : "";
    }

    public String getPortrait()
    {
        return null != portrait ? portrait : "";
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_competiton_tribe_memeber_item;
    }
}
