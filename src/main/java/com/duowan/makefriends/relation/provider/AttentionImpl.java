/*
 * Implements the follow API as a thin layer over KxdRelationshipDispatcher: request methods log
 * and send a request, and the matching on* methods receive the results. Each on* handler that
 * caches first stores the data in IAttentionCacheData and only then notifies IAttentionCallback
 * listeners, so a listener reading the cache sees the new data. The offline fan feed takes two
 * steps: onFansFeedOffLine hands a time to the cache, which calls back getFansFeedListOffLine,
 * whose result fills the cache and is published through fansOfflineData. callFans builds a JSON
 * payload from the user's profile and current room before sending a recall request.
 */
package com.duowan.makefriends.relation.provider;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.relation.api.IAttention;
import com.duowan.makefriends.common.provider.relation.api.IAttentionCacheData;
import com.duowan.makefriends.common.provider.relation.api.data.AttentionData;
import com.duowan.makefriends.common.provider.relation.callback.IAttentionCallback;
import com.duowan.makefriends.common.provider.voiceroom.IRoomLannoVo;
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider;
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi;
import com.duowan.makefriends.common.provider.xunhuan.callback.IXhRoomCallback;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo;
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.relation.dispatcher.KxdRelationshipDispatcher;
import com.duowan.makefriends.relation.report.RelationStatics;
import com.silencedut.hub_annotation.HubInject;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@HubInject(api = IAttention.class)
public class AttentionImpl implements IAttention, IXhRoomCallback.ICallFansRequestResult {

    /**
     * Holds the uid set of the last offline fan feed; observers reach it through getOnFansOffline.
     */
    private SafeLiveData<Set<Long>> fansOfflineData = new SafeLiveData<>();

    @Override
    public void onCreate() {
        // Registers this instance with Transfer; nothing else is set up.
        Transfer.subscribe(this);
    }

    /**
     * 改变关注状态
     *
     * @param isFollow            1 - 表示关注，2 - 表示取消关注
     */
    @Override
    public void changeAttentionStatus(int source, long targetUid, int isFollow) {
        SLog.info("AttentionImpl", "changeAttentionStatus() called with: relationChannel = [" + source + "], targetUid = [" + targetUid + "], attentionType = [" + isFollow + "]");
        // The request goes out before the room-owner check, for follows and unfollows alike.
        KxdRelationshipDispatcher.getInstance().changeAttentionStatus(source, targetUid, isFollow);
        // Only a follow (1) of a uid for which isMeInRoomOwner is true also calls
        // sendFollowToLottery.
        if (isFollow == 1 && Transfer.getImpl(IVoiceRoomProvider.class).isMeInRoomOwner(targetUid)) {
            Transfer.getImpl(IRoomLannoVo.class).sendFollowToLottery(targetUid);
        }
    }

    @Override
    public void onChangeAttentionStatus(int source, long targetUid, int isFollow, int errcode) {
        // Listeners hear about every result, with success meaning errcode 0; the cached follow
        // count changes only on success.
        boolean success = errcode == 0;
        Transfer.getDispatcher(IAttentionCallback.IFollowsStatusCallback.class)
                .onChangedStatus(targetUid, isFollow, success);

        if (success) {
            // 通知更新我的关注数
            if (isFollow == 1) {
                // A value of 1 increments the count; 2 decrements it and also drops the uid from
                // the cached feed map and follows page; any other value leaves the counts alone.
                Transfer.getImpl(IAttentionCacheData.class).incrementAttentionNum();
            } else if (isFollow == 2) {
                Transfer.getImpl(IAttentionCacheData.class).decrementAttentionNum(targetUid);
            }
        }
    }

    /**
     * 获取关注的动态（开播）
     */
    @Override
    public void getDynamicAttentionState() {
        SLog.info("AttentionImpl", "getDynamicAttentionState() called");
        KxdRelationshipDispatcher.getInstance().sendPRelationFeedsReq();
    }

