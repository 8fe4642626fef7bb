package com.duowan.makefriends.common.provider.db.im.bean;

import android.arch.persistence.room.Entity;

/**
 * One row of the black list (table Black, keyed by uid). timeStamp is when the user was blocked.
 * val0 to val4 are spare columns.
 */
@Entity(tableName = "Black", primaryKeys = "uid")
public class BlackDBBean {
    public long uid;
    public String portrait;
    public String nickName;
    public long timeStamp;
    public String val0;
    public String val1;
    public String val2;
    public String val3;
    public String val4;
}
