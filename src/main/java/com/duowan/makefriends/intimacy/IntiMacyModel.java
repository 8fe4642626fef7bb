/*
 * Keeps a per-peer cache of intimacy info between the logged-in user and other users, and reports
 * chat and game activity with those peers to the server through IntimateTransmit. The cache is
 * filled from batched info queries and kept current by push notifications; its single-entry
 * shortcut (mLastQueryUid and mLastCacheIntimacyInfo) must be updated wherever the map changes.
 * Saved IM messages drive a per-peer direction counter and send/receive timestamps, which trigger
 * chat reports and report-start requests. PK game events trigger the same start request for games.
 * A successful config response fills the level configs, and the emotion-rain keyword table is then
 * parsed from the level 4 entry.
 */
package com.duowan.makefriends.intimacy;

import android.os.SystemClock;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.view.View;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.intimacy.callback.IIntiMacyCallback;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.PKPlayerLogic;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.werewolf.commonconfig.WerewolfCommonConfig;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.IntimateTransmit;
import nativemap.java.Types;
import nativemap.java.callback.IntimateTransmitCallback;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.RelationModelCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton that implements every callback itself, so all responses and notifications arrive here
 * once the constructor registers it with NotificationCenter.
 */
public class IntiMacyModel implements RelationCallback.AddBlackCallback,
        IPKCallback.IPKMatchingNotifyCallback, IPKCallback.PKGameInfoArriveCallback,
        IPKCallback.PKPlayerUidUpdateCallback, MsgCallbacks.MsgSaveDbCallBack,
        RelationModelCallback.SendRemoveFriendReqCallback,
        IntimateTransmitCallback.SendGetConfigReqCallback,
        IntimateTransmitCallback.SendGetInfoReqCallback,
        IntimateTransmitCallback.SendGetUpgradePushReqCallback,
        IntimateTransmitCallback.SendDeleteUpgradePushReqCallback,
        IntimateTransmitCallback.SendLinkReportReqCallback, IntimateTransmitCallback.SendChatReportReqCallback,
        IntimateTransmitCallback.SendReportStartReqCallback,
        NativeMapModelCallback.BeingRemovedNotification, NativeMapModelCallback.IntimateChangeNotify,
        NativeMapModelCallback.IntimateLevelChangePushNotify, NativeMapModelCallback.LoginNotificationCallback,
        NativeMapModelCallback.QueryInitInfoNotificationCallback{

    private static final String TAG = IntiMacyModel.class.getSimpleName();

    /**
     * Created lazily by getInstance with no locking, so it relies on being first reached from a
     * single thread.
     */
    private static IntiMacyModel instance = null;
    /**
     * Intimacy info per peer uid, filled by info responses and change notifications and emptied
     * per peer by clearUserIntimacy.
     */
    private LongSparseArray<Types.SIntimateInfo> mMapIntiMacy = new LongSparseArray<>();
    private long mCurUid = 0;
    /**
     * Per-peer elapsedRealtime of the last send-time mark, compared against the last receive time
     * to detect a two-way exchange.
     */
    private LongSparseArray<Long> mLastSendCpuTick = new LongSparseArray<>();
    private LongSparseArray<Long> mLastRecvCpuTick = new LongSparseArray<>();
    /**
     * Last received message id per peer, so a repeated save of the same message does not refresh
     * the receive time.
     */
    private LongSparseArray<Long> mLastRecvMsgId = new LongSparseArray<>();
    /**
     * Per-peer time of the last chat start request, used for the SEND_REPORT_START_REQ_COLD_MS
     * throttle.
     */
    private LongSparseArray<Long> mLastSendReportStartReq = new LongSparseArray<>();
    /**
     * Per-peer uptimeMillis of the last reported PK game, used to decide whether a new game
     * follows closely enough to count.
     */
    private LongSparseArray<Long> mLastPlayGameCupTick = new LongSparseArray<>();
    private static final int SEND_REPORT_START_REQ_COLD_MS = 3000;

    /**
     * Uids collected for the next batched info query; the list and its runnable are created
     * together on first use and reused afterwards.
     */
    private List<Long> mQueryIntimacyUids;
    private Runnable mRunnableQueryIntimacy;

    /**
     * Mutable int box so a counter stored in mChatPeers can be changed in place without putting
     * the entry back.
     */
    private static class IntReference {
        public int count;

        public IntReference(int c) {
            count = c;
        }
    }

    /**
     * PK id already handled by onGameReportStart, so repeated game notifications for one PK are
     * counted once.
     */
    private long mLastReportPkId = 0;
    /**
     * Signed per-peer counter: incremented on each message sent by me and decremented on each
     * received one, so its sign shows who spoke last.
     */
    private LongSparseArray<IntReference> mChatPeers = new LongSparseArray<>();
    private MsgModel mMsgModel;
    private List<Types.SIntimateLevelConfig> mIntimateLevelConfigs;

    /**
     * One-entry cache in front of mMapIntiMacy for the uid read most recently; putIntiMacyInfo and
     * clearUserIntimacy keep it in step with the map.
     */
    private Types.SIntimateInfo mLastCacheIntimacyInfo;
    private long mLastQueryUid = 0;

    /**
     * Peer of the pending upgrade push request; only one is tracked, so a second request before
     * the response replaces it.
     */
    private long mToUid = 0;

    private IntiMacyModel() {
        NotificationCenter.INSTANCE.addObserver(this);
        mMsgModel = MakeFriendsApplication.instance().getModel(MsgModel.class);
    }

    public static IntiMacyModel getInstance() {
        if (instance == null) {
            instance = new IntiMacyModel();
        }
        return instance;
    }

    /**
     * Returns the cached info for a peer (uid 10 is excluded and gives null) and queues a batched
     * server query when nothing is cached or needReq is true. The query is asynchronous, so a
     * first call returns null and the result later arrives through sendGetInfoReq and its observer
     * callback. The one-entry cache is updated to this uid even when the result is null.
     */
    public Types.SIntimateInfo getIntiMacy(long to, boolean needReq) {
        Types.SIntimateInfo intimateInfo = null;
        if (to != 10) {
            if (to == mLastQueryUid) {
                intimateInfo = mLastCacheIntimacyInfo;
            }
            if (intimateInfo == null) {
                intimateInfo = mMapIntiMacy.get(to);
            }
            if (intimateInfo == null || needReq) {
                sendGetInfoReqDelay(to);
            }
            mLastQueryUid = to;
            mLastCacheIntimacyInfo = intimateInfo;
        }
        return intimateInfo;
    }

    /**
     * Writes to the map and, when the uid is the last queried one, to the one-entry cache as well,
     * so both paths return the same object.
     */
    private void putIntiMacyInfo(long uid, Types.SIntimateInfo intimacy) {
        mMapIntiMacy.put(uid, intimacy);
        if (uid == mLastQueryUid) {
            mLastCacheIntimacyInfo = intimacy;
        }
    }

    /**
     * Same lookup as getIntiMacy without any server query; it still moves the one-entry cache to
     * this uid.
     */
    public Types.SIntimateInfo getIntiMacyCache(long to) {
        Types.SIntimateInfo intimateInfo = null;
        if (to != 10) {
            if (to == mLastQueryUid) {
                intimateInfo = mLastCacheIntimacyInfo;
            }
            if (intimateInfo == null) {
                intimateInfo = mMapIntiMacy.get(to);
            }
            mLastQueryUid = to;
            mLastCacheIntimacyInfo = intimateInfo;
        }
        return intimateInfo;
    }

    /**
     * Passes a synthetic friend message to RelationModel only when the peer is not already a
     * friend, so a duplicate becomeFriend flag adds nothing.
     */
    private void onAutoBecomeFriend(long uid) {
        RelationModel model = MakeFriendsApplication.instance().getModel(RelationModel.class);
        if (!model.isFriend(uid)) {
            Types.SFriendMessage fmsg = new Types.SFriendMessage();
            fmsg.uid = uid;
            model.onFriendVerifyNotification(fmsg);
        }
    }

    /**
     * Updates the cached object in place; if the peer is not cached, the push is ignored,
     * including its becomeFriend flag and the observer notification.
     */
    @Override
    public void onIntimateLevelChangePushNotify(Types.SIntimateLevelChangePushNotify notify) {
        LogFacade.info(TAG, "onIntimateLevelChangePushNotify " + JsonHelper.toJson(notify));
        Types.SIntimateInfo intimateInfo = getIntiMacyCache(notify.toUid);
        if (intimateInfo != null) {
            intimateInfo.currentLevel = notify.curLevel;
            intimateInfo.currentValue = notify.curValue;
            intimateInfo.currentLevelValue = notify.curLevelValue;
            intimateInfo.nextLevel = notify.nextLevel;
            intimateInfo.nextLevelValue = notify.nextLevelValue;

            if (notify.becomeFriend) {
                onAutoBecomeFriend(notify.toUid);
            }
            NotificationCenter.INSTANCE.getObserver(IIntiMacyCallback.intimateLevelChangePushNotify.class).
                    onIntimateLevelChangePushNotify(notify);
        }

    }

    /**
     * Resets all per-peer state only when the logged-in uid changes; logging in again as the same
     * user keeps the cache, and the level configs and emotion table are kept in both cases.
     */
    @Override
    public void onLoginSucceccedNotification() {
        if (mCurUid != SdkWrapper.instance().getMyUid()) {
            mCurUid = SdkWrapper.instance().getMyUid();
            mMapIntiMacy.clear();
            mLastSendCpuTick.clear();
            mLastRecvCpuTick.clear();
            mLastRecvMsgId.clear();
            mLastSendReportStartReq.clear();
            mLastPlayGameCupTick.clear();
            mChatPeers.clear();
            mLastCacheIntimacyInfo = null;
            mLastQueryUid = 0;
            mLastReportPkId = 0;
        }
    }

    /**
     * Removes every per-peer record for one uid and drops the one-entry cache if it points at that
     * uid, so later reads fall back to a fresh query.
     */
    public void clearUserIntimacy(long uid) {
        mMapIntiMacy.delete(uid);
        mLastSendCpuTick.delete(uid);
        mLastRecvCpuTick.delete(uid);
        mLastSendReportStartReq.delete(uid);
        mLastRecvMsgId.delete(uid);
        mChatPeers.delete(uid);
        mLastPlayGameCupTick.delete(uid);
        if (uid == mLastQueryUid) {
            mLastCacheIntimacyInfo = null;
        }
    }

    @Override
    public void onLoginFailedNotification(Types.LoginResultData loginResultData) {

    }

    /**
     * Requests level configs after init only while none are loaded, so later init notifications do
     * not fetch them again.
     */
    @Override
    public void onQueryInitInfoNotification() {
        if (StringUtils2.isNullOrEmpty(mIntimateLevelConfigs)) {
           IntimateTransmit.sendGetConfigReq(this);
        }
    }

    public void sendGetConfigReq() {
        if (StringUtils2.isNullOrEmpty(mIntimateLevelConfigs)) {
            IntimateTransmit.sendGetConfigReq(this);
        }
    }

    /**
     * On success stores the config list and then builds the emotion-rain table, which depends on
     * the level 4 config being present.
     */
    @Override
    public void sendGetConfigReq(Types.TRoomResultType result, Types.SIntimateGetConfigRes getConfigRes) {
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            mIntimateLevelConfigs = getConfigRes.configList;
            getEmotionRainInfoList();
        }
    }

    private void sendGetInfosReq(List<Long> uids) {
        IntimateTransmit.sendGetInfoReq(uids, this);
    }

    /**
     * Batches info queries: the first uid added to an empty list posts the runnable to the UI
     * thread, and uids added before it runs join the same request. The runnable sends the list and
     * then clears it, so the next uid posts again. Duplicate uids are not filtered.
     */
    private void sendGetInfoReqDelay(long uid) {
        if (mQueryIntimacyUids == null) {
            mQueryIntimacyUids = new ArrayList<>();
            mRunnableQueryIntimacy = new Runnable() {
                @Override
                public void run() {
                    sendGetInfosReq(mQueryIntimacyUids);
                    mQueryIntimacyUids.clear();
                }
            };
        }
        boolean runBefore = !(mQueryIntimacyUids.isEmpty());
        mQueryIntimacyUids.add(uid);

        if (!runBefore) {
            TaskScheduler.runOnUIThread(mRunnableQueryIntimacy, 0L);
        }
    }

    /**
     * Stores each returned info under its toUid, then notifies observers with the whole batch; a
     * failed result changes nothing and notifies no one.
     */
    @Override
    public void sendGetInfoReq(Types.TRoomResultType result, Types.SIntimateGetInfoRes getInfoRes) {
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            for (int i = 0; i < getInfoRes.infos.size(); ++i) {
                putIntiMacyInfo(getInfoRes.infos.get(i).toUid, getInfoRes.infos.get(i));
            }
            NotificationCenter.INSTANCE.getObserver(IIntiMacyCallback.sendGetInfoReqCallBack.class).
                    onSendGetInfoReq(getInfoRes.infos);
        }
    }

    /**
     * Sets the background for levels 0 to 7; any other level leaves the view's background
     * unchanged.
     */
    public static void setIntimacyLevelIcon(int level, View intimacyLevelIcon) {
        if (level == 0) {
            intimacyLevelIcon.setBackgroundResource(R.drawable.ww_intimacy_level0);
        } else if (level == 1) {
            intimacyLevelIcon.setBackgroundResource(R.drawable.ww_intimacy_level1);
        } else if (level == 2) {
            intimacyLevelIcon.setBackgroundResource(R.drawable.ww_intimacy_level2);
        } else if (level == 3) {
            intimacyLevelIcon.setBackgroundResource(R.drawable.ww_intimacy_level3);
        } else if (level == 4) {
            intimacyLevelIcon.setBackgroundResource(R.drawable.ww_intimacy_level4);
        } else if (level == 5) {
            intimacyLevelIcon.setBackgroundResource(R.drawable.ww_intimacy_level5);
        } else if (level == 6) {
            intimacyLevelIcon.setBackgroundResource(R.drawable.ww_intimacy_level6);
        } else if (level == 7) {
            intimacyLevelIcon.setBackgroundResource(R.drawable.ww_intimacy_level7);
        }
    }

    /**
     * Maps levels 0 to 7 to their drawables; any other level, for example -1 or 8, falls back to
     * the level 1 drawable.
     */
    public static int getIntimacyLevelIconResId(int level) {
        int resId = R.drawable.ww_intimacy_level1;
        if (level == 0) {
            resId = R.drawable.ww_intimacy_level0;
        } else if (level == 2) {
            resId = R.drawable.ww_intimacy_level2;
        } else if (level == 3) {
            resId = R.drawable.ww_intimacy_level3;
        } else if (level == 4) {
            resId = R.drawable.ww_intimacy_level4;
        } else if (level == 5) {
            resId = R.drawable.ww_intimacy_level5;
        } else if (level == 6) {
            resId = R.drawable.ww_intimacy_level6;
        } else if (level == 7) {
            resId = R.drawable.ww_intimacy_level7;
        }
        return resId;
    }

    public void sendGetUpgradePushReq(long toUid) {
        if (toUid != 10 ) {
            mToUid = toUid;
            IntimateTransmit.sendGetUpgradePushReq(toUid, this);
        }
    }

    /**
     * The friend step runs only on success with a pending peer, and mToUid is reset only then;
     * observers are notified whatever the result.
     */
    @Override
    public void sendGetUpgradePushReq(Types.TRoomResultType result, Types.SIntimateGetUpgradePushRes getUpgradePushRes) {
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            if (getUpgradePushRes.becomeFriend && mToUid != 0) {
                onAutoBecomeFriend(mToUid);
                mToUid = 0;
            }
        }
        NotificationCenter.INSTANCE.getObserver(IIntiMacyCallback.sendGetUpgradePushReqCallBack.class)
                .onSendGetUpgradePushReq(result, getUpgradePushRes);
    }

    public void sendDeleteUpgradePushReq(long toUid) {
        if (toUid != 10) {
            IntimateTransmit.sendDeleteUpgradePushReq(toUid, this);
        }
    }

    @Override
    public void sendDeleteUpgradePushReq(Types.TRoomResultType result) {

    }

    /**
     * Records the send time and, if a receive from the same peer happened within the configured
     * chat window (chatMinutes, default 1), requests a chat start. Example with the default: a
     * receive at 100000 ms and a send at 130000 ms differ by 30000, which is within 60000, so a
     * request is sent.
     */
    private void markSendTime(long uid) {
        WerewolfCommonConfig.WerewolfCommonConfigData configData = WerewolfCommonConfig.getInstance().getConfig();
        int reportTime = configData != null ? configData.chatMinutes : 1;
        long cputick = SystemClock.elapsedRealtime();
        mLastSendCpuTick.put(uid, cputick);
        Long tick = mLastRecvCpuTick.get(uid);
        if (tick != null) {
            // The strict positive check means equal timestamps do not count as an exchange.
            if (((cputick - tick) > 0)
                    && ((cputick - tick) <= (reportTime * 60 * 1000))) {
                sendReportStartReq(uid, true);
            }
        }
    }

    /**
     * Mirror of markSendTime for received messages, skipped when msgId equals the last recorded
     * one for that peer, so a repeated save does not refresh the time or trigger another request.
     */
    private void markRecvTime(long uid, long msgId) {
        Long lastMsgId = mLastRecvMsgId.get(uid);
        if (lastMsgId == null || lastMsgId != msgId) {
            WerewolfCommonConfig.WerewolfCommonConfigData configData = WerewolfCommonConfig.getInstance().getConfig();
            int reportTime = configData != null ? configData.chatMinutes : 1;
            long cputick = SystemClock.elapsedRealtime();
            mLastRecvCpuTick.put(uid, cputick);
            mLastRecvMsgId.put(uid, msgId);
            Long tick = mLastSendCpuTick.get(uid);
            if (tick != null) {
                if (((cputick - tick) > 0)
                        && ((cputick - tick) <= (reportTime * 60 * 1000))) {
                    sendReportStartReq(uid, true);
                }
            }
        }
    }

    /**
     * Reporting requires that neither side has blacklisted the other, that the intimacy either is
     * unknown or has started, and that my uid is lower than the peer's. The uid rule means only
     * one side of each pair reports; for uids 5 and 9, only user 5 does.
     */
    public boolean isNeedReport(long uid) {
        boolean needReport = false;
        if (!mMsgModel.isInBlack(uid) && !mMsgModel.isInHisBlack(uid)) {
            Types.SIntimateInfo info = getIntiMacyCache(uid);
            if ((info == null || info.intimateStarted) && (SdkWrapper.instance().getMyUid() < uid)) {
                needReport = true;
            }
        }
        return needReport;
    }

    /**
     * Only message types 13, 14, 0 and 20 take part. For each, the chat-peer counter is updated,
     * and send and receive times are marked at most once each per call, using the first sent and
     * first received message in the list.
     */
    @Override
    public void onSaveImMessages(List<ImMessage> messages) {
        if (messages != null) {
            int sendTimeRecord = 0;
            int recvTimeRecord = 0;
            for (int i = 0; i < messages.size(); ++i) {
                ImMessage msg = messages.get(i);
                int msgType = msg.getMsgType();
                if (msgType == 13
                        || msgType == 14
                        || msgType == 0
                        || msgType == 20) {
                    // A blacklisted peer ends the whole call with return, so later messages in the
                    // same list are not processed.
                    if(mMsgModel.isInBlack(msg.getUid()) || mMsgModel.isInHisBlack(msg.getUid())) {
                        return;
                    }
                    if (msg.isSendByMe()) {
                        if (isNeedReport(msg.getUid())) {
                            // A sent message reports chat when the counter is negative, meaning
                            // the peer spoke last. Example: send gives 1, reply reports and gives
                            // 0, second reply gives -1 without a report, next send reports and
                            // gives 0. A new peer starts at 0 and does not report on its first
                            // message.
                            IntReference ref = mChatPeers.get(msg.getUid());
                            if (ref == null) {
                                ref = new IntReference(0);
                                mChatPeers.put(msg.getUid(), ref);
                            } else if (ref.count < 0) {
                                getInstance().sendChatReportReq(msg.getUid());
                            }
                            ref.count++;
                            LogFacade.debug(TAG, "uid=" + msg.getUid() + " chatPeer=" + ref.count);
                        }
                        if (sendTimeRecord == 0) {
                            markSendTime(msg.getUid());
                            sendTimeRecord = 1;
                        }
                    } else {
                        if (isNeedReport(msg.getUid())) {
                            IntReference ref = mChatPeers.get(msg.getUid());
                            if (ref == null) {
                                ref = new IntReference(0);
                                mChatPeers.put(msg.getUid(), ref);
                            } else if (ref.count > 0) {
                                getInstance().sendChatReportReq(msg.getUid());
                            }
                            ref.count--;
                            LogFacade.debug(TAG, "uid=" + msg.getUid() + " chatPeer=" + ref.count);
                        }
                        if (recvTimeRecord == 0) {
                            markRecvTime(msg.getUid(), msg.getMsgId());
                            recvTimeRecord = 1;
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear search returning the first config whose level matches, or null while configs are not
     * loaded.
     */
    public Types.SIntimateLevelConfig getIntimacyConfig(int level) {
        if (mIntimateLevelConfigs != null) {
            for (Types.SIntimateLevelConfig config : mIntimateLevelConfigs) {
                if (config.level == level) {
                    return config;
                }
            }
        }
        return null;
    }

    /**
     * Converts the duration to whole minutes by truncation, so 150000 ms is sent as 2 and anything
     * under 60000 ms as 0.
     */
    public void sendLinkReportReq(long uid, long time) {
        if (isNeedReport(uid)) {
            LogFacade.info(TAG, "sendLinkReportReq uid %d, time %d", uid, time);
            IntimateTransmit.sendLinkReportReq(uid, (int)(time / (1000 * 60)), this);
        }
    }

    @Override
    public void sendLinkReportReq(Types.TRoomResultType result) {
        LogFacade.info(TAG, "sendLinkReportReq result = ", result);
    }

    private void sendChatReportReq(long uid) {
        LogFacade.info(TAG, "sendChatReportReq " + uid);
        IntimateTransmit.sendChatReportReq(uid, this);
    }

    @Override
    public void sendChatReportReq(Types.TRoomResultType result) {

    }

    /**
     * Asks the server to start intimacy only when it is unknown or not yet started. Chat requests
     * are throttled to one per peer per 3000 ms; game requests are not throttled.
     */
    private void sendReportStartReq(long uid, boolean chat) {
        Types.SIntimateInfo info = getIntiMacyCache(uid);
        if (info == null || !info.intimateStarted) {
            if (chat) {
                Long lastStart = mLastSendReportStartReq.get(uid);
                long now = SystemClock.elapsedRealtime();
                if (lastStart != null && (now - lastStart < SEND_REPORT_START_REQ_COLD_MS)) {
                    return;
                }
                mLastSendReportStartReq.put(uid, now);
            }
            LogFacade.info(TAG, "sendReportStartReq " + uid + (chat ? " chat" : " game"));
            IntimateTransmit.sendReportStartReq(uid, chat ?
                    Types.EReportStartType.EReportStartType_Chat : Types.EReportStartType.EReportStartType_Game, this);
        }
    }

    /**
     * Copies the server state into the cached object only if the peer is cached; observers are
     * notified whatever the result.
     */
    @Override
    public void sendReportStartReq(Types.TRoomResultType result, Types.SIntimateReportStartRes res) {
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            Types.SIntimateInfo info = getIntiMacyCache(res.info.toUid);
            if (info != null) {
                info.intimateStarted = res.info.intimateStarted;
                info.nextLevelValue = res.info.nextLevelValue;
                info.nextLevel = res.info.nextLevel;
                info.currentLevelValue = res.info.currentLevelValue;
                info.currentLevel = res.info.currentLevel;
                info.currentValue = res.info.currentValue;
            }
        }
        NotificationCenter.INSTANCE.getObserver(IIntiMacyCallback.SendReportStartReqCallback.class).
                sendReportStartReq(result, res);
    }

    @Override
    public void onPKGameInfoArrive() {
        onGameReportStart(PKPlayerLogic.getInstance().getIntimacyUid(), PKModel.instance.getPKId());
    }

    /**
     * Ignores invalid uids (0 and -1), a zero PK id, blacklisted peers and a PK id already
     * handled. A game counts only if the previous game with the same peer started within
     * gameMinutes, default 10, which is 600000 ms. The current time is stored afterwards either
     * way, so the first game with a peer only starts the clock.
     */
    private void onGameReportStart(long uid, long pkId) {
        LogFacade.info(TAG, "onGameReportStart targetUid=" + uid
                + " pkid=" + pkId
                + " lastpkid=" + mLastReportPkId);
        if (uid != 0 && uid != -1 && pkId != 0 && !mMsgModel.isInBlack(uid) && !mMsgModel.isInHisBlack(uid)) {
            if (mLastReportPkId != pkId) {
                mLastReportPkId = pkId;
                Long lastCupPlay = mLastPlayGameCupTick.get(uid);
                if (lastCupPlay != null) {
                    WerewolfCommonConfig.WerewolfCommonConfigData configData = WerewolfCommonConfig.getInstance().getConfig();
                    int reportTime = configData != null ? configData.gameMinutes : 10;
                    if (((SystemClock.uptimeMillis() - lastCupPlay) <= (reportTime * 60 * 1000))) {
                        sendReportStartReq(uid, false);
                    }
                }
                mLastPlayGameCupTick.put(uid, SystemClock.uptimeMillis());
            }
        }
    }

    /**
     * Re-runs the game check when player uids change during a game; the mLastReportPkId guard
     * keeps the same PK from counting twice.
     */
    @Override
    public void onPlayerUidUpdate(long uid) {
        long intimacyUid = PKPlayerLogic.getInstance().getIntimacyUid();
        LogFacade.info(this, "[onPlayerUidUpdate] uid: %d, intimacyUid: %d", uid, intimacyUid);
        if(PKModel.instance.isInGame()) {
            onGameReportStart(intimacyUid, PKModel.instance.getPKId());
        }
    }

    private List<EmotionRainInfo> emotionRainInfoList;
    /**
     * Built at most once: after a list is stored, later calls return at once, even if configs are
     * fetched again. Entries come from the "list" array in the level 4 config data, and each gets
     * type index+1, so the first entry is type 1. A parse error is logged and leaves the list
     * null.
     */
    public void getEmotionRainInfoList() {

        if (emotionRainInfoList != null) {
            return;
        }

        Types.SIntimateLevelConfig levelConfig = getIntimacyConfig(4);
        if (levelConfig != null && !StringUtils.isNullOrEmpty(levelConfig.data)) {
            try
            {
                JSONObject json = new JSONObject(levelConfig.data);
                JSONArray listJson = json.optJSONArray("list");

                List<EmotionRainInfo> list = new ArrayList<EmotionRainInfo>();
                for (int i = 0; i < listJson.length(); i++) {
                    JSONObject infoJson = listJson.optJSONObject(i);
                    EmotionRainInfo info = new EmotionRainInfo();
                    if (json != null) {
                        info.setType(i + 1);
                        info.setKey(infoJson.optString("key", ""));
                        info.setIcon(infoJson.optString("icon", ""));
                        list.add(info);
                    }
                }
                emotionRainInfoList = list;
            } catch (Exception e) {
                LogFacade.error(this, "error = " + e);
            }
        }
    }
    /**
     * Flattens all entries' keywords into one new list, or returns null when the table is null or
     * empty.
     */
    public List<String> getEmotionAllKeyWord() {
        if (StringUtils2.isNullOrEmpty(emotionRainInfoList)) {
            return null;
        } else {
            List<String> allKeyWord = new ArrayList<String>();
            for (int i = 0; i < emotionRainInfoList.size(); i++) {
                allKeyWord.addAll(emotionRainInfoList.get(i).getKeyword());
            }
            return allKeyWord;
        }
    }

    /**
     * Lowercases the word and, for each entry, takes the first of its keywords found in the word,
     * using the keyword's last position. The entry whose match lies furthest to the right wins,
     * and ties go to the earlier entry. Example: in "ab xy", keyword "ab" sits at 0 and "xy" at 3,
     * so the "xy" entry is returned. Keywords themselves are not lowercased.
     */
    public EmotionRainInfo getEmotionRainInfoByWord(String word) {
        EmotionRainInfo findInfo = null;
        if (emotionRainInfoList != null && !TextUtils.isEmpty(word)) {
            int index = -1;
            int lastFindKeyPos = -1;
            word = word.toLowerCase();
            for (int i = 0; i < emotionRainInfoList.size(); i++) {
                EmotionRainInfo info = emotionRainInfoList.get(i);
                for (int j = 0; j < info.keyword.size(); j++) {
                    int keyPos = word.lastIndexOf(info.keyword.get(j));
                    if (keyPos > lastFindKeyPos) {
                        lastFindKeyPos = keyPos;
                        index = i;
                    }
                    if (keyPos != -1) {
                        break;
                    }
                }
            }
            if (index > -1) {
                findInfo = emotionRainInfoList.get(index);
            }
        }
        return findInfo;
    }

    /**
     * Being removed by a peer clears that peer's intimacy state and tells observers to refresh
     * that uid; uid 0 is ignored.
     */
    @Override
    public void onBeingRemovedNotification(long uid) {
        if (uid != 0) {
            clearUserIntimacy(uid);
            NotificationCenter.INSTANCE.getObserver(IIntiMacyCallback.updateIntimacyInfoCallBack.class)
                    .onUpdateIntimacyInfo(uid);
        }
    }

    /**
     * Only a successful removal with a real uid clears state, matching onBeingRemovedNotification.
     */
    @Override
    public void sendRemoveFriendReq(Types.TRelationResponseCode code, long uid) {
        if (code == Types.TRelationResponseCode.kRelationRespOk && uid != 0) {
            clearUserIntimacy(uid);
            NotificationCenter.INSTANCE.getObserver(IIntiMacyCallback.updateIntimacyInfoCallBack.class)
                    .onUpdateIntimacyInfo(uid);
        }
    }

    /**
     * One emotion-rain entry: a type index, the raw key string, an icon, and the keywords split
     * from the key.
     */
    public static class EmotionRainInfo {
        private int type;
        private String key;
        private String icon;
        private List<String> keyword = new ArrayList<String>();

        public int getType() {
            return this.type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getKey() {
            return this.key;
        }

        /**
         * Splits the key on "/" and appends the parts, so "a/b" adds "a" and "b". Calling it again
         * adds to the existing keywords instead of replacing them.
         */
        public void setKey(String key) {
            this.key = key;
            String[] keyArray = key.split("/");
            for (int i = 0; i < keyArray.length; i++) {
                keyword.add(keyArray[i]);
            }
        }

        public String getIcon() {
            return this.icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public List<String> getKeyword() {
            return this.keyword;
        }
    }

    /**
     * Unlike the level push, a change notify creates and caches a new info object for an unknown
     * peer, so the cache is filled even without a prior query.
     */
    @Override
    public void onIntimateChangeNotify(Types.SIntimateChangeNotify notify) {
        LogFacade.info(TAG, "onIntimateChangeNotify " + JsonHelper.toJson(notify));
        Types.SIntimateInfo info = getIntiMacyCache(notify.toUid);
        if (info == null) {
            info = new Types.SIntimateInfo();
            putIntiMacyInfo(notify.toUid, info);
        }
        info.toUid = notify.toUid;
        info.currentLevel = notify.curLevel;
        info.currentLevelValue = notify.curLevelValue;
        info.currentValue = notify.curValue;
        info.nextLevel = notify.nextLevel;
        info.nextLevelValue = notify.nextLevelValue;
        NotificationCenter.INSTANCE.getObserver(IIntiMacyCallback.IntimateChangeNotify.class)
                .onIntimateChangeNotify(notify);
    }

    /**
     * Blacklisting a peer clears its intimacy state and asks observers to refresh that uid.
     */
    @Override
    public void onAddBlack(long uid) {
        clearUserIntimacy(uid);
        NotificationCenter.INSTANCE.getObserver(IIntiMacyCallback.updateIntimacyInfoCallBack.class)
                .onUpdateIntimacyInfo(uid);
    }

    @Override
    public void onAddBlackFail(long uid) {

    }

    @Override
    public void onPKMatchingNotify(long matchId, String teamId, String extendId) {
        if (mMsgModel.isInHisBlack(matchId)) {
            return;
        }
    }

    @Override
    public void onPKMatchingFail(String teamId, String extendId) {

    }

    @Override
    public void onPKGameComfirm(long uid) {

    }

    @Override
    public void onPKGameComfimNotify() {

    }

    @Override
    public void onPKMatchingRetry(String teamId) {

    }
}
