/*
 * Singleton that sends online-status, recent-login and game player-count requests through
 * OnlineTransmit and caches the replies for other screens. Most status requests go through a
 * throttled path with its own ActionInterval, so one source's requests don't hold back another's;
 * such a call sends only when checkAction passes and then marks the interval. Replies on the
 * shared callback, which is this object, fill mMapStatus, push the flags into RelationModel's
 * friend list and are broadcast with the caller's from value, which listeners use to pick out
 * their own replies. PK and nearby requests use one-off callbacks that remove themselves after the
 * reply.
 */
package com.duowan.makefriends.werewolf.onlinefriends;

import android.support.annotation.Nullable;

import com.duowan.makefriends.common.ActionInterval;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.home.HomeModel;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import nativemap.java.OnlineTransmit;
import nativemap.java.Types;
import nativemap.java.callback.OnlineTransmitCallback;

public class OnlineModel implements OnlineTransmitCallback.SendGetGamesPlayerNumReqCallback, OnlineTransmitCallback.SendOnlineGetUserStatusReqCallback {

    public static OnlineModel instance = new OnlineModel();
    private static final String TAG = "OnlineModel";

    private Timer timer = new Timer();

    /**
     * 120000 ms (2 * 60 * 1000); it gates sendOnlineGetUserStatusReqByTimeInterval, and the other
     * intervals below are 60000 ms.
     */
    private ActionInterval intervalBy60s = new ActionInterval(2 * 60 * 1000);

    private ActionInterval gameIntervalBy60s = new ActionInterval(60*1000);

    private ActionInterval gameNearbyIntervalBy60s = new ActionInterval(60*1000);
    //获取在线状态数据
    private ActionInterval msgSessionIntervalBy60s = new ActionInterval(60*1000);
    private ActionInterval msgEncounterIntervalBy60s = new ActionInterval(60*1000);
    private ActionInterval msgGreetIntervalBy60s = new ActionInterval(60*1000);

    /**
     * Public, and also exposed through pkOnlineIntervalBy60s, which returns checkAction without
     * marking the interval.
     */
    public final ActionInterval pkIntervalBy60s = new ActionInterval(60*1000);

    // 获取游戏人数列表
    private List<Types.SGamesPlayerNum> gamesPlayerNumsList = new ArrayList<>();
    // 获取的在线状态map
    private Map<Long, Types.SUserOnlineStatus> mMapStatus = new HashMap<>();

    /**
     * Maps uid to online flag; only sendPKOnlineStatusReq's callback fills it, and
     * getPKOnlineStatus returns it as is.
     */
    private Map<Long, Boolean> mPKOnlineStatus = new HashMap<>(); //pk在线状态

    /**
     * Passed as from with a request and handed back with the reply; FROM_PKGAME_NEARBY tags the
     * requests from sendPKOnlineStatusReq.
     */
    public static final int FROM_NONE = 0;
    public static final int FROM_ONLINEFRIEND = 1;
    public static final int FROM_MSG = 2;
    public static final int FROM_MSG_ENTER = 3;
    public static final int FROM_PKGAME_NEARBY = 4;//pk找人从附近进入

    public void sendOnlineGetUserStatusReq(long uid) {
        List<Long> list = new ArrayList<>();
        list.add(uid);
        sendOnlineGetUserStatusReq(list);
    }

    public void sendOnlineGetUserStatusReq(List<Long> list) {
        sendOnlineGetUserStatusReq(list, FROM_NONE);
    }

    /**
     * Sends at once without throttling and does nothing for an empty list; the reply lands in this
     * class's sendOnlineGetUserStatusReq callback.
     */
    public void sendOnlineGetUserStatusReq(List<Long> list, int from) {
        if(!FP.empty(list)) {
            LogFacade.debug(this,"sendOnlineGetUserStatusReq");
            OnlineTransmit.sendOnlineGetUserStatusReq(list == null ? new ArrayList<Long>() : list, from, this);
        }

    }

    public void sendGetRecentLoginUserReq() {
        LogFacade.debug("GetRecentLogin", "request");
        OnlineTransmit.sendGetRecentLoginUserReq(recentLoginUserReqCallback);
    }

