/*
 * ORMLite entity for one pair's count on one day. The recorder finds a row by myUid, friendUid and
 * playTime, and the generated id is the key used when a row is updated.
 */
package com.duowan.makefriends.pkgame.playcount;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * @description: pk播放记录的实体
 */
@DatabaseTable
public class PlayCountRecord {
    @DatabaseField(generatedId = true)
    @Deprecated
    public int id;

    @DatabaseField(columnName = "myUid")
    public long myUid;     //规定myUid是主人，不可变的

    @DatabaseField(columnName = "friendUid")
    public long friendUid; //好友id，不可变

    @DatabaseField(columnName = "playCount")
    public int playCount;  //播放数

    /**
     * Compared as a plain string against the "yyyy-MM-dd" of today.
     */
    @DatabaseField(columnName = "playTime")
    public String playTime;//播放时间，除了年月日精确到天的

    /**是否已经达到阈值*/
    @DatabaseField(columnName = "isAttainThreshold")
    public int isAttainThreshold;
}
