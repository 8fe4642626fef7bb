/*
 * Turns push notifications into a system notification on arrival and into an activity launch on
 * click. On arrival it asks MsgModel to fetch pending push messages and posts a notification only
 * while the app is in the background. On click it parses the JSON payload in a fixed order:
 * PushData with a usable cmd first, then OfflineImMessage with a nonzero msg_type, then the
 * XunhuanAssist fields. Each branch copies routing extras, keyed mainly by
 * "offline_push_msg_type", onto one Intent for HomeActivity or SplashActivity. Both callbacks use
 * getNotificationId, so messages for one group share a notification slot, and both read global
 * state in WerewolfModel, MsgModel and the app's background flag.
 */
package com.duowan.makefriends.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.home.HomeActivity;
import com.duowan.makefriends.msg.bean.OnlyToastMessage;
import com.duowan.makefriends.msg.bean.PKGameMessage;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.prelogin.SplashActivity;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.httpproxy.service.NotificationReceiver;
import com.yy.httpproxy.service.NotificationUtil;
import com.yy.httpproxy.service.PushNotification;
import com.yy.mobile.UrgentRun;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.StatisticCoreHolder;
import nativemap.java.NativeMapModel;

import org.json.JSONObject;

/**
 * Holds no state besides TAG; every decision comes from the payload string and the global models
 * read at call time.
 */
public class YYNotificationReceiver extends NotificationReceiver {
    private static final String TAG = "YYNotificationReceiver";