    private OnlineModel() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    /**
     * Removes itself from OnlineTransmit only in the success branch, after it has stored the list
     * in HomeModel and notified observers.
     */
    private OnlineTransmitCallback.SendGetRecentLoginUserReqCallback recentLoginUserReqCallback = new OnlineTransmitCallback.SendGetRecentLoginUserReqCallback() {
        @Override
        public void sendGetRecentLoginUserReq(Types.TRoomResultType result, List<Long> userList) {
            if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                LogFacade.debug("GetRecentLogin", "user list:" + userList);
                HomeModel.instance.setRandomUserList(userList);
                NotificationCenter.INSTANCE.getObserver(OnlineModelCallback.recentLoginUserReqCallback.class).onRecentLoginUserListAck(userList);
                OnlineTransmit.removeCallback(this);
            }
        }
    };

    public boolean pkOnlineIntervalBy60s() {
        return pkIntervalBy60s.checkAction();
    }

    /**
     * Uses the two-minute interval; when checkAction fails, the call returns silently and sends no
     * notification.
     */
    public void sendOnlineGetUserStatusReqByTimeInterval(List<Long> list, int from) {
        if(!FP.empty(list) && intervalBy60s.checkAction()) {
            LogFacade.debug(this,"sendOnlineGetUserStatusReqByTimeInterval");
            intervalBy60s.markAction();
            OnlineTransmit.sendOnlineGetUserStatusReq(list, from, this);
        }
    }



    /**
     * The message-session, encounter and greet paths below each have their own 60-second interval,
     * so throttling one leaves the others free to send.
     */
    public void sendGetOnlineStatusFromMsgSession(List<Long> list, int from) {
        if(FP.empty(list)) {
            return;
        }
        if(msgSessionIntervalBy60s.checkAction()) {
            LogFacade.debug(this, "sendGetOnlineStatusFromMsgSession");
            msgSessionIntervalBy60s.markAction();
            OnlineTransmit.sendOnlineGetUserStatusReq(list, from, this);
        }
    }

    public void sendGetOnlineStatusFromEncounter(List<Long> list, int from) {
        if(FP.empty(list)) {
            return;
        }
        if(msgEncounterIntervalBy60s.checkAction()) {
            LogFacade.debug(this, "sendGetOnlineStatusFromEncounter");
            msgEncounterIntervalBy60s.markAction();
            OnlineTransmit.sendOnlineGetUserStatusReq(list, from, this);
        }
    }

    public void sendGetOnlineStatusFromGreet(List<Long> list, int from) {
        if(FP.empty(list)) {
            return;
        }
        if(msgGreetIntervalBy60s.checkAction()) {
            LogFacade.debug(this, "sendGetOnlineStatusFromGreet");
            msgGreetIntervalBy60s.markAction();
            OnlineTransmit.sendOnlineGetUserStatusReq(list, from, this);
        }
    }

    // Requests PK online status at most once per interval; otherwise notifies with the cached state.
    public void sendPKOnlineStatusReq(List<Long> list) {
        // The throttled branch notifies right away, so listeners hear back without a request;
        // getPKOnlineStatus then still holds the values from the last fetch.
        if(pkIntervalBy60s.checkAction()) {
            OnlineTransmit.sendOnlineGetUserStatusReq(list, FROM_PKGAME_NEARBY, new OnlineTransmitCallback.SendOnlineGetUserStatusReqCallback() {

                @Override
                public void sendOnlineGetUserStatusReq(Types.TRoomResultType result, List<Types.SUserOnlineStatus> userOnlineStatuses, int from) {
                    for (Types.SUserOnlineStatus userOnlineStatus : userOnlineStatuses){
                        mPKOnlineStatus.put(userOnlineStatus.uid, userOnlineStatus.online);
                    }
                    NotificationCenter.INSTANCE.getObserver(OnlineModelCallback.sendPKOnlineCallback.class).pkOnlineStatusUpdate();
                    OnlineTransmit.removeCallback(this);
                }
            });
            pkIntervalBy60s.markAction();
        } else {
            NotificationCenter.INSTANCE.getObserver(OnlineModelCallback.sendPKOnlineCallback.class).pkOnlineStatusUpdate();
        }
    }

    /**
     * Returns true only when the request was sent, so a nearby update can follow only after a true
     * result; false means the 60-second interval has not yet passed.
     */
    public boolean sendOnlineGetUserStatusReqByTimeIntervalWithRes(List<Long> list, int from) {
        LogFacade.debug(this, "begin sendOnlineGetUserStatusReqByTimeInterval");
        boolean isSend = false;
        if(gameNearbyIntervalBy60s.checkAction()) {
            LogFacade.debug(this, "60s sendOnlineGetUserStatusReqByTimeInterval");
            gameNearbyIntervalBy60s.markAction();
            OnlineTransmit.sendOnlineGetUserStatusReq(list, from, new OnlineTransmitCallback.SendOnlineGetUserStatusReqCallback() {
                @Override
                public void sendOnlineGetUserStatusReq(Types.TRoomResultType result, List<Types.SUserOnlineStatus> userStatus, int from) {
                    // The friend list and mMapStatus are both updated before observers are
                    // notified, so observers read the new state; the callback removes itself
                    // whatever the result.
                    if (result == Types.TRoomResultType.kRoomResultTypeOk) {
                        VLApplication.instance().getModel(RelationModel.class).updateFriendListStatus(userStatus);
                        for(Types.SUserOnlineStatus sUserOnlineStatus : userStatus) {
                            mMapStatus.put(sUserOnlineStatus.uid, sUserOnlineStatus);
                        }
                        NotificationCenter.INSTANCE.getObserver(OnlineModelCallback.sendOnlineGetNearbyReqCallback.class).onlineStatusNearbyUpdate(userStatus, from);
                    }
                    OnlineTransmit.removeCallback(this);
                }
            });
            isSend = true;
        }
        return isSend;

    }

    @Override
    public void sendOnlineGetUserStatusReq(Types.TRoomResultType result, List<Types.SUserOnlineStatus> userStatus, int from) {
        LogFacade.info(TAG, "sendOnlineGetUserStatusReq result "  +result + ", size %d", userStatus == null ? 0 : userStatus.size());
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            for(Types.SUserOnlineStatus sUserOnlineStatus : userStatus) {
                mMapStatus.put(sUserOnlineStatus.uid, sUserOnlineStatus);
            }
            VLApplication.instance().getModel(RelationModel.class).updateFriendListStatus(userStatus);
            NotificationCenter.INSTANCE.getObserver(OnlineModelCallback.sendOnlineGetGamingFriendReqCallback.class).onlineStatusUpdate(userStatus, from);
        }
    }

    /**
     * Returns the cache map itself, so callers see later updates.
     */
    public Map<Long, Types.SUserOnlineStatus> getMapStatus() {
        return mMapStatus;
    }

    @Nullable
    public Types.SUserOnlineStatus getOnlineStatusByUid(long uid) {
        // Returns null when the uid has no cached status yet.
        return mMapStatus != null ? mMapStatus.get(uid) : null;
    }


    public Map<Long, Boolean> getPKOnlineStatus(){
        return mPKOnlineStatus;
    }

    public void sendGetGamesPlayerNumReq() {
        LogFacade.debug(TAG, "sendGetGamesPlayerNumReq");
        // Marks the interval without checking it, so a direct request also postpones the next
        // throttled request by 60 seconds.
        gameIntervalBy60s.markAction();
        OnlineTransmit.sendGetGamesPlayerNumReq(OnlineModel.this);
    }

    public void sendGetGamesPlayerNumReqByTimeInterval() {
        if(gameIntervalBy60s.checkAction()) {
            LogFacade.debug(TAG, "sendGetGamesPlayerNumReqByTimeInterval");
            gameIntervalBy60s.markAction();
            OnlineTransmit.sendGetGamesPlayerNumReq(OnlineModel.this);
        }
    }

    @Override
    public void sendGetGamesPlayerNumReq(Types.TRoomResultType result, List<Types.SGamesPlayerNum> gamesPlayerNums) {
        LogFacade.info(TAG, "sendGetGamesPlayerNumReq result " + result);
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            // An OK reply replaces the whole cached list; any other result keeps the previous list
            // and notifies no one.
            gamesPlayerNumsList.clear();
            gamesPlayerNumsList.addAll(gamesPlayerNums);
            NotificationCenter.INSTANCE.getObserver(OnlineModelCallback.sendGetGamesPlayerNumReqCallback.class).getGamesPlayerNum(gamesPlayerNums);
        }
    }


    public List<Types.SGamesPlayerNum> getGamesPlayerNumsList() {
        return gamesPlayerNumsList;
    }
}
