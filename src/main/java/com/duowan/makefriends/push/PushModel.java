/*
 * Connects the app to a push service and routes its messages to app observers. onCreate builds the
 * client Config, picks the host and creates the ProxyClient, so it must run before the bind,
 * unbind and tag calls that use proxyClient. When the service reports a connection, onConnect
 * records the connected uid, binds the logged-in user's uid and web token, and replaces the tag
 * set. onPush reads each JSON message's type and passes achievement data to NotificationCenter
 * observers. boundUid and tryTimes are shared by onConnect, bindPushServer and unBindPush, and
 * they decide whether a bind is sent.
 */
package com.duowan.makefriends.push;

import android.content.Context;
import android.os.Build;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModel;
import com.duowan.makefriends.werewolf.achievement.AchieveRoomMsg;
import com.duowan.makefriends.werewolf.achievement.bean.PushAchieves;
import com.duowan.makefriends.werewolf.achievement.bean.UserAchievementVo;
import com.duowan.makefriends.werewolf.user.IWWUserCallback;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.httpproxy.Config;
import com.yy.httpproxy.ProxyClient;
import com.yy.httpproxy.service.ConnectionService;
import com.yy.httpproxy.service.DefaultNotificationHandler;
import com.yy.httpproxy.subscribe.PushCallback;
import com.yy.httpproxy.subscribe.ConnectCallback;
import com.yy.httpproxy.util.Logger;
import com.yy.mobile.util.log.LogFacade;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import nativemap.java.NativeMapModel;

public class PushModel extends VLModel implements PushCallback, ConnectCallback {
    public static final String TAG = "PushModel";
    /**
     * Upper limit on bind attempts: bindPushServer sends a bind only while tryTimes is below this
     * value, so at most five are sent until unBindPush resets the count.
     */
    private static final int MAX_TRY = 5;
    private static final String HOST = "https://push.example:20443";
    private static final String HOST_TEST = "https://push-test.example:20443";

    /**
     * Static, so the value taken from the Config in the latest onCreate is shared across
     * instances.
     */
    private static String pushId;
    private ProxyClient proxyClient;

    private String host = HOST;

    public int tryTimes;
    /**
     * The uid reported by the last onConnect. unBindPush sets it to an empty string, which never
     * equals a numeric uid, so the next bind is not skipped.
     */
    private String boundUid;

    public String tagMarket;
    public String tagVersion;
    public String tagSystem;

    /**
     * Holds the tags sent in the last onConnect. It stays empty until the first connection, so
     * isTagSet returns false before then.
     */
    private Set<String> pushTags = new HashSet<String>();

