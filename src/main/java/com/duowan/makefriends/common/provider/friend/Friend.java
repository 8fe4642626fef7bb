package com.duowan.makefriends.common.provider.friend;

/**
 * Mutable record for one friend entry. Until a caller sets them, fields hold Java defaults (0,
 * false).
 */
public class Friend {
    /** 对方的uid .*/
    public long uid;

    /** 是否在黑名单中。*/
    public boolean isBlack;

    /**
     * 添加好友的时间。
     */
    public long addTime;

    /** 添加好友的来源。*/
    public int fromType;

    /** Filled from the relation server's friend list (RelationDispatcher). */
    public boolean online;
    public int rank;
    public long lastSeen;
    public boolean vip;
    public int gameId;
    public int intimacy;

    @Deprecated
    public boolean oldRead;
    @Deprecated
    public int oldStatus;
    @Deprecated
    public int oldType;
}
