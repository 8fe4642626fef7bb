/*
 * Visit count for a room tab, together with its tab info and an array of owner ids.
 */
package com.duowan.makefriends.main.data;

import nativemap.java.Types;

public class RoomTabVisitData {

    public int visitSum;
    public long[] ownerIds;
    public Types.SRoomTabInfo tabInfo;
}
