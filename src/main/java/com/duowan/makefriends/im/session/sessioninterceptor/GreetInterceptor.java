package com.duowan.makefriends.im.session.sessioninterceptor;

import com.duowan.makefriends.common.provider.friend.FriendMsg;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.friend.IFriendCallBack;
import com.duowan.makefriends.common.provider.im.callback.ImCallBack;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.im.api.ISessionLogic;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgFactory;
import com.duowan.makefriends.im.session.Session;
import com.duowan.makefriends.im.session.SessionType;

/**
 * 打招呼的消息
 */
public class GreetInterceptor implements IFriendCallBack.BecomeFriendNotify,
        ImCallBack.ICpAutoBecomeFriend, ISessionInterceptor {

    public GreetInterceptor(){
        Transfer.subscribe(GreetInterceptor.this);
    }

    @Override
    public Session intercept(Chain chain, ImMessage imMessage) {
        // My own messages never create or refresh a greeting session.
        if (imMessage.isSendByMe) {
            return chain.proceed(imMessage);
        }

        Session session = Transfer.getImpl(ISessionLogic.class).getSessionById(imMessage.uid);
        if (session == null) {
            // Besides friends, uid 10 is excluded explicitly, so it never gets a new greet
            // session.
            if (!Transfer.getImpl(IFriend.class).isFriend(imMessage.uid) && imMessage.uid != 10L) {
                return buildGreetSession(imMessage);
            }
        } else {
            if (session.type == SessionType.GREET) {
                return buildGreetSession(imMessage);
            }
        }

        return chain.proceed(imMessage);
    }

    private Session buildGreetSession(ImMessage imMessage) {
        // dealGreetOutSession runs before each greet session is built, whether it is new or
        // refreshed.
        Transfer.getImpl(ISessionLogic.class).dealGreetOutSession();

        Session newSession = new Session();
        newSession.uid = imMessage.uid;
        newSession.content = MsgFactory.createMsg(imMessage).text;
        // Each greet build counts the message as unread; sent messages were already filtered out
        // above.
        newSession.incrementUnread();
        newSession.msgTimeSecond = imMessage.msgTimeSecond;
        newSession.type = SessionType.GREET;

        return newSession;
    }

    @Override
    public void onBecomeFriend(FriendMsg friendMsg) {
        // Becoming a friend uses the same retyping path as the automatic-friend callback.
        onMoveInnerToOut(friendMsg.uid);
    }

    @Override
    public void onMoveInnerToOut(long uid) {
        Session session = Transfer.getImpl(ISessionLogic.class).getSessionById(uid);
        if (session != null && session.type == SessionType.GREET) {
            session.type = SessionType.Outer_Session;
            Transfer.getImpl(ISessionLogic.class).notifyAllSession();
        }
    }
}
