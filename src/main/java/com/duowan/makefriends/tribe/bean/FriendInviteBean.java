/*
 * Wraps one invite-friend record together with the id of the tribe it belongs to, so a recycler
 * adapter can render it. getItemViewType returns a layout id, which is the same one GroupFriend
 * uses, so both bean types share an item layout.
 */
package com.duowan.makefriends.tribe.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class FriendInviteBean implements BaseAdapterData {

    public Types.STribeInviteFriend friend;
    public long gid;

    public FriendInviteBean(Types.STribeInviteFriend friend, long gid) {
        this.friend = friend;
        this.gid = gid;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_group_im_invite_friend;
    }

    /**
     * Returns null, not an empty list, when friendList is null. Otherwise it keeps input order and
     * gives every bean the same gid.
     */
    public static List<FriendInviteBean> covertInviteFriend(List<Types.STribeInviteFriend> friendList, long gid) {
        if (friendList == null) {
            return null;
        } else {
            List<FriendInviteBean> list = new ArrayList<>();
            for (Types.STribeInviteFriend friend : friendList) {
                list.add(new FriendInviteBean(friend, gid));
            }
            return list;
        }
    }
}
