/*
 * Keeps user profiles in observable holders, one per uid in an LRU cache plus a separate holder
 * for the logged-in user, and fills them from batched server requests. Single lookups add the uid
 * to a pending set that is flushed either immediately at 90 uids or by a main-thread task 200 ms
 * later, and every batch reply goes through one shared receiver that writes each profile into its
 * holder. List lookups build their answer from the cache first and request only the missing uids,
 * delivering one combined list once enough replies have arrived. The stored dating info is the
 * message sent when the user edits their own profile.
 */
package com.duowan.makefriends.personaldata.model;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;

import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;
import com.duowan.makefriends.common.provider.location.api.ILocation;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.data.UpdateUserInfoResp;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.SafeDispatchHandler;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.UnsignedInteger;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.personaldata.api.IUserInfoPool;
import com.duowan.makefriends.personaldata.dispather.FriendsTemplateServiceLannoVo;
import com.duowan.makefriends.personaldata.utils.UserInfoUtils;
import com.silencedut.hub_annotation.HubInject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.lannovo.ProtoReceiver;

@HubInject(api = IUserInfoPool.class)
public class UserInfoPool2 implements IUserInfoPool {
    /**
     * Set only through putMyDatingInfo; until then updateUserInfo answers with result -2 and sends
     * nothing.
     */
    private YyfriendsWwuserinfo.DatingInfo myDatingInfo;

    /**
     * A sorted set, so a uid requested several times before a flush is sent once; guarded by
     * synchronizing on the set itself.
     */
    private final Set<Long> pendingUids = new TreeSet<>();

    private SafeLiveData<UserInfo> myUserInfo = new SafeLiveData<>();

    private ILocation location = Transfer.getImpl(ILocation.class);

    /**
     * Holds up to 1000 uids; an evicted uid gets a fresh holder the next time it is requested.
     */
    private LruCache<Long, SafeLiveData<UserInfo>> userInfoCache = new LruCache<>(1000);

    /**
     * Every batch reply, from single lookups and from list lookups alike, ends here so the cache
     * and the own-profile holder stay current.
     */
    private final net.lannovo.ProtoReceiver<List<UserInfo>> batchReceiver =
            new net.lannovo.ProtoReceiver<List<UserInfo>>() {
                @Override
                public void onProto(List<UserInfo> receivedObject) {
                    handleBatch(receivedObject);
                }

                public void handleBatch(List<UserInfo> userInfos) {
                    for (UserInfo u : userInfos) {
                        putNewUserInfo(u);
                    }
                }
            };

    @Override
    public void onCreate() {

    }

    @Override
    public SafeLiveData<UserInfo> getMyUserInfo() {
        UserInfo cur = myUserInfo.getSafeValue();
        // A held value is reused only if it belongs to the uid logged in now; after an account
        // switch the old value is ignored and a fresh request is queued.
        if (cur != null && cur.uid == getMyUid()) {
            // Updates the held object in place with the current location, without notifying
            // observers.
            fillLocation(cur);
        } else {
            forceUserInfo(getMyUid());
        }
        return myUserInfo;
    }

