package com.duowan.makefriends.common.provider.db.im.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;

/**
 * One friend (table Friend, keyed by uid), listed by firstLetter. val0 to val4 are spare columns.
 */
@Entity(tableName = "Friend", primaryKeys = "uid")
public class FriendDBBean {
    public long uid;
    public String portrait;
    public String nickName;
    public int sex;
    public String firstLetter;
    public String birthday;
    public String val0;
    public String val1;
    public String val2;
    public String val3;
    public String val4;
    /** Kept in memory only: the Friend table has no column for it. */
    @Ignore
    public String signature;
    /** Kept in memory only: the remark name and level the friend list shows (no column). */
    @Ignore
    public String remark;
    @Ignore
    public int level;
}
