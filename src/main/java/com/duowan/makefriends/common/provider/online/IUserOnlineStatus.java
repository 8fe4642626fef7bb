/*
 * Contract for online and in-chat status: cached per-uid SafeLiveData, queries for one or many
 * uids within a game, game enter and leave requests, notify-me requests and self reporting.
 */
package com.duowan.makefriends.common.provider.online;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

import java.util.List;

/**
 * 用户在线状态
 */
public interface IUserOnlineStatus extends ICoreApi {
    SafeLiveData<OnlineStatus> getCachedOnlineStatus(long uid);

    SafeLiveData<InChatStatus> getInChatStatus(long uid);

    void onInChatStatusChanged(long uid, boolean inChat);

    /**
     * The single-uid query takes a boxed Long; the list overload below queries many uids at once.
     */
    void queryOnlineStatus(Long uid, int gameId);

    void onSvcReady();

    /**
     * 查询多人的在线情况
     * @param uidList 需要查询的uid列表
     */
    void queryOnlineStatus(List<Long> uidList, int gameId);

    void sendSingleGameInReq(String gameId);

    void sendSingleGameOutReq(String gameId);

    void sendOnlineNotifyMeReq(long uid);

    void reportOnlineStatus();
}