    /**
     * Several branches return early, so the click is consumed without opening anything, when a
     * werewolf game screen is alive or the payload gives nothing to act on. Any path reaching the
     * end launches the intent through startIntent.
     */
    @Override
    public void onNotificationClicked(Context context, PushNotification pushMessage) {
        LogFacade.info(TAG,"YYNotificationReceiver onNotificationClicked what the hell" + pushMessage.id + " values " + pushMessage.payload);
        // This id is recomputed from the payload, so for group messages it logs the shared
        // per-group id rather than pushMessage.id.
        LogFacade.info(TAG,"YYNotificationReceiver onNotificationClicked notifyId: %s", getNotificationId(pushMessage));
        Intent intent;
        // Until UrgentRun reports done, the launch goes through SplashActivity instead of
        // HomeActivity; the extras are the same either way.
        if (UrgentRun.isDone()) {
            intent = new Intent(MakeFriendsApplication.getApplication(), HomeActivity.class);
        } else {
            intent = new Intent(MakeFriendsApplication.getApplication(), SplashActivity.class);
        }
        // Needed because startIntent starts the activity from the application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PushData pushData = JsonHelper.fromJson(pushMessage.payload, PushData.class);
        // Only a non-empty cmd accepted by PushData.cmdInUse takes this path, and the return means
        // the other payload shapes are never tried even if makeIntentAndGo starts nothing.
        if (usePushData(pushData)) {
            makeIntentAndGo(pushData, intent);
            LogFacade.info(TAG,"use push data");
            return;
        }

        OfflinePushData.OfflineImMessage imMessage = JsonHelper.fromJson(pushMessage.payload, OfflinePushData.OfflineImMessage.class);
        // A msg_type of 0 means the payload is not handled as an IM message and falls through to
        // XunhuanAssist parsing.
        if (imMessage != null && imMessage.msg_type != 0) {
            // Later putExtra calls with the same key replace this value; for example msg_type 2
            // with an inner type of 602 ends up carrying 602.
            intent.putExtra("offline_push_msg_type", imMessage.msg_type);
            LogFacade.info(TAG,"offline push message, type: %d", imMessage.msg_type);
            if (imMessage.msg_type == 2) {
                // The inner "type" is separate from msg_type; it is -1 when the nested JSON cannot
                // be read, which sends the message to the generic else branches.
                int imMsgType = getOfflineIMMsgType(pushMessage.payload);
                // A missing params object gives gid 0, so only a positive gid selects the group
                // branch.
                final long gid = imMessage.params == null? 0 : imMessage.params.gid;
                // Inside a group, only 602 and 303 keep their own codes; every other inner type
                // becomes 608. This is the same split getNotificationId uses to merge group
                // notifications.
                if (gid > 0) {
                    // 小队邀请消息
                    if (imMsgType == 602) {
                        LogFacade.info(TAG,"receive tribe competition invite join notify push");
                        intent.putExtra("offline_push_msg_type", imMsgType);
                        // The gid extra here comes from the parsed msg bean, not from params.gid
                        // checked above.
                        OfflinePushData.TribeInviteJoinType.MessageBean messageBean = JsonHelper.fromJson(imMessage.msg, OfflinePushData.TribeInviteJoinType.MessageBean.class);
                        if (messageBean != null) {
                            intent.putExtra("gid", messageBean.gid);
                            intent.putExtra("team_id", messageBean.teamId);
                            LogFacade.info(TAG,"receive tribe competition invite join notify push, teamid: %d", messageBean.teamId);
                        }
                        // The extras are already set, but returning here means no activity starts,
                        // so the tap has no visible effect while the game activity is alive.
                        if (WerewolfModel.instance.isGameActivityAlive()) {//狼人杀发过来的邀请消息,在玩狼人杀的时候忽略,不跳转
                            LogFacade.info(TAG,"receive tribe competition invite join, but user in game activity, do not jump");
                            return;
                        }
                    } else if (imMsgType == 303) {
                        LogFacade.info(TAG,"receive werewolf game invite notify push");
                        intent.putExtra("offline_push_msg_type", 303);
                        OfflinePushData.WerewolfGameInviteType inviteType = JsonHelper.fromJson(imMessage.msg, OfflinePushData.WerewolfGameInviteType.class);
                        if(inviteType != null) {
                            intent.putExtra("game_invite_data", inviteType);
                        }
                    } else {
                        LogFacade.info(TAG,"[onNotificationClicked] receive normal group msg");
                        // Group messages that are not invites collapse to a single code, with the
                        // gid identifying the group to open.
                        intent.putExtra("offline_push_msg_type", 608);
                        intent.putExtra("gid", gid);
                    }
                } else {
                    // No positive gid: the same inner types are routed without group context.
                    if (imMsgType == 303) {
                        // 狼人杀邀请进入游戏
                        LogFacade.info(TAG,"receive werewolf game invite notify push");
                        intent.putExtra("offline_push_msg_type", 303);
                        OfflinePushData.WerewolfGameInviteType inviteType = JsonHelper.fromJson(imMessage.msg, OfflinePushData.WerewolfGameInviteType.class);
                        if(inviteType != null) {
                            intent.putExtra("game_invite_data", inviteType);
                        }
                    } else if (imMsgType == 601) {
                        // 小队加入邀请
                        LogFacade.info(TAG,"receive tribe invite join notify push");
                        intent.putExtra("offline_push_msg_type", 601);
                        OfflinePushData.TribeInviteJoinType.MessageBean messageBean = JsonHelper.fromJson(imMessage.msg, OfflinePushData.TribeInviteJoinType.MessageBean.class);
                        if (messageBean != null) {
                            intent.putExtra("gid", messageBean.gid);
                            LogFacade.info(TAG,"receive tribe invite join notify push, gid: %d", messageBean.gid);
                        }
                        if (WerewolfModel.instance.isGameActivityAlive()) {//狼人杀发过来的邀请消息,在玩狼人杀的时候忽略,不跳转
                            LogFacade.info(TAG,"receive tribe invite join, but user in game activity, do not jump");
                            return;
                        }
                    } else if (imMsgType == 602) {
                        // 小队加入比赛邀请
                        LogFacade.info(TAG,"receive tribe competition invite join notify push");
                        intent.putExtra("offline_push_msg_type", 602);
                        // Unlike the group case, msg is read straight from the raw payload's "msg"
                        // field; if the payload is not valid JSON, msg stays empty and the null
                        // check below leaves gid and team_id unset.
                        String msg = "";
                        try {
                            JSONObject jsonObject = new JSONObject(pushMessage.payload);
                            msg = jsonObject.optString("msg");
                        } catch (Exception e) {
                            LogFacade.exception(TAG,"[onNotificationClicked] from werewolf", e);
                        }
                        OfflinePushData.TribeInviteJoinType.MessageBean messageBean = JsonHelper.fromJson(msg, OfflinePushData.TribeInviteJoinType.MessageBean.class);
                        if (messageBean != null) {
                            intent.putExtra("gid", messageBean.gid);
                            intent.putExtra("team_id", messageBean.teamId);
                            LogFacade.info(TAG,"receive tribe competition invite join notify push, teamid: %d", messageBean.teamId);
                        }
                        if (WerewolfModel.instance.isGameActivityAlive()) {//狼人杀发过来的邀请消息,在玩狼人杀的时候忽略,不跳转
                            LogFacade.info(TAG,"receive tribe competition invite join, but user in game activity, do not jump");
                            return;
                        }
                    } else {
                        // 普通离线消息
                        LogFacade.info(TAG,"offline push message, normal im");
                        // The sender uid is passed only when params exist; otherwise the intent
                        // carries just the type code.
                        if (imMessage.params != null) {
                            intent.putExtra("uid", imMessage.params.uid);
                        }

                        PKGameMessage message = JsonHelper.fromJson(imMessage.msg, PKGameMessage.class);
                        if (message != null) {
                            // gameId and PKId are added together and only when gameId is
                            // non-empty.
                            if (!StringUtils.isNullOrEmpty(message.gameId)){
                                intent.putExtra("gameId", message.gameId);
                                intent.putExtra("PKId", message.PKId);
                            }
                        }
                    }
                }
            } else if (imMessage.msg_type == 10) {
                LogFacade.info(TAG,"offline push message, call fans");
                // Parsed with JsonPreference rather than JsonHelper; a null result just starts the
                // intent with msg_type 10 as its only routing extra.
                OfflinePushData.CallFansMsg callFansMsg = (OfflinePushData.CallFansMsg) JsonPreference.toObject(imMessage.msg, OfflinePushData.CallFansMsg.class);
                if (callFansMsg != null) {
                    LogFacade.info(TAG,"call fans message is not null");
                    intent.putExtra("logo", callFansMsg.data.logo);
                    intent.putExtra("sid", callFansMsg.data.sid);
                    intent.putExtra("ssid", callFansMsg.data.ssid);
                }
            } else if (imMessage.msg_type == 13) {
                // A parsed toast message becomes a web jump (code 803, jump type 2); if parsing
                // fails the intent keeps msg_type 13.
                OnlyToastMessage message = JsonHelper.fromJson(imMessage.msg, OnlyToastMessage.class);
                LogFacade.info(TAG,"offline push toast  jump to act view message == null %b", message == null);
                if (message != null) {
                    intent.putExtra("offline_push_msg_type", 803);
                    intent.putExtra("jumpWebUrl", message.getJumpUrl());
                    intent.putExtra("jumpWebType", 2);
                }
            }
        } else {
            // A null result, meaning the payload was not JSON or had neither uid "10" nor a
            // message object, ends the click without launching anything.
            OfflinePushData.XunhuanAssist xunhuanAssist = getPushAssist(pushMessage.payload);
            if (xunhuanAssist == null) {
                LogFacade.error(TAG,"get xun hun assist null");
                return;
            }
            // With uid "10" but no message, both stay -1 and the click falls to the final else
            // branch as code 4.
            int msgType = -1;
            int subType = -1;
            if (xunhuanAssist.message != null) {
                msgType = xunhuanAssist.message.type;
                subType = xunhuanAssist.message.subType;
            }
            LogFacade.info(TAG,"message type: %d , reportType : %s", msgType, xunhuanAssist.reportType);
            if (msgType == 304) {
                // subType 607 overrides the code only under type 304; the werewolf check below
                // applies to both codes.
                if (subType == 607) {
                    intent.putExtra("offline_push_msg_type", 607);
                } else {
                    intent.putExtra("offline_push_msg_type", 304);
                }
                if (isWerewolfActivityAlive()) {
                    LogFacade.info(TAG,"isWerewolfActivityAlive, msgType:%d", msgType);
                    return;
                }
                LogFacade.info(TAG,"WerewolfActivity not Alive");
            } else if (msgType == 307) {
                intent.putExtra("offline_push_msg_type", 307);
                LogFacade.info(TAG,"receive my coin list notify push");
                // Besides routing, this type triggers the same pending-message fetch that arrival
                // does.
                MsgModel model = VLApplication.instance().getModel(MsgModel.class);
                if (model != null) {
                    model.getPushMsg();
                }
            } else if (msgType == 601) {
                LogFacade.info(TAG,"receive tribe invite join notify push");
                intent.putExtra("offline_push_msg_type", 601);
                // Only the raw "msg" field is read here, even though getPushAssist also accepted
                // "message"; a message under "message" alone leaves msg empty and gid unset.
                String msg = "";
                try {
                    JSONObject jsonObject = new JSONObject(pushMessage.payload);
                    msg = jsonObject.optString("msg");
                } catch (Exception e) {
                    LogFacade.error(TAG,"[onNotificationClicked] tribe invite");
                }
                OfflinePushData.TribeInviteJoinType.MessageBean messageBean = JsonHelper.fromJson(msg, OfflinePushData.TribeInviteJoinType.MessageBean.class);
                if (messageBean != null) {
                    intent.putExtra("gid", messageBean.gid);
                    LogFacade.info(TAG,"receive tribe invite join notify push, gid: %d", messageBean.gid);
                }
                if (WerewolfModel.instance.isGameActivityAlive()) {//狼人杀发过来的邀请消息,在玩狼人杀的时候忽略,不跳转
                    LogFacade.info(TAG,"receive tribe invite join, but user in game activity, do not jump");
                    return;
                }
            } else if (msgType == 602) {
                LogFacade.info(TAG,"receive tribe competition invite join notify push");
                intent.putExtra("offline_push_msg_type", 602);
                // Here the whole payload is parsed as TribeInviteJoinType, so gid and team_id come
                // from its message object.
                OfflinePushData.TribeInviteJoinType inviteJoinType = JsonHelper.fromJson(pushMessage.payload, OfflinePushData.TribeInviteJoinType.class);
                if (inviteJoinType != null && inviteJoinType.message != null) {
                    intent.putExtra("gid", inviteJoinType.message.gid);
                    intent.putExtra("team_id", inviteJoinType.message.teamId);
                    LogFacade.info(TAG,"receive tribe competition invite join notify push, teamid: %d", inviteJoinType.message.teamId);
                }
                if (WerewolfModel.instance.isGameActivityAlive()) {//狼人杀发过来的邀请消息,在玩狼人杀的时候忽略,不跳转
                    LogFacade.info(TAG,"receive tribe competition invite join, but user in game activity, do not jump");
                    return;
                }
            } else if (msgType == 303) {
                LogFacade.info(TAG,"receive werewolf game invite notify push");
                intent.putExtra("offline_push_msg_type", 303);
                String msg = "";
                try {
                    JSONObject jsonObject = new JSONObject(pushMessage.payload);
                    msg = jsonObject.optString("msg");
                } catch (Exception e) {
                    LogFacade.exception(TAG,"[onNotificationClicked] from werewolf", e);
                }
                OfflinePushData.WerewolfGameInviteType inviteType = JsonHelper.fromJson(msg, OfflinePushData.WerewolfGameInviteType.class);
                if(inviteType != null) {
                    intent.putExtra("game_invite_data", inviteType);
                }
            }  else if (msgType == 803 || msgType == 800){
                // Types 803 and 800 both map to 803, but unlike the other web-jump paths the jump
                // type comes from the payload instead of the fixed 2.
                intent.putExtra("offline_push_msg_type", 803);
                if (xunhuanAssist.message != null) {
                    intent.putExtra("jumpWebUrl", xunhuanAssist.message.jumpUrl);
                    intent.putExtra("jumpWebType", xunhuanAssist.message.jumpType);
                }
            } else {
                //离线push  点击后自动刷离线数据
                intent.putExtra("offline_push_msg_type", 4);
                // The fetch runs before the 301/302 check, so messages are refreshed even when the
                // launch is then suppressed.
                MsgModel model = VLApplication.instance().getModel(MsgModel.class);
                if (model != null) {
                    model.getPushMsg();
                }
                if ((msgType == 301 || msgType == 302) && isWerewolfActivityAlive()) {
                    LogFacade.info(TAG, "isWerewolfActivityAlive, msgType:%d", msgType);
                    return;
                }
            }
        }
        // The single launch point for the OfflineImMessage and XunhuanAssist paths.
        startIntent(intent);
    }