    public boolean isTagSet(String tag) {
        return pushTags.contains(tag);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        Config builder = new Config(getConcretApplication())
                .setPushCallback(this)
                .setNotificationHandler(DefaultNotificationHandler.class)
                .setRemoteService(ConnectionService.class)
                .setConnectCallback(this)
                .setLogger(PushLogger.class);

        // Snapshot builds only: a stored true selects the production host, and false (the default)
        // selects the test host. This must run before setHost(host) reads host.
        if (VersionUtils.isSnapShot()) {
            boolean environment = getApplication().getSharedPreferences("key_setting", Context.MODE_PRIVATE).getBoolean("key_environment", false);
            host = environment ? HOST : HOST_TEST;
        }

        LogFacade.info(TAG, "host:" + host);
        builder.setHost(host);

        // The push id is read from the finished Config, after the host has been set on it.
        pushId = builder.getPushId();
        proxyClient = new ProxyClient(builder);

        LogFacade.info(TAG, "pushId:" + pushId);

        // Registers this model with NotificationCenter.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void onPush(String msg) {
        LogFacade.info(TAG, "receive:" + msg);

        try {
            // The message is parsed once just to read msgType. The matching branch then parses the
            // same string again into its full bean.
            OfflinePushData.SocketMsgType msgType = JsonHelper.fromJson(msg, OfflinePushData.SocketMsgType.class);
            if (msgType == null) {
                LogFacade.info(TAG, "socket msg type error");
                return;
            }

            // Type 0 and unknown types are dropped without logging. Types 1 and 2 are dispatched
            // only when their list is present and non-empty.
            switch (msgType.msgType) {
                case 0:
                    break;
                case 1: // 成就
                    UserAchievementVo userAchievementVo = JsonHelper.fromJson(msg, UserAchievementVo.class);
                    if(userAchievementVo == null || userAchievementVo.userAchievements == null || userAchievementVo.userAchievements.size() == 0 ){
                        LogFacade.info(TAG, "socket msg data error, msgType:%d", msgType.msgType);
                        return;
                    }
                    // Only the first achievement in the list reaches the observer. Any further
                    // entries are ignored.
                    NotificationCenter.INSTANCE.getObserver(IWWUserCallback.IAchieveGet.class).onAchieveGet(userAchievementVo.userAchievements.get(0));
                    break;
                case 2:  // 房间内成就
                    PushAchieves pushAchieves = JsonHelper.fromJson(msg, PushAchieves.class);
                    if (pushAchieves == null || pushAchieves.screenAchievements == null || pushAchieves.screenAchievements.size() == 0) {
                        LogFacade.info(TAG, "socket msg data error, msgType:%d", msgType.msgType);
                        return;
                    }
                    // Room achievements are converted into one AchieveRoomMsg before being passed
                    // on.
                    AchieveRoomMsg achieveRoomMsg = AchieveRoomMsg.buildAchieveRoomMsg(pushAchieves);
                    NotificationCenter.INSTANCE.getObserver(IWWUserCallback.IMultiPlayersAchieveGet.class).onMultiPlayersAchieveGet(achieveRoomMsg);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogFacade.exception(TAG, "[onPush] handle data error, msg:%s", e, e.getMessage());
        }
    }

    @Override
    public void onConnect(String uid) {
        // This is stored before the bind, so bindPushServer can skip when the connection already
        // belongs to the current user.
        boundUid = uid;

        LogFacade.info(TAG, "onConnect host: %s, pushId: %s, boundUid:%s", host, pushId, uid);
        bindPushServer();

        tagMarket = "channel_" + MakeFriendsApplication.getMarketChannelId();
        tagVersion = "ver_" + VLApplication.instance().appVersionName();
        // Strips the SNAPSHOT suffix and the character just before it. For example,
        // "ver_1.2.3-SNAPSHOT" has SNAPSHOT at index 10, so substring(0, 9) gives "ver_1.2.3". The
        // "ver_" prefix keeps the index at 4 or more, so index - 1 is never negative.
        int index = tagVersion.indexOf("SNAPSHOT");
        if (index != -1) {
            tagVersion = tagVersion.substring(0, index - 1);
        }
        tagSystem = "sys_" + Build.VERSION.RELEASE;

        LogFacade.info(TAG, "tags:" + tagMarket + "," + tagVersion + "," + tagSystem);

        // Creates a new set instead of clearing the old one, so the tags from an earlier
        // connection do not remain.
        pushTags = new HashSet<>();
        pushTags.add(tagMarket);
        pushTags.add(tagVersion);
        pushTags.add(tagSystem);

        proxyClient.setTags(pushTags);
    }

    public void bindPushServer() {
        LogFacade.info(TAG, "bindPushServer");
        String myuid = Long.toString(NativeMapModel.myUid());
        // Returns early when the server already holds this uid, which avoids using up an attempt.
        if (boundUid != null && boundUid.equals(myuid)) {
            LogFacade.info(TAG, "bindPushServer uid equal return");
            return;
        }
        String token = SdkWrapper.instance().getWebToken();
        LogFacade.info(TAG, "bindPushServer isUserLogin:%b, tryTimes:%d, hasToken:%b", SdkWrapper.instance().isUserLogin(), tryTimes, token != null);
        // A bind needs a logged-in user, a non-null web token and an attempt left. If any of these
        // fails, the call does nothing.
        if (SdkWrapper.instance().isUserLogin() && tryTimes < MAX_TRY && token != null) {
            LogFacade.info(TAG, "bindPushServer try to bind myUid:" + myuid);
            LogFacade.info(TAG, "bindPushServer host: %s, pushId: %s", host , pushId);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("uid", myuid);
            map.put("token", token);
            proxyClient.bindUid(map);
            // The count rises when a bind is sent, not when it succeeds. Only unBindPush sets it
            // back to zero.
            tryTimes++;
        }
    }

    public void unBindPush() {
        LogFacade.info(TAG, "unBindPush");
        // unbindUid is only called when no user is logged in. The uid and attempt count are reset
        // either way, so a later bind can proceed.
        if (!SdkWrapper.instance().isUserLogin()) {
            proxyClient.unbindUid();
        }
        boundUid = "";
        tryTimes = 0;
    }

    public void subscribe(String topic) {
        // Does nothing if onCreate has not yet created the client.
        if (proxyClient != null) {
            LogFacade.debug(TAG, "subscirbe topic: %s", topic);
            proxyClient.subscribeBroadcast(topic);
        }
    }

    public void unsubscribe(String topic) {
        if (proxyClient != null) {
            LogFacade.debug(TAG, "unsubscribe topic: %s", topic);
            proxyClient.unsubscribeBroadcast(topic);
        }
    }


    @Override
    public void onDisconnect() {

    }

    /**
     * Passed to the Config by class, not by instance. It forwards push library logs to LogFacade
     * and records the exception when one is given.
     */
    public static class PushLogger implements Logger {
        @Override
        public void log(int level, String msg, Throwable ex) {
            if (ex != null) {
                LogFacade.exception("PushLogger", "push log, level:%d, msg:%s", ex, level, msg);
            } else {
                LogFacade.info("PushLogger", "push log, level:%d, msg:%s", level, msg);
            }
        }
    }
}
