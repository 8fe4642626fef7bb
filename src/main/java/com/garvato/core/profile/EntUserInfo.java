package com.garvato.core.profile;

/**
 * The entertainment profile of a user: who (uid, nick name, stage name in reserve1, avatar by
 * index and urls of three sizes, signature), whether an anchor (userType 1) and where they
 * broadcast (the live channel top/sub ids while isLiving is 1, the own room id, and the signed
 * channel as text).
 */
public class EntUserInfo {
    public long uid;
    public int userType;
    public String nickName;
    /** The stage name. */
    public String reserve1;
    public int iconIndex;
    public String iconUrl;
    public String iconUrl_100_100;
    public String iconUrl_144_144;
    public String iconUrl_640_640;
    public String signature;
    /** 1 while broadcasting. */
    public int isLiving;
    public long topId;
    public long subId;
    public long roomId;
    public long roomIdLong;
    public String signCh;
    public String signChLong;

    @Override
    public String toString() {
        return "EntUserInfo{uid=" + uid + ", userType=" + userType + ", nickName='" + nickName
                + "', isLiving=" + isLiving + ", topId=" + topId + ", subId=" + subId
                + ", roomId=" + roomId + ", roomIdLong=" + roomIdLong + '}';
    }
}
