/*
 * Holds an int room type and the room owner's uid as public fields, with no defaults beyond zero.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class VoiceRoomGameExpand {
    public int roomType;
    public long roomOwnerUid;
}
