/*
 * Runs one top-rush game session. A successful enter reply creates a TopRushInfo, and the code
 * then either opens the session's H5 page or joins the voice channel from the reply. Once the
 * channel is joined, it opens the game URL and starts heartbeat reporting. Server notifications
 * update that shared TopRushInfo only when their currentId matches the session's. Win or result
 * notifications, together with the page's own result, decide when to leave the channel. A deadline
 * timer, a lost channel or a lost network go down the exception path, and most getters return a
 * default when no session exists.
 */
package com.duowan.makefriends.toprush;

import android.os.SystemClock;
import android.text.TextUtils;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.NetworkChangeCallbacks;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.TopRushStatisticHelper;
import com.duowan.mobile.Constant;
import com.silencedut.hub_annotation.HubInject;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.TopRushTransmit;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.TopRushTransmitCallback;

/**
 * Registered through HubInject as ITopRushGameLogic. It receives native notifications through the
 * NotificationCenter registration in onCreate, and transmit replies because it passes itself as
 * the callback of each request.
 */
@HubInject(api = {ITopRushGameLogic.class})
public class TopRushGameLogicImpl implements
        NetworkChangeCallbacks,
        ITopRushGameLogic,
        NativeMapModelCallback.JoinChannelFailedNotificationCallback,
        NativeMapModelCallback.JoinChannelSuccessNotificationCallback,
        NativeMapModelCallback.KWWTopRushResultNotification,
        NativeMapModelCallback.KWWTopRushResultWinnerNotification,
        NativeMapModelCallback.KWWTopRushReviveCardNotification,
        NativeMapModelCallback.KWWTopRushUserCountNotification,
        NativeMapModelCallback.QuitChannelNotificationCallback,
        TopRushTransmitCallback.SendPTopRushEnterReqCallback,
        TopRushTransmitCallback.SendPTopRushExitReqCallback,
        TopRushTransmitCallback.SendPTopRushGetUrlReqCallback,
        TopRushTransmitCallback.SendPTopRushUseReviveCardReqCallback {

    private static final String TAG = "TopRushGameLogicImpl";

    // Null between sessions: created only by a successful enter reply and set back to null by
    // clear().
    private TopRushInfo topRushInfo;

    // Posted by startGameTtl after deadlineTtl seconds and cancelled by stopGameTtl. If it fires,
    // it reports an exception and leaves the channel, but does not clear the session itself.
    private Runnable gameTtlRunnable = new Runnable() {
        @Override
        public void run() {
            LogFacade.error(TAG, "[gameTtlRunnable]");
            CoreContext.getService(ITopRushBusinessLogic.class).onTopRushException(CommonUtils.getString(R.string.ww_top_rush_game_ttl_exception));
            quitTopRushChannelAndServer();
        }
    };

    @Override
    public void onCreate() {
        // Without this registration none of the notification callbacks implemented above are
        // delivered.
        NotificationCenter.INSTANCE.addObserver(this);
        // The returned service is discarded; the call only looks the business service up at
        // creation time.
        CoreContext.getService(ITopRushBusinessLogic.class);
    }

    // Only drops state. It neither stops the deadline timer nor leaves the channel;
    // quitTopRushLogic does both before calling this.
    private void clear() {
        CoreContext.getService(ITopRushBusinessLogic.class).clear();
        topRushInfo = null;
    }

    @Override
    public void joinTopRush() {
        // Clearing before the request keeps a previous session's data from mixing with the new
        // enter reply.
        clear();
        sendPTopRushEnterReq();
        // The game id and template type are set right after sending the request, without waiting
        // for its reply.
        PKModel.instance.setTopRushGameId();
        WerewolfModel.instance.setGameTemplateType(6);
    }

    // Chooses between the H5 page and the channel. If an H5 URL exists and the current screen is
    // neither a WebActivity already showing it nor TopRushActivity, it opens the page and stops.
    // Otherwise it joins the channel.
    private void onTopRushEnterInfo() {
        if (topRushInfo == null) {
            return;
        }
        // 处理h5
        boolean isWeb = false;
        VLActivity vlActivity = MakeFriendsApplication.instance().getCurrentActivity();
        if (vlActivity instanceof WebActivity) {
            String curUrl = ((WebActivity) vlActivity).getCurUrl();
            if (!TextUtils.isEmpty(curUrl)) {
                // The query is cut so that a page opened with extra parameters still matches; for
                // example "a/b?x=1" becomes "a/b" and equals an h5Url of "a/b".
                int queryIndex = curUrl.indexOf("?");
                if (queryIndex >= 0) {
                    curUrl = curUrl.substring(0, queryIndex);
                }
            }
            isWeb = TextUtils.equals(curUrl, topRushInfo.getH5Url());
            LogFacade.info(TAG, "[onTopRushEnterInfo] curUrl: %s, h5: %s, isShowing: %b", curUrl, topRushInfo.getH5Url(), isWeb);
        }
        if (!TextUtils.isEmpty(topRushInfo.getH5Url()) && !isWeb && !(vlActivity instanceof TopRushActivity)) {
            CoreContext.getService(ITopRushBusinessLogic.class).toTopRushH5(topRushInfo.getH5Url());
            return;
        }
        // 处理进频道
        final long sid = topRushInfo.getSid();
        final String token = topRushInfo.getToken();
        // Bad channel parameters only log; topRushInfo is kept, so the getters still answer from
        // the enter reply.
        if (sid <= 0 || TextUtils.isEmpty(token)) {
            LogFacade.error(TAG, "[onTopRushEnterInfo] wrong channel params, sid: %d, token empty: %b", sid, TextUtils.isEmpty(token));
            return;
        }
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                // The room type is set before the join so that the token join uses the default
                // room type.
                NativeMapModel.setChannelType(Types.EJoinRoomType.EJoinRoomDefault);
                SdkWrapper.joinChannelByToken(sid, token, Constant.AudioSceneMode.kAudioSceneNormalDelayNormalFlowMediumQualityCommon);
            }
        });
    }

    @Override
    public void onJoinChannelSuccessNotification() {
        LogFacade.info(TAG, "[onJoinChannelSuccessNotification] mSid: %d, curSid: %d", topRushInfo == null ? 0L : topRushInfo.getSid(), SdkWrapper.instance().getSid());
        // Ignores joins to any other channel by comparing the SDK's current sid with the session's
        // sid.
        if (topRushInfo == null || SdkWrapper.instance().getSid() != topRushInfo.getSid()) {
            return;
        }
        // The equality check above also passes when both sids are 0; this guard keeps that case
        // from opening the game.
        if (topRushInfo.getSid() > 0) {
            SdkWrapper.instance().setVirtualSpeakerVolume(0);
            CoreContext.getService(ITopRushBusinessLogic.class).toTopRushGame(topRushInfo.getGameUrl());
            TopRushStatisticHelper.startHeartbeatReport();
        }
    }

    @Override
    public void onJoinChannelFailedNotification(int reason) {
        LogFacade.error(TAG, "[onJoinChannelFailedNotification] reason: %d", reason);
        // Dropping the whole session makes later notifications and getters fall back to their
        // null-session behaviour.
        clear();
    }

    @Override
    public void onQuitChannelNotification() {
        LogFacade.info(TAG, "[onQuitChannelNotification], sid: %d", getSid());
        // getSid() is already 0 when this class itself quits, because quitTopRushChannelAndServer
        // zeroes the sid before calling quitChannel. So only an unexpected channel loss takes this
        // path.
        if (getSid() > 0) {
            quitTopRushLogic();
            CoreContext.getService(ITopRushBusinessLogic.class).onTopRushException("活动频道异常");
        }
    }

    @Override
    public void onNetWorkStateChanged(boolean isConnect) {
        LogFacade.info(TAG, "[onNetWorkStateChanged] con: %b, toprushInfo: %s", isConnect, topRushInfo);
        // Only a disconnect during a session is reported; the session is not cleared, and a
        // reconnect is just logged.
        if (!isConnect && topRushInfo != null) {
            CoreContext.getService(ITopRushBusinessLogic.class).onTopRushException("当前网络异常");
        }
    }

    private void quitTopRushChannelAndServer() {
        // Acts only while the SDK is still in the session's channel. The sid is zeroed before
        // quitChannel so that onQuitChannelNotification ignores this quit.
        if (topRushInfo != null && SdkWrapper.instance().getSid() == getSid() ) {
            long sid = getSid();
            topRushInfo.clearSid();
            // The exit request is sent only when no serverId was stored by onGameStart. Once the
            // page game has started, quitting skips it.
            if (TextUtils.isEmpty(topRushInfo.getServerId())) {
                sendPTopRushExitReq();
            }
            SdkWrapper.quitChannel(sid);
            TopRushStatisticHelper.stopHeartbeatReport();
        }
    }

    // The timer stops first so it cannot fire during teardown. The channel is then left while
    // topRushInfo still holds the sid that the quit needs, and only after that is the session
    // cleared.
    private void quitTopRushLogic() {
        stopGameTtl();
        quitTopRushChannelAndServer();
        clear();
    }

    @Override
    public void quitTopRushUI() {
        // "game_exit" is reported only when the user leaves after the start time and before any
        // result notification. startTimeStamp is the elapsedRealtime at entry plus the ttl.
        if (topRushInfo != null && SystemClock.elapsedRealtime() >= topRushInfo.getStartTimeStamp()
                && topRushInfo.getResultNotify() == null) {
            TopRushStatisticHelper.startFuncReport()
                    .addFuncId("game_exit")
                    .endFuncReport();
        }
        quitTopRushLogic();
    }

    // Leaves the channel without clearing the session, so the results stay readable through the
    // getters.
    private void quitWithResult() {
        if (checkResultComplete()) {
            quitTopRushChannelAndServer();
        }
    }

    @Override
    public void updateGameUrl() {
        if (topRushInfo != null) {
            sendPTopRushGetUrlReq();
        } else {
            LogFacade.error(TAG, "[updateGameUrl] null info");
        }
    }

    @Override
    public void useReviveCard() {
        if (topRushInfo != null) {
            // Sends whatever serverId is stored, which is unset until onGameStart supplies one.
            sendPTopRushUseReviveCardReq(topRushInfo.getServerId());
        } else {
            LogFacade.error(TAG, "[useReviveCard] null info");
        }
    }

    @Override
    public int getReviveCardCount() {
        return topRushInfo == null ? 0 : topRushInfo.getReviveCardCount();
    }

    @Override
    public long getStartTimeStamp() {
        return topRushInfo == null ? 0 : topRushInfo.getStartTimeStamp();
    }
    @Override
    public String getSVGAUrl() {
        return topRushInfo == null ? "" : topRushInfo.getSvgaUrl();
    }

    @Override
    public String getBgmUrl() {
        return topRushInfo == null ? "" : topRushInfo.getBgmUrl();
    }

    @Override
    public int getAliveCount() {
        return topRushInfo == null ? 0 : topRushInfo.getAliveCount();
    }

    @Override
    public int getOnlineCount() {
        return topRushInfo == null ? 0 : topRushInfo.getOnlineCount();
    }

    @Override
    public int getMoney() {
        return topRushInfo == null ? 0 : topRushInfo.getMoney();
    }

    @Override
    public void setServerId(String serverId) {
        if (topRushInfo != null) {
            topRushInfo.setServerId(serverId);
        }
    }

    @Override
    public String getGameUrl() {
        return topRushInfo == null ? "" : topRushInfo.getGameUrl();
    }

    @Override
    public long getSid() {
        return topRushInfo == null ? 0 : topRushInfo.getSid();
    }

    @Override
    public List<String> getRules() {
        // Returns a new empty list when there is no session; otherwise it returns the list held by
        // the enter reply.
        return topRushInfo == null ? new ArrayList<>() : topRushInfo.getRules();
    }

    @Override
    public int getAllCount() {
        return topRushInfo == null ? 0 : topRushInfo.getAllUserCount();
    }

    @Override
    public Types.TopRushResultNotify getResultNotify() {
        return topRushInfo == null ? null : topRushInfo.getResultNotify();
    }

    @Override
    public void setTopRushJsResult(int result) {
        if (topRushInfo != null) {
            topRushInfo.setJsResult(result);
        }
    }

    @Override
    public int getTopRushJsResult() {
        // -1 means there is no session or the page has not reported yet; onSelfOver stores 1 for a
        // win and 0 otherwise.
        return topRushInfo == null ? -1 : topRushInfo.getJsResult();
    }

    @Override
    public void startGameTtl() {
        LogFacade.info(TAG, "[startGameTtl] ttl: %d", topRushInfo == null ? 0 : topRushInfo.getDeadlineTtl());
        // deadlineTtl is in seconds, so for example 30 schedules the runnable 30000 ms later. Any
        // earlier posting is removed first, leaving one pending at most.
        if (topRushInfo != null && topRushInfo.getDeadlineTtl() > 0) {
            stopGameTtl();
            TaskScheduler.runOnUIThread(gameTtlRunnable, topRushInfo.getDeadlineTtl() * 1000);
        }
    }

    @Override
    public int getCurrentId() {
        return topRushInfo == null ? 0 : topRushInfo.getCurrentId();
    }

    private void stopGameTtl() {
        LogFacade.info(TAG, "[stopGameTtl] gameTtlRunnable: %s", gameTtlRunnable);
        if (gameTtlRunnable != null) {
            // Removes a pending runnable so it cannot fire after the game has ended.
            TaskScheduler.removeUICallback(gameTtlRunnable);
        }
    }

    private void onTopRushGameUrlChange() {
        if (topRushInfo != null) {
            // getObserver returns a dispatcher for the given callback type, so every registered
            // observer of that type receives the new URL.
            NotificationCenter.INSTANCE.getObserver(ITopRushCallback.TopRushGameUrlChangeCallback.class)
                    .onTopRushUrlChange(topRushInfo.getGameUrl());
        }
    }

    private void onTopRushReviveCardChange() {
        if (topRushInfo != null) {
            NotificationCenter.INSTANCE.getObserver(ITopRushCallback.TopRushReviveCardChangeCallback.class)
                    .onTopRushReviveCardCount(topRushInfo.getReviveCardCount());
        }
    }

    private void onTopRushUserCountChange() {
        if (topRushInfo != null) {
            NotificationCenter.INSTANCE.getObserver(ITopRushCallback.TopRushUserCountChangeCallback.class)
                    .onTopRushUserCount(topRushInfo.getUserCountNotify());
        }
    }

    // Winner and result notifications each call quitWithResult, so whichever arrives last
    // completes the check and leaves the channel.
    private void onTopRushWinnerNotify() {
        if (topRushInfo != null) {
            NotificationCenter.INSTANCE.getObserver(ITopRushCallback.TopRushWinnerResultCallback.class)
                    .onTopRushWinnerResult(topRushInfo.getWinnerNotify());
            quitWithResult();
            stopGameTtl();
        }
    }

    private void onTopRushResultNotify() {
        if (topRushInfo != null) {
            NotificationCenter.INSTANCE.getObserver(ITopRushCallback.TopRushResultCallback.class)
                    .onTopRushResult(topRushInfo.getResultNotify());
            quitWithResult();
            stopGameTtl();
        }
    }

    private void onTopRushReviveCardConsume() {
        if (topRushInfo != null) {
            // Applied only after the server confirms the use; a later revive card notification
            // overwrites this count with the server's value.
            topRushInfo.updateReviveCardCount(topRushInfo.getReviveCardCount() - 1);
        }
    }

    private void sendPTopRushEnterReq() {
        Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getMyPersonBaseInfo();
        // An empty nick and avatar are sent when the profile is not loaded.
        String nick = personBaseInfo == null ? "" : personBaseInfo.nickname;
        String avatar = personBaseInfo == null ? "" : personBaseInfo.portrait;
        LogFacade.info(TAG, "[sendTopRushEnterReq] nick: %s, avatar: %s", nick, avatar);
        TopRushTransmit.sendPTopRushEnterReq(nick, avatar, this);
    }

    @Override
    public void sendPTopRushEnterReq(Types.TRoomResultType result, Types.TopRushEnterInfo info) {
        LogFacade.info(TAG, "[sendPTopRushEnterReq] result: %s, info: %s", result, JsonHelper.toJson(info));
        // Any other result leaves topRushInfo null (joinTopRush cleared it), so the getters return
        // defaults.
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            topRushInfo = new TopRushInfo();
            topRushInfo.setEnterInfo(info);
            onTopRushEnterInfo();
        }
    }

    private void sendPTopRushExitReq() {
        LogFacade.info(TAG, "[sendPTopRushExitReq]");
        TopRushTransmit.sendPTopRushExitReq(this);
    }

    @Override
    public void sendPTopRushExitReq(Types.TRoomResultType result) {
        // The exit reply is only logged; teardown never waits for it.
        LogFacade.info(TAG, "[sendPTopRushExitReq] result: %s", result);
    }

    private void sendPTopRushGetUrlReq() {
        LogFacade.info(TAG, "[sendPTopRushGetUrlReq]");
        Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getMyPersonBaseInfo();
        String nick = personBaseInfo == null ? "" : personBaseInfo.nickname;
        String avatar = personBaseInfo == null ? "" : personBaseInfo.portrait;
        TopRushTransmit.sendPTopRushGetUrlReq(nick, avatar, this);
    }

    @Override
    public void sendPTopRushGetUrlReq(Types.TRoomResultType result, String gameUrl) {
        LogFacade.info(TAG, "[sendPTopRushGetUrlReq] result: %s, url: %s", result, gameUrl);
        // A URL reply that arrives after the session is cleared is ignored.
        if (topRushInfo != null && result == Types.TRoomResultType.kRoomResultTypeOk) {
            topRushInfo.updateGameUrl(gameUrl);
            onTopRushGameUrlChange();
        }
    }

    private void sendPTopRushUseReviveCardReq(String serverId) {
        LogFacade.info(TAG, "[sendPTopRushUseReviveCardReq] serverId: %s", serverId);
        TopRushTransmit.sendPTopRushUseReviveCardReq(serverId, this);
    }

    @Override
    public void sendPTopRushUseReviveCardReq(Types.TRoomResultType result) {
        LogFacade.info(TAG, "[sendPTopRushUseReviveCardReq] result: %s", result);
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            onTopRushReviveCardConsume();
        }
    }

    @Override
    public void onKWWTopRushReviveCardNotification(Types.TopRushReviveCardNotify notify) {
        LogFacade.info(TAG, "[onKWWTopRushReviveCardNotification] notify: %s", JsonHelper.toJson(notify));
        if (topRushInfo != null) {
            // The server's count replaces the local one. After the observers are told, the game
            // URL is requested again.
            topRushInfo.updateReviveCardCount(notify.reviveCardCount);
            onTopRushReviveCardChange();
            sendPTopRushGetUrlReq();
        }
    }

    @Override
    public void onKWWTopRushUserCountNotification(Types.TopRushUserCountNotify notify) {
        LogFacade.info(TAG, "[onKWWTopRushUserCountNotification] notify: %s", JsonHelper.toJson(notify));
        // checkCurrentId needs an id above 0 that equals the session's. With session id 7, a
        // notify id of 6 is dropped, and id 0 is always dropped.
        if (topRushInfo != null && topRushInfo.checkCurrentId(notify.currentId)) {
            topRushInfo.updateUserCount(notify);
            onTopRushUserCountChange();
        }
    }

    @Override
    public void onKWWTopRushResultWinnerNotification(Types.TopRushResultWinnerNotify notify) {
        LogFacade.info(TAG, "[onKWWTopRushResultWinnerNotification] notify: %s", JsonHelper.toJson(notify));
        if (topRushInfo != null && topRushInfo.checkCurrentId(notify.currentId)) {
            topRushInfo.setWinnerNotify(notify);
            onTopRushWinnerNotify();
        }
    }

    @Override
    public void onKWWTopRushResultNotification(Types.TopRushResultNotify notify) {
        LogFacade.info(TAG, "[onKWWTopRushResultNotification] notify: %s", JsonHelper.toJson(notify));
        if (topRushInfo != null && topRushInfo.checkCurrentId(notify.currentId)) {
            topRushInfo.setResultNotify(notify);
            onTopRushResultNotify();
        }
    }

    // Needs the page's own result. With jsResult 1, both the result and the winner notifications
    // must have arrived; with 0, the result alone is enough. With -1 the answer is false, so the
    // channel stays joined. Example: jsResult 1 with only the result present gives false, and a
    // later winner notification makes it true.
    private boolean checkResultComplete() {
        if (topRushInfo == null) {
            return false;
        }
        // 处理有胜利者的情况
        if (topRushInfo.getJsResult() == 1) {
            return topRushInfo.getResultNotify() != null && topRushInfo.getWinnerNotify() != null;
        } else if (topRushInfo.getJsResult() == 0) {
            // 处理失败的情况
            return topRushInfo.getResultNotify() != null;
        }
        return false;
    }

    // Most getters read the enter reply's fields directly, and updates such as the URL, sid and
    // revive count change that object in place.
    private static class TopRushInfo {
        private Types.TopRushEnterInfo enterInfo;
        private String serverId;
        private Types.TopRushUserCountNotify userCountNotify;
        private Types.TopRushResultNotify resultNotify;
        private Types.TopRushResultWinnerNotify winnerNotify;
        private int jsResult = -1;
        /**
         * The highest aliveCount seen in any user count notification.
         */
        private int allUserCount;
        private long startTimeStamp;

        private void setEnterInfo(Types.TopRushEnterInfo enterInfo) {
            this.enterInfo = enterInfo;
            // info must not be null here. With entry at elapsedRealtime 100000 ms and ttl 60,
            // startTimeStamp becomes 160000.
            startTimeStamp = SystemClock.elapsedRealtime() + this.enterInfo.ttl * 1000;
        }

        private void updateGameUrl(String gameUrl) {
            if (enterInfo != null) {
                enterInfo.url = gameUrl;
            }
        }

        private int getCurrentId() {
            return enterInfo == null ? -1 : enterInfo.currentId;
        }

        private boolean checkCurrentId(int id) {
            // Returns false before an enter reply, because getCurrentId then returns -1.
            return id > 0 && id == getCurrentId();
        }

        private void updateReviveCardCount(int count) {
            if (enterInfo == null) {
                return;
            }
            enterInfo.reviveCardCount = count;
        }

        private void updateUserCount(Types.TopRushUserCountNotify userCountNotify) {
            this.userCountNotify = userCountNotify;
            // Example: alive counts of 50 then 40 leave allUserCount at 50 while getAliveCount
            // returns 40.
            allUserCount = Math.max(allUserCount, userCountNotify.aliveCount);
        }

        private void setWinnerNotify(Types.TopRushResultWinnerNotify winnerNotify) {
            this.winnerNotify = winnerNotify;
        }

        private void setResultNotify(Types.TopRushResultNotify resultNotify) {
            this.resultNotify = resultNotify;
        }

        private String getH5Url() {
            return enterInfo == null ? "" : enterInfo.h5Url;
        }

        private String getGameUrl() {
            return enterInfo == null ? "" : enterInfo.url;
        }

        private long getSid() {
            return enterInfo == null ? 0 : enterInfo.sid;
        }

        private void clearSid() {
            if (enterInfo != null) {
                // Zeroing the sid makes getSid() return 0, which is what onQuitChannelNotification
                // and onJoinChannelSuccessNotification test.
                enterInfo.sid = 0;
            }
        }

        private String getToken() {
            return enterInfo == null ? "" : enterInfo.token;
        }

        private int getReviveCardCount() {
            return enterInfo == null ? 0 : enterInfo.reviveCardCount;
        }

        public Types.TopRushUserCountNotify getUserCountNotify() {
            return userCountNotify;
        }

        public Types.TopRushResultWinnerNotify getWinnerNotify() {
            return winnerNotify;
        }

        public Types.TopRushResultNotify getResultNotify() {
            return resultNotify;
        }

        private long getStartTimeStamp() {
            return startTimeStamp;
        }

        private String getBgmUrl() {
            return enterInfo == null ? "" : enterInfo.audioUrl;
        }

        private String getSvgaUrl() {
            return enterInfo == null ? "" : enterInfo.svgaUrl;
        }

        private int getAliveCount() {
            return userCountNotify == null ? 0 : userCountNotify.aliveCount;
        }

        private int getOnlineCount() {
            return userCountNotify == null ? 0 : userCountNotify.onlineCount;
        }

        private int getMoney() {
            return enterInfo == null ? 0 : enterInfo.currentMoney;
        }

        private void setServerId(String serverId) {
            this.serverId = serverId;
        }

        private String getServerId() {
            return serverId;
        }

        private int getAllUserCount() {
            return allUserCount;
        }

        private List<String> getRules() {
            return enterInfo == null ? new ArrayList<String>() : enterInfo.rules;
        }

        public int getJsResult() {
            return jsResult;
        }

        public void setJsResult(int jsResult) {
            this.jsResult = jsResult;
        }

        public int getDeadlineTtl() {
            return enterInfo == null ? 0 : enterInfo.deadlineTtl;
        }

    }
}
