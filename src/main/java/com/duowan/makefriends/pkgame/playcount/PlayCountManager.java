/*
 * Process-wide singleton that forwards each IPlayCountByDayRecord call to a delegate. The delegate
 * is a database-backed recorder built with the application context, so all callers share one
 * counter and one threshold setting.
 */
package com.duowan.makefriends.pkgame.playcount;

import com.duowan.makefriends.MakeFriendsApplication;

/**
 * @description: pk播放数记录器管理
 */
public class PlayCountManager implements IPlayCountByDayRecord {
    /**用于替换播放计数管理模式的代理*/
    private IPlayCountByDayRecord mProxy = new DBPlayCountByDayRecord(MakeFriendsApplication.getApplication());

    /**
     * Holder class: the JVM creates the instance once, on the first getInstance call.
     */
    private static class Hold {
        static PlayCountManager instance = new PlayCountManager();
    }

    private PlayCountManager() {
    }
    public static PlayCountManager getInstance() {
        return Hold.instance;
    }

    @Override
    public void addRecord(long myUid, long friendUid) {
        mProxy.addRecord(myUid, friendUid);
    }

    @Override
    public void setThreshold(int threshold) {
        mProxy.setThreshold(threshold);
    }

    @Override
    public void autoDelOutOfDateRecord(boolean isAutoDel) {
        mProxy.autoDelOutOfDateRecord(isAutoDel);
    }
}
