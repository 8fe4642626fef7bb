package com.duowan.makefriends.pkgame.playcount;

/**
 * @description: pk播放数记录器接口
 * @see DBPlayCountByDayRecord 利用数据库的接口来实现的
 */
public interface IPlayCountByDayRecord {
    /**
     * 添加记录
     * @param myUid 自己的id
     * @param friendUid 好友的id
     */
    void addRecord(long myUid, long friendUid);

    /**
     * 设置阈值
     * @param threshold 阈值数字
     */
    void setThreshold(int threshold);
    /**是否自动删除过期的记录，如果是机制是首次增加记录时，会把过期数据全部删除掉
     * @param isAutoDel 是否自动删除*/
    void autoDelOutOfDateRecord(boolean isAutoDel);
}
