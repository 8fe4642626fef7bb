/*
 * Pairs a Friend from the IM repository with a tribe id as an adapter item, using the same invite
 * item layout as FriendInviteBean.
 */
package com.duowan.makefriends.tribe.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.msg.imrepository.Friend;

import java.util.ArrayList;
import java.util.List;

public class GroupFriend implements BaseAdapterData{

    public Friend friend;
    public long gid;
    /**
     * Starts as false. convertFriends never sets it, so callers mark invited rows themselves.
     */
    public boolean isInvited = false;

    public GroupFriend(Friend friend, long gid) {
        this.friend = friend;
        this.gid = gid;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_group_im_invite_friend;
    }

    /**
     * A null friendList gives null. Otherwise each Friend is wrapped, in order, with the shared
     * gid.
     */
    public static List<GroupFriend> convertFriends(List<Friend> friendList, long gid) {
        if(friendList == null) {
            return null;
        } else {
            List<GroupFriend> list = new ArrayList<>();
            for(Friend friend : friendList) {
                list.add(new GroupFriend(friend, gid));
            }
            return list;
        }
    }
}