    @Override
    public void onGetDynamicAttentionState(List<AttentionData> attentionData) {
        // The cache is updated first because saveStartTheShowAttentions compares the new feed with
        // the previous one to decide on the red point before replacing the map.
        Transfer.getImpl(IAttentionCacheData.class).saveStartTheShowAttentions(attentionData);
        Transfer.getDispatcher(IAttentionCallback.IDynamicStateCallback.class).onGetDynamicState(attentionData);
    }

    @Override
    public void getFansList(long targetUid, int pageIndex, int pageSize) {
        SLog.info("AttentionImpl", "getFansList() called with: targetUid = [" + targetUid + "], page = [" + pageIndex + "], size = [" + pageSize + "]");
        KxdRelationshipDispatcher.getInstance().getFansList(targetUid, pageIndex, pageSize);
    }

    @Override
    public void onGetFanslist(long targetUid, List<AttentionData> fansdata) {
        // The cache ignores pages for other users, but listeners receive them all.
        Transfer.getImpl(IAttentionCacheData.class).setFansList(targetUid, fansdata);
        Transfer.getDispatcher(IAttentionCallback.IListCallback.class).onGetFanslist(targetUid, fansdata);
    }

    @Override
    public void getFollowsList(long targetUid, int pageIndex, int pageSize) {
        SLog.info("AttentionImpl", "getFollowsList() called with: targetUid = [" + targetUid + "], page = [" + pageIndex + "], size = [" + pageSize + "]");
        KxdRelationshipDispatcher.getInstance().getFollowsList(targetUid, pageIndex, pageSize);
    }

    @Override
    public void onGetFollowslist(long targetUid, List<AttentionData> followsdata) {
        Transfer.getImpl(IAttentionCacheData.class).setFollowslist(targetUid, followsdata);
        Transfer.getDispatcher(IAttentionCallback.IListCallback.class).onGetFollowslist(targetUid, followsdata);
    }

    @Override
    public void getAttentionNum(long targetUid) {
        SLog.info("AttentionImpl", "getAttentionNum() called with: targetUid = [" + targetUid + "]");
        KxdRelationshipDispatcher.getInstance().sendPRelationNumReq(targetUid);
    }

    @Override
    public void onAttentionNum(long targetUid, long followNum, long fansNum) {
        // Same order as the list handlers: the cache keeps only the current user's counts, while
        // listeners get every result.
        Transfer.getImpl(IAttentionCacheData.class).setAttentionNum(targetUid, followNum, fansNum);
        Transfer.getDispatcher(IAttentionCallback.INumCallback.class).onAttentionNum(targetUid, followNum, fansNum);
    }

    @Override
    public void onNewFansAttention(long fansUid) {
        // Persists the uid and raises red point 2 before listeners run.
        Transfer.getImpl(IAttentionCacheData.class).saveNewFansAttentions(fansUid);
        Transfer.getDispatcher(IAttentionCallback.INewFansCallback.class).onNewFansAttention(fansUid);
    }

    @Override
    public void checkFollowed(long targetUid) {
        SLog.info("AttentionImpl", "checkFollowed() called with: targetUid = [" + targetUid + "]");
        KxdRelationshipDispatcher.getInstance().sendPRelationCheckFollowReq(targetUid);
    }

    @Override
    public void onCheckFollowed(long targetUid, boolean isFollowed) {
        SLog.info("AttentionImpl", "onCheckFollowed() called with: targetUid = [" + targetUid + "], isFollowed = [" + isFollowed + "]");
        // Follow checks are not cached; the answer goes only to listeners.
        Transfer.getDispatcher(IAttentionCallback.IFollowsStatusCallback.class).onCheckFollowed(targetUid, isFollowed);
    }

    @Override
    public void getFansFeedOffLine() {
        SLog.info("AttentionImpl", "getFansFeedOffLine() called");
        KxdRelationshipDispatcher.getInstance().sendGetFansFeedOffLineReq();
    }

    @Override
    public void onFansFeedOffLine(long incrementTime) {
        SLog.info("AttentionImpl", "onFansFeedOffLine() called with: incrementTime = [" + incrementTime + "]");
        // The cache decides whether to start the offline list fetch, and does so only for the
        // first positive time after start or logout.
        Transfer.getImpl(IAttentionCacheData.class).saveFansFeedOffLineTime(incrementTime);
    }

