package com.duowan.makefriends.im.session;

import com.duowan.makefriends.common.provider.db.im.bean.SessionDBBean;
import com.duowan.makefriends.common.provider.friend.FriendMsg;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgFactory;

public class SessionFactory {

    public static Session createFromMessage(ImMessage imMessage) {
        Session session = new Session();
        session.uid = imMessage.uid;
        session.content = MsgFactory.createMsg(imMessage).text;
        session.msgTimeSecond = imMessage.msgTimeSecond;
        if (!imMessage.isRead) {
            session.incrementUnread();
        }
        return session;
    }

    public static Session createFromFriendMsg(FriendMsg friendMsg) {
        Session session = new Session();
        session.title = "新的朋友";
        session.msgTimeSecond = friendMsg.timestamp;
        session.uid = 100L;
        session.content = friendMsg.info == null ? "" : friendMsg.info;
        applySpecialRules(session);
        if (!friendMsg.isRead) {
            session.incrementUnread();
        }
        return session;
    }

    public static Session createGameMeetSession(ImMessage lastMsg){
        Session session = new Session();
        session.title = "游戏中邂逅的人";
        session.uid = 101L;
        session.type = SessionType.Outer_Session;
        if (lastMsg != null) {
            session.content = MsgFactory.createMsg(lastMsg).text;
            session.msgTimeSecond = lastMsg.msgTimeSecond;
        } else {
            session.content = "最近没有在游戏中邂逅小伙伴";
        }
        session.priority = 999;
        applySpecialRules(session);
        return session;
    }

    public static Session createGreetSession(ImMessage lastMsg){
        Session session = new Session();
        session.title = "和你打招呼的人";
        session.uid = 102L;
        session.type = SessionType.Outer_Session;
        if (lastMsg != null) {
            session.content = MsgFactory.createMsg(lastMsg).text;
            session.msgTimeSecond = lastMsg.msgTimeSecond;
        } else {
            session.content = "还没有人给你打过招呼";
        }
        session.priority = 0;
        return session;
    }

    public static Session createGameDynamicSession(ImMessage lastMsg) {
        Session session = new Session();
        session.title = "游戏动态通知";
        session.uid = 103L;
        session.type = SessionType.Outer_Session;
        if (lastMsg!=null){
            session.content = "有人偷了您一个红包";
            session.msgTimeSecond = lastMsg.msgTimeSecond;
        }else {
            session.content = "今天没有游戏动态通知哦";
        }
        applySpecialRules(session);
        return session;
    }

    public static Session createRoomDynamicSession(ImMessage lastMsg) {
        Session session = new Session();
        session.title = "房间动态通知";
        session.uid = 104L;
        session.type = SessionType.Outer_Session;
        if (lastMsg != null){
            session.content = MsgFactory.createMsg(lastMsg).text;
            session.msgTimeSecond = lastMsg.msgTimeSecond;
        }else {
            session.content = "今天没有房间动态通知哦";
        }
        applySpecialRules(session);
        return session;
    }

    // Built-in sessions are hidden and get a fixed priority
    private static Session applySpecialRules(Session session) {
        if (session.uid == 100L
                ||  session.uid == 101L
                || session.uid == 103L
                || session.uid == 104L){
            session.visible = false;
            if (session.uid == 101L){
                session.priority = 999;
            } else if (session.uid == 103L) {
                session.priority = 998;
            }
            if (session.uid == 104L){
                session.priority = 800;
            }
        }
        return session;
    }

    public static Session fromDbBean(SessionDBBean sessionDBBean) {
        Session session = new Session();
        session.avatar = sessionDBBean.iconUrl;
        session.title = sessionDBBean.title;
        session.content = sessionDBBean.content;
        session.msgTimeSecond = sessionDBBean.sessionTime;
        session.unreadCount = sessionDBBean.unReadCount;
        session.uid = sessionDBBean.sessionId;
        session.type = SessionType.values()[sessionDBBean.types];
        return applySpecialRules(session);
    }

    public static SessionDBBean toDbBean(Session session) {
        SessionDBBean sessionDBBean = new SessionDBBean();
        sessionDBBean.iconUrl = session.avatar;
        sessionDBBean.title = session.title;
        sessionDBBean.content = session.content;
        sessionDBBean.sessionTime = session.msgTimeSecond;
        sessionDBBean.unReadCount = session.getUnreadCount();
        sessionDBBean.sessionId = session.getUid();
        sessionDBBean.types = session.type.ordinal();
        return sessionDBBean;
    }




}
