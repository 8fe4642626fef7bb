/*
 * Drops messages that should produce no session, returning null instead of calling the next link.
 * A message is dropped when it is a PK message whose extra has status 7, or when its built UI
 * message carries type 840, or when its uid is zero or negative. It is also dropped when no
 * session exists yet and its content equals the gift provider's recharge message. Everything else
 * proceeds down the chain.
 */
package com.duowan.makefriends.im.session.sessioninterceptor;

import com.duowan.makefriends.common.provider.gift.api.IGiftProvider;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.im.api.ISessionLogic;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgFactory;
import com.duowan.makefriends.im.msg.MsgTypeHelper;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.IMPKMsg;
import com.duowan.makefriends.im.session.Session;
import com.duowan.makefriends.im.session.SessionType;

/**
 * 无效的消息
 */
public class InvaliInterceptor implements ISessionInterceptor {

    @Override
    public Session intercept(Chain chain, ImMessage imMessage) {
        // The session lookup matters only for the recharge-message test, which applies just when
        // the peer has no session yet.
        Session session = Transfer.getImpl(ISessionLogic.class).getSessionById(imMessage.uid);
        if (isGameFinishedMsg(imMessage) || isFilteredUIMsg(imMessage)
                || imMessage.uid <= 0 || (session == null
                && FP.equal(imMessage.content, Transfer.getImpl(IGiftProvider.class).getRechargeMsg()))) {
            SLog.info("InvaliInterceptor", "process");
            Session invalidSession = new Session();
            invalidSession.type = SessionType.INVALID;
            return null;
        }
        return chain.proceed(imMessage);
    }

    private boolean isGameFinishedMsg(ImMessage imMessage) {
        // Only a PK-type message with a non-empty extra that parses to status 7 qualifies; a
        // failed parse counts as false.
        if (MsgTypeHelper.isPkMsgType(imMessage.msgType)) {
            if (!FP.isEmpty(imMessage.extra)) {
                IMPKMsg.PKGameExtra pkGameExtra = IMPKMsg.parseExtra(imMessage.extra);
                if (pkGameExtra != null && pkGameExtra.status == 7) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isFilteredUIMsg(ImMessage imMessage) {
        BaseUIMsg baseMsg = MsgFactory.createMsg(imMessage);
        // A null inner message on the built UI message counts as not filtered.
        if (baseMsg.message != null && baseMsg.message.msgType == 840) {
            return true;
        } else {
            return false;
        }
    }
}