    @Override
    public void getFansFeedListOffLine(int pageZise) {
        // The start time comes from the cache; it is 0 after logout until a positive time has been
        // stored.
        long incrementTime = Transfer.getImpl(IAttentionCacheData.class).getFansFeedOffLineTime();
        SLog.info("AttentionImpl", "getFansFeedListOffLine() called with: incrementTime = [" + incrementTime + "], pageZise = [" + pageZise + "]");
        KxdRelationshipDispatcher.getInstance().sendGetFansFeedListOffLineReq(incrementTime, pageZise);
    }

    @Override
    public void onFansFeedListOffLine(Map<Long, Long> uids) {
        SLog.info("AttentionImpl", "onFansFeedListOffLine() called with: uids = [" + uids.keySet() + "]");
        Transfer.getImpl(IAttentionCacheData.class).saveNewFansAttentionsOffLine(uids);
        // The key set passed on belongs to the received map, and the same keys were just merged
        // into the cache's new-fan set.
        fansOfflineData.updateValue(uids.keySet());
    }

    @Override
    public void callFans() {
        IPersonal personal = Transfer.getImpl(IPersonal.class);
        long myUid = Transfer.getImpl(ILogin.class).getMyUid();
        // Profile data arrives asynchronously through LiveData, so the request is built inside the
        // observer.
        final LiveData<UserInfo> userInfoData = personal.getUserInfo(myUid);
        userInfoData.observeForever(new Observer<UserInfo>() {

            @Override
            public void onChanged(@Nullable UserInfo userInfo) {
                // Removing the observer on its first change makes the request go out at most once
                // per callFans call; without it, observeForever would keep the observer attached.
                userInfoData.removeObserver(this);
                sendCallFans(userInfo);
            }

            void sendCallFans(@Nullable UserInfo userInfo) {
                String nickname = userInfo.nickname;

                // Nothing is sent when there is no current room.
                RoomInfo roomInfo = Transfer.getImpl(IXhRoomApi.class).getRoomInfo();
                if (roomInfo == null)
                    return;
                JSONObject sendInfo = new JSONObject();
                // A JSONException is only logged, and whatever was put before it is still sent.
                try {
                    sendInfo.put("type", 50);

                    JSONObject data = new JSONObject();
                    data.put("nickName", nickname);
                    data.put("roomName", roomInfo.getName());
                    // A missing portrait is sent as an empty string.
                    data.put("logo", userInfo.portrait == null ? "" : userInfo.portrait);
                    data.put("sid", roomInfo.getKey().getSid());
                    data.put("ssid", roomInfo.getKey().getSsid());
                    data.put("uid", userInfo.uid);
                    sendInfo.put("data", data);
                } catch (JSONException e) {
                    SLog.error("AttentionImpl", "build call Fans json error! ", e);
                }

                // The nickname and room name also make up the two plain-text lines passed along
                // with the JSON.
                KxdRelationshipDispatcher.getInstance().sendFansRecallReq(nickname, sendInfo.toString(), nickname + " 正在开播：" + roomInfo.getName(), nickname + "在开播");
            }
        });

    }

    @Override
    public void onCallFansResult(int errcode) {
        // Only a successful result is reported, and only while a room is present.
        if (errcode == 0) {
            RoomInfo roomInfo = Transfer.getImpl(IXhRoomApi.class).getRoomInfo();
            if (roomInfo == null)
                return;
            // The first report argument is 1 for a room whose template is XhRoomTemplate.DATE and
            // 2 for any other.
            RelationStatics.getInstance(AppContext.INSTANCE.getContext())
                    .getFaceToFaceReport().reportCallFans(XhRoomTemplate.DATE == roomInfo.getTemplate() ? 1 : 2,
                    Transfer.getImpl(ILogin.class).getMyUid(), Transfer.getImpl(IXhRoomApi.class).getReportSessionId());
        }
    }

    @Override
    public SafeLiveData<Set<Long>> getOnFansOffline() {
        return fansOfflineData;
    }
}
