package com.duowan.makefriends.common.provider.db.im.bean;

import android.arch.persistence.room.Entity;

/**
 * One chat session (table Session, keyed by sessionId), listed by sessionTime. val0 to val4 are
 * spare columns.
 */
@Entity(tableName = "Session", primaryKeys = "sessionId")
public class SessionDBBean {
    public String iconUrl;
    public String title;
    public String content;
    public int unReadCount;
    public long sessionTime;
    public long sessionId;
    public long extra;
    public int types;
    public String val0;
    public String val1;
    public String val2;
    public String val3;
    public String val4;
}
