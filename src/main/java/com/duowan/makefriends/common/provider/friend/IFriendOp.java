/*
 * Two operations on a friend request, ignore and agree, each taking the seven FriendMsg fields
 * (uid, info, timestamp, isRead, fake, status, extra) as separate arguments rather than one
 * object.
 */
package com.duowan.makefriends.common.provider.friend;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public interface IFriendOp {
    public void ignoreFriend(long uid, String info, long timestamp, boolean isRead, boolean fake,
                             int status, String extra);
    public void agreeFriend(long uid, String info, long timestamp, boolean isRead, boolean fake,
                            int status, String extra);
}
