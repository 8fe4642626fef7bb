/*
 * Holds a game id, a device id and the room owner's uid; deviceID starts as an empty string, not
 * null.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class XhRoomExpand {
    public long gameId;
    public String deviceID = "";
    public long roomOwnerUid;
}