    /**
     * Uses the application context, which is why the intent needs FLAG_ACTIVITY_NEW_TASK.
     */
    private void startIntent(Intent intent) {
        LogFacade.info(TAG, "start intent: %s", intent);
        MakeFriendsApplication.getApplication().startActivity(intent);
    }

    /**
     * If the payload parses into an assist object but MsgModel cannot be obtained, the method
     * returns before reporting statistics or showing anything.
     */
    @Override
    public void onNotificationArrived(Context context, PushNotification pushMessage) {
        LogFacade.info(TAG,"YYNotificationReceiver onNotificationArrived: %s, values: %s, isBackground: %b ", pushMessage.id, pushMessage.payload, MakeFriendsApplication.isAppBackground());
        int msgType = -1;
        OfflinePushData.XunhuanAssist pushAssist = getPushAssist(pushMessage.payload);
        if(pushAssist!= null&& pushAssist.message != null){
            msgType = pushAssist.message.type;
        }
        if (pushAssist != null) {
            MsgModel model = VLApplication.instance().getModel(MsgModel.class);
            if (model == null) {
                return;
            }
            model.getPushMsg();
        }
        // These two types are dropped silently while the werewolf activity is alive, after the
        // fetch above has already run.
        if((msgType == 301 || msgType == 302)
                && isWerewolfActivityAlive()){
            LogFacade.info(TAG, "isWerewolfActivityAlive, msgType:%d", msgType);
            return;
        }
        //只有此时本app在后台，才需要show notification，
        if (StatisticCoreHolder.getStatisticCore() != null) {
            // The receipt is reported with the original push id, before it is rewritten below.
            StatisticCoreHolder.getStatisticCore().pushReceive(pushMessage.id, String.valueOf(NativeMapModel.myUid()), MakeFriendsApplication.isAppBackground());
        }
        if (MakeFriendsApplication.isAppBackground()) {
            // Rewriting the id makes every group message for one gid map to the same notification,
            // so a newer one replaces the older one instead of stacking.
            pushMessage.id = getNotificationId(pushMessage);
            showNotification(context, pushMessage);
        }
    }