    private void postMyUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // The reply object itself gets the location fields written into it before it is published.
        myUserInfo.setSafeValue(fillLocation(userInfo));
    }

    private Handler handler = new SafeDispatchHandler(Looper.getMainLooper());

    private Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            // The same runnable may have been posted once per queued uid; removing the remaining
            // copies makes one delay window produce one flush.
            handler.removeCallbacks(this);
            synchronized (pendingUids) {
                flushPendingRequests();
            }
        }
    };

    @Override
    public SafeLiveData<UserInfo> getUserInfo(long uid) {
        // The own uid is served from myUserInfo rather than the cache, so location data is filled
        // in.
        if (uid == getMyUid()) {
            return getMyUserInfo();
        }
        SafeLiveData<UserInfo> cachedUserInfo = userInfoCache.get(uid);
        // A holder that exists but is still empty means an earlier request has not answered, so
        // the uid is queued again.
        if (cachedUserInfo != null && cachedUserInfo.getSafeValue() != null) {
            return cachedUserInfo;
        }
        return forceUserInfo(uid);
    }

    private long getMyUid() {
        return Transfer.getImpl(ILogin.class).getMyUid();
    }

    @Override
    public SafeLiveData<UserInfo> forceUserInfo(long uid) {
        // Returns the existing holder when there is one, so observers of an earlier call also
        // receive the new reply.
        SafeLiveData<UserInfo> data = userInfoCache.get(uid);
        if (data == null) {
            data = new SafeLiveData<>();
            userInfoCache.put(uid, data);
        }
        queueUserInfoRequest(uid);
        return data;
    }

    // Requests are batched: sent at once when 90 uids are pending, otherwise after a short delay.
    private void queueUserInfoRequest(long uid) {
        synchronized (pendingUids) {
            pendingUids.add(uid);
            // For example the 90th distinct pending uid triggers an immediate flush on the calling
            // thread; with 89 it waits for the delayed task.
            if (FP.size(pendingUids) >= 90) {
                flushPendingRequests();
            } else {
                handler.postDelayed(flushTask, 200L);
            }
        }
    }

    /**
     * Callers must hold the pendingUids lock; the set is copied into the request before clearing
     * so the request keeps its uids.
     */
    private void flushPendingRequests() {
        if (FP.isEmpty(pendingUids)) {
            return;
        }
        FriendsTemplateServiceLannoVo.getInstance().requestBatchUserInfo(new ArrayList<>(pendingUids), batchReceiver);
        pendingUids.clear();
    }

    /**
     * Only used to log which uids a reply contained.
     */
    private List<Long> extractUids(List<UserInfo> userInfoList) {
        if (FP.isEmpty(userInfoList)) {
            return new ArrayList<>();
        }
        List<Long> uids = new ArrayList<>(userInfoList.size());
        for (UserInfo userInfo : userInfoList) {
            uids.add(userInfo.uid);
        }
        return uids;
    }

    @Override
    public void putMyDatingInfo(YyfriendsWwuserinfo.DatingInfo datingInfo) {
        SLog.info("UserInfoPool2", "putMyDatingInfo");
        myDatingInfo = datingInfo;
    }

    private void putNewUserInfo(UserInfo userInfo) {
        SLog.info("UserInfoPool2", "putNewUserInfo %d", userInfo.uid);
        Long uid = userInfo.uid;
        // Non-positive uids are dropped without touching any holder.
        if (uid <= 0) {
            return;
        }
        // A profile of the logged-in user goes to myUserInfo, not the cache.
        if (uid == getMyUid()) {
            postMyUserInfo(userInfo);
            return;
        }
        SafeLiveData<UserInfo> cachedUserInfo = userInfoCache.get(uid);
        if (cachedUserInfo == null) {
            cachedUserInfo = new SafeLiveData<>();
            userInfoCache.put(uid, cachedUserInfo);
        }
        cachedUserInfo.setSafeValue(userInfo);
    }

    private UserInfo fillLocation(UserInfo info) {

        // With location off the fields get a fixed placeholder city and zero coordinates, so older
        // location values are overwritten.
        if (location.isLocationOpen()) {
            info.lbsCity = location.getCity();
            info.lat = location.getLatitude();
            info.lang = location.getLongitude();
        } else {
            info.lbsCity = "火星";
            info.lat = 0;
            info.lang = 0;
        }
        return info;
    }

    @Override
    public SafeLiveData<UpdateUserInfoResp> updateUserInfo(UserInfo info, boolean autoFlag) {

        SLog.info("UserInfoPool2", "updateUserInfo");

        SafeLiveData<UpdateUserInfoResp> result = new SafeLiveData<>();

        if (myDatingInfo == null) {
            SLog.error("UserInfoPool2", "updateUserInfo error myDatingInfo null");
            result.setSafeValue(new UpdateUserInfoResp(-2, "未获取到用户信息",
                    myUserInfo.getSafeValue(), autoFlag));
            return result;
        }
        // The update is rejected with -1 unless the unsigned value of the stored dating info's
        // getEducation() equals info.uid.
        if (UnsignedInteger.toUnsignedLong(myDatingInfo.getEducation()) != info.uid) {
            SLog.error("UserInfoPool2", "updateUserInfo error uid != myUid()");
            result.setSafeValue(new UpdateUserInfoResp(-1, "当前用户不是本人",
                    myUserInfo.getSafeValue(), autoFlag));
            return result;
        }

        // Writes the edited fields into the stored dating info before sending, so the stored copy
        // changes even if the server rejects the update.
        UserInfoUtils.copyToDatingInfo(myDatingInfo, info);
        FriendsTemplateServiceLannoVo.getInstance().updateUserInfo(myDatingInfo, autoFlag, new ProtoReceiver() {
            @Override
            public void onProto(final Object info) {
                handleUpdateResponse((UpdateUserInfoResp) info);
            }

            public void handleUpdateResponse(UpdateUserInfoResp resp) {
                // On success the returned profile replaces myUserInfo and the reply is passed on
                // unchanged; on failure the reply carries a fixed message for codes 117 and 2, a
                // generic one otherwise, plus the unchanged current profile.
                if (resp.result == 0) {
                    SLog.info("UserInfoPool2", "updateUserInfo ok");
                    postMyUserInfo(resp.userInfo);
                    result.setSafeValue(resp);
                } else {
                    SLog.info("UserInfoPool2", "updateUserInfo error %d", resp.result);
                    if (resp.result == 117) {
                        result.setSafeValue(new UpdateUserInfoResp(resp.result, "内容中含有敏感词，请重新输入", myUserInfo.getSafeValue(), autoFlag));
                    } else if (resp.result == 2) {
                        result.setSafeValue(new UpdateUserInfoResp(resp.result, "系统维护升级中，个人资料将无法修改", myUserInfo.getSafeValue(), autoFlag));
                    } else {
                        result.setSafeValue(new UpdateUserInfoResp(resp.result, "资料更新错误", myUserInfo.getSafeValue(), autoFlag));
                    }
                }
            }
        });
        return result;
    }

    @Override
    public SafeLiveData<List<UserInfo>> getListUserInfo(List<Long> uidList, boolean force) {
        SLog.info("UserInfoPool2", "getListUserInfo size = %d , %s", FP.size(uidList), uidList);
        final SafeLiveData<List<UserInfo>> result = new SafeLiveData<>();
        if (FP.isEmpty(uidList)) {
            result.setSafeValue(new ArrayList<>());
            return result;
        }
        // Results are slotted by the caller's index, so the delivered list keeps the order of
        // uidList.
        final UserInfo[] infos = new UserInfo[uidList.size()];
        final Map<Long, Integer> idIndexMap = new HashMap<>();
        // After this, idIndexMap holds only uids without a cached value; a uid listed twice maps
        // to its last index, so earlier copies stay empty and are dropped.
        fillFromCache(uidList, infos, idIndexMap);
        if (!FP.isEmpty(idIndexMap)) {
            // Missing uids are requested in chunks of 90.
            int cnt = idIndexMap.size() / 90 + 1;
            SLog.info("UserInfoPool2", "getListUserInfo need req %d", cnt);
            // A shared mutable holder lets each chunk's callback subtract from one count.
            UnFillCount unFillCount = new UnFillCount(idIndexMap.size());
            List<Long> uids = new ArrayList<>(idIndexMap.keySet());
            for (int i = 0; i < cnt; i++) {
                int startIndex = i * 90;
                int endIndex = i == cnt - 1 ? uids.size() : (i + 1) * 90;
                if (startIndex >= endIndex) {
                    break;
                }
                List<Long> reqList = uids.subList(startIndex, endIndex);
                FriendsTemplateServiceLannoVo.getInstance().requestBatchUserInfo(reqList, new ProtoReceiver() {
                    @Override
                    public void onProto(final Object input) {
                        handleListResponse((List<UserInfo>) input);
                    }

                    public void handleListResponse(List<UserInfo> respInfos) {

                        SLog.info("UserInfoPool2", "getListUserInfo rsp %s", extractUids(respInfos));
                        // Also stores the replies in the cache and own-profile holder before
                        // building the list.
                        batchReceiver.onProto(respInfos);

                        for (UserInfo u : respInfos) {
                            Integer index = idIndexMap.get(u.uid);
                            if (index != null && index >= 0 && index < infos.length) {
                                infos[index] = u;
                            }
                        }

                        // Counts profiles received, not chunks answered; the list is published
                        // once replies cover all missing uids.
                        unFillCount.count -= respInfos.size();
                        if (unFillCount.count <= 0) {
                            SLog.info("UserInfoPool2", "getListUserInfo unFillCount.count <= 0");
                            ArrayList<UserInfo> infoList = new ArrayList<>();
                            // Slots still null, such as uids the server did not return, are left
                            // out of the delivered list.
                            for (UserInfo aUserInfo : infos) {
                                if (aUserInfo != null) {
                                    infoList.add(aUserInfo);
                                }
                            }
                            SLog.info("UserInfoPool2", "getListUserInfo infoList.size = %d", infoList.size());
                            result.setSafeValue(infoList);
                        }
                    }
                });
            }
        } else {
            SLog.info("UserInfoPool2", "getListUserInfo not need req");
            // Every slot was filled from cache, so the list is published at once with no request.
            result.setSafeValue(new ArrayList<>(Arrays.asList(infos)));
        }
        return result;
    }

    @Override
    public void onPersonalInfoUpdateBroadcast(UserInfo userInfo) {
        putNewUserInfo(userInfo);
    }

    private void fillFromCache(List<Long> uidList, UserInfo[] infos, Map<Long, Integer> idIndexMap) {
        for (int i = 0, N = uidList.size(); i < N; i++) {
            Long uid = uidList.get(i);
            // The own uid is looked up in myUserInfo, matching how getUserInfo serves it.
            SafeLiveData<UserInfo> cached = uid == getMyUid() ? myUserInfo : userInfoCache.get(uid);
            UserInfo userInfo = cached == null ? null : cached.getSafeValue();
            if (userInfo != null) {
                infos[i] = userInfo;
            } else {
                idIndexMap.put(uid, i);
            }
        }
    }

    /**
     * Exists because anonymous callbacks cannot reassign a captured local; the count is not
     * synchronized, so callbacks are expected on one thread.
     */
    private class UnFillCount {
        int count;

        UnFillCount(int count) {
            this.count = count;
        }
    }
}
