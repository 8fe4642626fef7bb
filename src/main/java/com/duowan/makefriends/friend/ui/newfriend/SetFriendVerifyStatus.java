/*
 * Result of a friend verify action, holding the response code, a uid and the request message. The
 * new-friend screen picks a toast by code when the message status is VERIFY_OK_STATUS.
 */
package com.duowan.makefriends.friend.ui.newfriend;

import com.duowan.makefriends.common.provider.friend.Constants;
import com.duowan.makefriends.common.provider.friend.FriendMsg;

public class SetFriendVerifyStatus {
    public Constants.TRelationResponseCode code;
    public long uid;
    public FriendMsg msg;

    public SetFriendVerifyStatus(Constants.TRelationResponseCode code, long uid, FriendMsg msg) {
        this.code = code;
        this.uid = uid;
        this.msg = msg;
    }
}