    /**
     * Null-guarded wrapper; the invite branches call isGameActivityAlive on WerewolfModel.instance
     * directly, which is a separate check.
     */
    private boolean isWerewolfActivityAlive() {
        if (WerewolfModel.instance != null) {
            return WerewolfModel.instance.isWerewolfActivityAlive();
        }
        return false;
    }

    /**
     * The tap sends a broadcast, with cmd 3 and the push's id, title, content and payload, on the
     * action from NotificationUtil instead of opening an activity directly.
     */
    protected void showNotification(Context context, PushNotification pushMessage) {
        String action = NotificationUtil.getBroadcastAction(context);

        Intent intent = new Intent(action);
        intent.putExtra("cmd", 3);
        intent.putExtra("id", pushMessage.id);
        intent.putExtra("title", pushMessage.title);
        intent.putExtra("message", pushMessage.content);
        intent.putExtra("payload", pushMessage.payload);

        // Using the id's hash as request code keeps PendingIntents for different ids apart, so
        // their extras do not overwrite each other; FLAG_ONE_SHOT lets each be sent only once.
        PendingIntent clickIntent = PendingIntent.getBroadcast(context, pushMessage.id.hashCode(), intent, PendingIntent.FLAG_ONE_SHOT);

        NotificationManager notiManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Auto-cancel removes the notification once tapped; the small icon reuses the app's own
        // icon from ApplicationInfo.
        Notification notification = new NotificationCompat.Builder(context)
                .setAutoCancel(true)
                .setContentIntent(clickIntent)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(pushMessage.title)
                .setContentText(pushMessage.content)
                .setPriority(Notification.PRIORITY_HIGH)
                .build();

        // The same hashCode as the request code; for example, every non-invite message for gid 42
        // posts under the hash of "tribe_msg_notification_id42" and replaces the previous one.
        notiManager.notify(pushMessage.id.hashCode(), notification);
    }

