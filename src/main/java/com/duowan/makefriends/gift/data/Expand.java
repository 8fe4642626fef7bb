/*
 * Plain holder of seat numbers, game mode, type and id, room type, source type and a wish tip
 * text; it has no logic.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class Expand {
    public int sendSeat;
    public int recvSeat;
    public String gameModeStr;
    public int gameMode;
    public int gameType;
    public int roomType;
    public long gameId;
    public int srcType;
    public String wishTip;
}
