/*
 * Holds the new-friend row layout id that the fragment registers NewFriendViewHodler under.
 */
package com.duowan.makefriends.friend.ui.newfriend;

import com.duowan.makefriends.friend.R;

public class NewFriendConstant {
    public static class NewFriendViewID {
        public static int layoutId  = R.layout.friend_item_msg_new_friend;
    }
}