    /**
     * Returns "" for a null message and pushMessage.id by default. For msg_type 2 with params.gid
     * 42 and an inner type such as 100, it returns "tribe_msg_notification_id42"; inner types 602
     * and 303 keep the push id.
     */
    public String getNotificationId(PushNotification pushMessage) {
        String notifyId = "";
        if (pushMessage != null) {
            notifyId = pushMessage.id;
            OfflinePushData.OfflineImMessage imMessage = JsonHelper.fromJson(pushMessage.payload, OfflinePushData.OfflineImMessage.class);
            if (imMessage != null && imMessage.params != null && imMessage.params.gid > 0) {
                final long gid = imMessage.params.gid;
                int imMsgType = getOfflineIMMsgType(pushMessage.payload);
                if (imMessage.msg_type == 2
                        && imMsgType != 602
                        && imMsgType != 303) {
                    notifyId = "tribe_msg_notification_id" + gid; // 统一有新小队消息用这个id
                }
            }
        }
        return notifyId;
    }

    /**
     * Prefers the "message" field and falls back to "msg". If neither holds JSON the JSONObject
     * constructor throws and -1 is returned; a JSON object without "type" yields 0 from optInt.
     */
    private int getOfflineIMMsgType(String payload) {
        int imMsgType = -1;
        try {
            JSONObject jsonObject = new JSONObject(payload);
            String imMessageJson = jsonObject.optString("message");
            if (TextUtils.isEmpty(imMessageJson)) {
                imMessageJson = jsonObject.optString("msg");
            }
            JSONObject imObject = new JSONObject(imMessageJson);
            imMsgType = imObject.optInt("type");
        } catch (Exception e) {
            LogFacade.exception(this,"[getOfflineIMMsgType]", e);
        }
        return imMsgType;
    }

