/*
 * Adapter row for one entry of the tribe race invite list. It is keyed by uid with an invite
 * status and renders with the invite item layout.
 */
package com.duowan.makefriends.tribe.competition.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class TribeRaceInviteUser implements BaseAdapterData {

    public long uid;
    public String portrait;
    public String nickname;
    public int userCount;
    public int inviteStatus;
    public boolean offline;

    /**
     * Minimal form: portrait and nickname stay null and userCount stays 0 unless they are set
     * later through the public fields.
     */
    public TribeRaceInviteUser(long uid, boolean offline, int inviteStatus) {

        this.uid = uid;
        this.offline = offline;
        this.inviteStatus = inviteStatus;
    }

    /**
     * Sets a user count but leaves offline at false.
     */
    public TribeRaceInviteUser(long uid, String portrait, String nickName, int userCount, int inviteStatus) {
        this.uid = uid;
        this.portrait = portrait;
        this.nickname = nickName;
        this.userCount = userCount;
        this.inviteStatus = inviteStatus;
    }

    /**
     * Sets the offline flag but leaves userCount at 0.
     */
    public TribeRaceInviteUser(long uid, String portrait, String nickName, boolean offline, int inviteStatus) {
        this.uid = uid;
        this.portrait = portrait;
        this.nickname = nickName;
        this.offline = offline;
        this.inviteStatus = inviteStatus;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_tribe_invite_item_layout;
    }
}
