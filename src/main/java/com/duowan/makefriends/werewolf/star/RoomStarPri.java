/*
 * Holds one parsed first-place privilege: a numeric type and its background string.
 */
package com.duowan.makefriends.werewolf.star;

public class RoomStarPri {
    int type;
    String bg;

    public RoomStarPri(int type, String bg) {
        this.type = type;
        this.bg = bg;
    }
}
