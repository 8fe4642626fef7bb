/*
 * Turns IM messages from non-friends met through a game into ENCOUNTER sessions, acting as one
 * link of the session interceptor chain. intercept looks up the stored session for the sender's
 * uid. If it is an ENCOUNTER session from a non-friend, or there is no session and the message is
 * a PK message with status 6, the message is rebuilt through buildEncounterSession; everything
 * else goes on via chain.proceed. The instance also listens for become-friend notifications and
 * then retypes the peer's ENCOUNTER session as an outer session.
 */
package com.duowan.makefriends.im.session.sessioninterceptor;

import com.duowan.makefriends.common.provider.friend.FriendMsg;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.friend.IFriendCallBack;
import com.duowan.makefriends.common.provider.im.ChatFrom;
import com.duowan.makefriends.common.provider.im.api.IChatFrom;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.im.api.ISessionLogic;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgFactory;
import com.duowan.makefriends.im.msg.MsgTypeHelper;
import com.duowan.makefriends.im.msg.extend.uimsg.IMPKMsg;
import com.duowan.makefriends.im.session.Session;
import com.duowan.makefriends.im.session.SessionType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邂逅Session
 * <p>
 *   不是好友的人进行游戏邂逅，
 *   收到邂逅消息之后，需要创建或者更新一个邂逅的Session。
 */
public class EncounterInterceptor implements IFriendCallBack.BecomeFriendNotify, ISessionInterceptor {

    /**
     * Subscribes this instance through Transfer so that onBecomeFriend can receive become-friend
     * notifications; each constructed interceptor subscribes itself.
     */
    public EncounterInterceptor() {
        Transfer.subscribe(EncounterInterceptor.this);
    }

    @Override
    public Session intercept(Chain chain, ImMessage imMessage) {
        SLog.info("EncounterInterceptor", "imMessage %d %s", imMessage.uid, imMessage.extra);
        // The stored session for the peer picks the branch: an existing ENCOUNTER session, no
        // session at all, or any other type, which falls through to the next link.
        Session session = Transfer.getImpl(ISessionLogic.class).getSessionById(imMessage.uid);
        if (session != null) {
            // session存在
            if (session.type == SessionType.ENCOUNTER) {
                // session类型已经邂逅
                if (Transfer.getImpl(IFriend.class).isFriend(imMessage.uid)) {
                    // 是好友，普通IM更新外部
                    SLog.info("EncounterInterceptor", "是好友，普通IM更新外部");
                    // An ENCOUNTER session whose peer is now a friend is handed to the later links
                    // instead of being rebuilt here.
                    return chain.proceed(imMessage);
                } else {
                    SLog.info("EncounterInterceptor", "不是好友，更新邂逅内部数据");
                    // A null result means the message was sent by me while the last chat entry
                    // point was not a game, so the decision is left to the rest of the chain.
                    Session result = buildEncounterSession(imMessage);
                    if (result != null) {
                        return result;
                    } else {
                        return chain.proceed(imMessage);
                    }
                }
            }
            // 其他类型，继续
        } else {
            // With no session yet, only a PK message whose extra parses to status 6 starts an
            // encounter; any other first message goes down the chain.
            if (isEncounterCandidate(imMessage)) {
                SLog.info("EncounterInterceptor", "创建一个session 并设置为邂逅");
                Session result = buildEncounterSession(imMessage);
                if (result != null) {
                    return result;
                } else {
                    return chain.proceed(imMessage);
                }
            }
        }

        return chain.proceed(imMessage);
    }

    private Session buildEncounterSession(ImMessage imMessage) {
        // My own messages only yield a session when the last chat entry point was Game or Unknow;
        // otherwise null tells intercept to proceed down the chain.
        if (imMessage.isSendByMe && !isLastChatFromGame()) {
            return null;
        }

        // A fresh Session is created on each call instead of changing the stored one; it carries
        // only this message's uid, preview, time and type.
        Session newSession = new Session();
        newSession.uid = imMessage.uid;
        // The user info value may be null, for example when no profile is held yet; the nickname
        // then stays an empty string.
        UserInfo user = Transfer.getImpl(IPersonal.class).getUserInfo(imMessage.uid).getValue();
        String nick = "";
        if (user != null) {
            nick = user.nickname;
        }
        // A message with no extra, or whose parsed PK extra is not at status 6, shows its own text
        // as the preview and adds one unread only when received. A status-6 PK message instead
        // shows the nickname-and-game line and adds no unread.
        if (FP.isEmpty(imMessage.extra) || !isPkFinished(IMPKMsg.parseExtra(imMessage.extra))) {
            newSession.content = MsgFactory.createMsg(imMessage).text;
            if (!imMessage.isSendByMe) {
                newSession.incrementUnread();
            }
        } else {
            // The two %s slots take the nickname first and the game name second; the game name
            // comes from msgText.
            newSession.content = String.format("%s和你在<font color='#3094f2'>[%s]</font>中邂逅", nick, getGameName(imMessage));
        }
        newSession.msgTimeSecond = imMessage.msgTimeSecond;
        newSession.type = SessionType.ENCOUNTER;
        return newSession;
    }

    private boolean isPkFinished(IMPKMsg.PKGameExtra pkGameExtra) {
        // Returns true only for a non-null parsed extra whose status is 6, so a failed parse
        // counts as false.
        if (pkGameExtra != null && pkGameExtra.status == 6) {
            return true;
        } else {
            return false;
        }
    }

    private String getGameName(ImMessage imMessage) {
        // Reads gameName from msgText parsed as JSON. An empty text, a missing key or malformed
        // JSON all give the same default name.
        if (FP.isEmpty(imMessage.msgText)) {
            return "开心斗";
        }
        try {
            JSONObject jsonObject = new JSONObject(imMessage.msgText);
            return jsonObject.optString("gameName", "开心斗");
        } catch (JSONException e) {
            SLog.info("EncounterInterceptor", "getGameNameFromMessage %s", e.getMessage());
        }
        return "开心斗";
    }

    private boolean isEncounterCandidate(ImMessage imMessage) {
        // This is the same status-6 test as isPkFinished, but it also requires a PK message type
        // and a non-empty extra.
        if (MsgTypeHelper.isPkMsgType(imMessage.msgType)) {
            if (!FP.isEmpty(imMessage.extra)) {
                IMPKMsg.PKGameExtra pkGameExtra = IMPKMsg.parseExtra(imMessage.extra);
                if (pkGameExtra != null && pkGameExtra.status == 6) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBecomeFriend(FriendMsg friendMsg) {
        SLog.info("EncounterInterceptor", "onBecomeFriend");
        Session session = Transfer.getImpl(ISessionLogic.class).getSessionById(friendMsg.uid);
        // Only an ENCOUNTER session is retyped, on the stored object itself, and then all sessions
        // are notified; other types and unknown uids are ignored.
        if (session != null && session.type == SessionType.ENCOUNTER) {
            session.type = SessionType.Outer_Session;
            Transfer.getImpl(ISessionLogic.class).notifyAllSession();
        }
    }

    /**
     * 最近聊天是否来自于游戏
     */
    private boolean isLastChatFromGame() {
        ChatFrom chatFrom = Transfer.getImpl(IChatFrom.class).getLastChatFrom();
        SLog.info("EncounterInterceptor", "isIntoChartFromGame %s", chatFrom);
        // Unknow is treated like Game, so a missing entry-point record still lets my own messages
        // build an encounter session.
        return (chatFrom == ChatFrom.Game) || (chatFrom == ChatFrom.Unknow);
    }
}
