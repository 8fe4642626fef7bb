/*
 * Keeps one observable holder per uid for online status and one per uid for in-chat status, and
 * forwards queries and game or notify requests to OnlineStatusLannoVo. A holder is created on the
 * first lookup of its uid and reused afterwards, so every caller asking about the same uid
 * observes the same object. Server pushes arrive through onStatusUpdate and are written into those
 * cached holders. A change in chat state publishes the new state and then asks for a fresh online
 * status. Both maps are created in onCreate, which has to run before any other method, since each
 * map stays null until then.
 */
package com.duowan.makefriends.online.api;

import android.annotation.SuppressLint;

import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.online.IUserOnlineStatus;
import com.duowan.makefriends.common.provider.online.InChatStatus;
import com.duowan.makefriends.common.provider.online.OnlineStatus;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.online.OnlineStatusLannoVo;
import com.silencedut.hub_annotation.HubInject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@HubInject(api = {IUserOnlineStatus.class, IOnlineProtoLogic.class})
@SuppressLint("UseSparseArrays")
public class UserOnlineStatusImpl implements IUserOnlineStatus, IOnlineProtoLogic {

    // Keyed by uid. Nothing in this class removes entries, so the map grows with each distinct uid
    // seen.
    private Map<Long, SafeLiveData<OnlineStatus>> onlineStatusMap ;
    private Map<Long, SafeLiveData<InChatStatus>> inChatStatusMap ;

    @Override
    public void onCreate() {
        onlineStatusMap = new LinkedHashMap<>();
        inChatStatusMap = new LinkedHashMap<>();
    }

    @Override
    public void onStatusUpdate(List<OnlineStatus> onlineStatuses) {
        // An empty list does nothing. A status for a uid nobody looked up still creates a cache
        // entry for it, and is kept there whether or not anyone observes it yet.
        for (OnlineStatus onlineStatus:onlineStatuses) {
            getCachedOnlineStatus(onlineStatus.uid).safeSetValue(onlineStatus);
        }
    }

    @Override
    public SafeLiveData<InChatStatus> getInChatStatus(final long uid) {
        // Get-or-create: the first call for a uid stores an empty holder, so later calls and
        // onInChatStatusChanged reach that same instance.
        SafeLiveData<InChatStatus> inChatStatusLiveData = inChatStatusMap.get(uid);
        if (inChatStatusLiveData == null) {
            inChatStatusLiveData = new SafeLiveData<>();
            inChatStatusMap.put(uid, inChatStatusLiveData);
        }
        return inChatStatusLiveData;
    }


    @Override
    public void onInChatStatusChanged(final long uid, boolean isInChatting) {
        InChatStatus inChatStatus = new InChatStatus();
        inChatStatus.uid = uid;
        inChatStatus.inChat = isInChatting;
        getInChatStatus(uid).setValueIfActive(inChatStatus);
        // Right after publishing the chat state, asks again for the same uid's online status, with
        // tag 0.
        queryOnlineStatus(Collections.singletonList(uid), 0);
    }

    @Override
    public SafeLiveData<OnlineStatus> getCachedOnlineStatus(long uid) {
        SafeLiveData<OnlineStatus> onlineStatusLiveData = onlineStatusMap.get(uid);
        if (onlineStatusLiveData == null) {
            onlineStatusLiveData = new SafeLiveData<>();
            onlineStatusMap.put(uid, onlineStatusLiveData);
        }
        // A holder with no value yet gets a default OnlineStatus through setValueIfActive.
        // onStatusUpdate later writes real values with safeSetValue on the same holder.
        if (onlineStatusLiveData.getValue() == null) {
            onlineStatusLiveData.setValueIfActive(new OnlineStatus());
        }
        return onlineStatusLiveData;
    }

    @Override
    public void queryOnlineStatus(List<Long> uids, int tag) {
        OnlineStatusLannoVo.getInstance().sendGetOnLineStatus(uids, tag);
    }

    @Override
    public void queryOnlineStatus(Long uid, int tag) {
        // Wraps the single uid in a one-element list and reuses the list overload.
        queryOnlineStatus(Collections.singletonList(uid), tag);
    }

    @Override
    public void sendSingleGameInReq(String gameId) {
        OnlineStatusLannoVo.getInstance().sendOnlineSinglePlayerGameInReq(gameId);
    }

    @Override
    public void sendSingleGameOutReq(String gameId) {
        OnlineStatusLannoVo.getInstance().sendOnlineSinglePlayerGameOutReq(gameId);
    }

    @Override
    public void sendOnlineNotifyMeReq(long uid) {
        OnlineStatusLannoVo.getInstance().sendOnlineNotifyMeReq(uid);
    }

    @Override
    public void reportOnlineStatus() {
        // Queries the logged-in user's own uid, read from the ILogin implementation, with tag 0.
        queryOnlineStatus(Collections.singletonList(Transfer.getImpl(ILogin.class).getMyUid()), 0);
    }

    @Override
    public void onSvcReady() {
        // Runs the self query each time the service reports ready.
        reportOnlineStatus();
    }

}