    /**
     * Builds the assist object by hand. Missing numbers read as 0 and a missing jumpUrl as "". The
     * result is kept only when uid is "10" or a message object was parsed: {"uid":"5"} returns
     * null, while {"uid":"10"} returns an assist with a null message. Any JSON error also returns
     * null.
     */
    private OfflinePushData.XunhuanAssist getPushAssist(String payload) {
        try {
            JSONObject jo = new JSONObject(payload);
            OfflinePushData.XunhuanAssist xunhuanAssist = new OfflinePushData.XunhuanAssist();
            xunhuanAssist.uid = jo.optString("uid");
            xunhuanAssist.reportType = jo.optString("reportType");
            String imMessage = jo.optString("message");
            if (TextUtils.isEmpty(imMessage)) {
                imMessage = jo.optString("msg");
            }
            if (!StringUtils.isNullOrEmpty(imMessage)) {
                JSONObject imJo = new JSONObject(imMessage);
                Log.d("YYNotificationReceiver", "messageJson :" + JsonHelper.toJson(imJo));
                xunhuanAssist.message = new OfflinePushData.PushMessage();
                xunhuanAssist.message.type = imJo.optInt("type");
                xunhuanAssist.message.subType = imJo.optInt("subType");
                xunhuanAssist.message.jumpType = imJo.optInt("jumpType");
                xunhuanAssist.message.jumpUrl = imJo.optString("jumpUrl");
            }
            if ("10".equals(xunhuanAssist.uid)) {
                return xunhuanAssist;
            }
            if (xunhuanAssist.message != null) {
                return xunhuanAssist;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.exception(TAG,"getPushAssist", e);
        }
        return null;
    }

    /**
     * True only for a non-null PushData whose cmd is non-empty and accepted by PushData.cmdInUse.
     */
    public boolean usePushData(PushData pushData) {
        return (pushData != null && !StringUtils.isNullOrEmpty(pushData.cmd) && PushData.cmdInUse(pushData.cmd));
    }

    /**
     * JumpWebView without a webUrl and PKGameMatch without a pkGameId return without starting
     * anything. JumpSquareView opens tab 0, and JumpMeetChanceView sets a flag. Any other accepted
     * cmd starts the intent with no extras added.
     */
    public void makeIntentAndGo(PushData pushData, Intent intent) {
        if ("JumpWebView".equals(pushData.cmd)) {
            if (pushData.params == null || StringUtils.isNullOrEmpty(pushData.params.webUrl)) {
                return;
            }
            intent.putExtra("offline_push_msg_type", 803);
            intent.putExtra("jumpWebUrl", pushData.params.webUrl);
            intent.putExtra("jumpWebType", 2);
        } else if ("JumpSquareView".equals(pushData.cmd)) {
            intent.putExtra("param_tab", 0);
        } else if ("PKGameMatch".equals(pushData.cmd)) {
            if (pushData.params == null || StringUtils.isNullOrEmpty(pushData.params.pkGameId)) {
                return;
            }
            intent.putExtra("matchGameType", pushData.params.pkGameId);
        } else if ("JumpMeetChanceView".equals(pushData.cmd)) {
            intent.putExtra("meetChanceType", true);
        }

        startIntent(intent);
    }
}
