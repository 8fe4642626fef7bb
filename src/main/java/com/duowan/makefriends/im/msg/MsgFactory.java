/*
 * Builds message objects from an ImMessage and converts between ImMessage and its database bean.
 * createMsg maps msgType to a displayable message and falls back to a tip for unknown codes or
 * parse failures. createNotifyMsg maps originalType and msgType to a special message, and
 * NoDealMsg is the default. createLocalMsg and createSelfMsg build incoming or outgoing messages
 * from raw text through MsgTypeHelper.parseMsgJson. toDbBean and fromDbBean are exact mirrors.
 */
package com.duowan.makefriends.im.msg;

import com.duowan.makefriends.common.provider.db.im.bean.ImMessageDBBean;
import com.duowan.makefriends.common.provider.redpackets.IRedPackets;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.im.ImTimeStamp;
import com.duowan.makefriends.im.msg.extend.specialmsg.BaseSpecialMsg;
import com.duowan.makefriends.im.msg.extend.specialmsg.CallFansMsg;
import com.duowan.makefriends.im.msg.extend.specialmsg.ChatStatusMsg;
import com.duowan.makefriends.im.msg.extend.specialmsg.MultiPeopleGameOptMsg;
import com.duowan.makefriends.im.msg.extend.specialmsg.NoDealMsg;
import com.duowan.makefriends.im.msg.extend.specialmsg.OnlyToastMessage;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.CpRoomLikeMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.GameInfoCardMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.GradeNotifyMessage;
import com.duowan.makefriends.im.msg.extend.uimsg.HelperMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.IMPKMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.LikeMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.NormalMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.OldVersionInviteMessage;
import com.duowan.makefriends.im.msg.extend.uimsg.PushTextMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.TipMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.TrueWordMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.UrlAndTextMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.UrlMessage;
import com.duowan.makefriends.im.msg.extend.uimsg.WinPointNotifyMessage;
import com.duowan.makefriends.im.msg.extend.uimsg.bigemotionmsg.BigEmotionMsg;
import com.duowan.makefriends.im.newsfeed.gamenews.msg.StealRedPacketMsg;

public class MsgFactory {

    /**
     * Returns a non-null message in every case handled here. A known type is built and its
     * parseContent called. Anything thrown while building or parsing is logged and replaced with
     * the unsupported-version tip.
     */
    public static BaseUIMsg createMsg(ImMessage imMessage) {

        BaseUIMsg msg = null;
        try {
            // Type -1 and type 871 both render the message's own content as a tip.
            switch (imMessage.msgType) {
                case -1:
                    msg = createTipMsg(imMessage, imMessage.content);
                    break;
                case 0:
                    // Type 0 covers plain text and old invite text. A text with an invite img tag
                    // becomes an invite message, and anything else stays normal text.
                    if (MsgTypeHelper.isInviteMessage(imMessage.msgText)) {
                        msg = new OldVersionInviteMessage(imMessage, true);
                    } else {
                        msg = new NormalMsg(imMessage);
                    }
                    break;
                case 10:
                case 51:
                    // Types 10 and 51 become a fixed friendship tip. The wording depends on
                    // whether IRedPackets reports enabled.
                    msg = createTipMsg(imMessage, Transfer.getImpl(IRedPackets.class).isEnable() ? "你们成为了好友，一起游戏happy，还能互相偷红包哦。" : "你们成为了好友，愉快地聊天吧。");
                    break;
                case 13:
                    msg = new TrueWordMsg(imMessage);
                    break;
                case 14:
                    msg = new NormalMsg(imMessage);
                    break;
                case 16:
                    msg = new OldVersionInviteMessage(imMessage, true);
                    break;
                case 20:
                    msg = new BigEmotionMsg(imMessage);
                    break;
                case 21:
                case 25:
                    msg = new UrlMessage(imMessage);
                    break;
                case 22:
                    msg = new PushTextMsg(imMessage);
                    break;
                case 27:
                    msg = new UrlAndTextMsg(imMessage);
                    break;
                case 300:
                case 301:
                case 302:
                    msg = new HelperMsg(imMessage);
                    break;
                case 303:
                    msg = new OldVersionInviteMessage(imMessage, false);
                    break;
                // These six codes are the same set listed in MsgType.imPkMsgTypes.
                case 802:
                case 804:
                case 805:
                case 806:
                case 807:
                case 808:
                    msg = new IMPKMsg(imMessage);
                    break;
                case 820:
                    msg = new LikeMsg(imMessage);
                    break;
                case 840:
                    msg = new GameInfoCardMsg(imMessage);
                    break;
                case 851:
                    msg = new CpRoomLikeMsg(imMessage);
                    break;
                case 860:
                    msg = new GradeNotifyMessage(imMessage);
                    break;
                case 861:
                    msg = new WinPointNotifyMessage(imMessage);
                    break;
                case 871:
                    msg = createTipMsg(imMessage, imMessage.content);
                    break;
                case 1000:
                    msg = new StealRedPacketMsg(imMessage);
                    break;
                // Any code without a case shows the tip asking the user to upgrade, the same text
                // used when an exception is caught.
                default:
                    msg = createTipMsg(imMessage, "对方发来了一条当前版本不支持的消息，请升级开心斗后查看");
                    break;
            }
            // Runs for every case, tip messages included, so a parse failure in any type ends in
            // the catch below.
            msg.parseContent();
        } catch (Exception e) {
            SLog.error("MsgFactory", "crateExpandMsg %s error ", imMessage, e);
            msg = createTipMsg(imMessage, "对方发来了一条当前版本不支持的消息，请升级开心斗后查看");
        }
        return msg;
    }

    private static BaseUIMsg createTipMsg(ImMessage imMessage, String text) {
        return new TipMsg(imMessage, text);
    }

    /**
     * Starts from NoDealMsg and replaces it only when a rule matches. originalType 13 gives a
     * toast-only message. originalType 12 checks msgType 841 or 809. Otherwise msgType 50 gives a
     * call-fans message. msgType 50 is never checked when originalType is 12 or 13.
     */
    public static BaseSpecialMsg createNotifyMsg(ImMessage imMessage) {
        BaseSpecialMsg msg = new NoDealMsg(imMessage);
        try {
            if (imMessage.originalType == 13) {
                msg = new OnlyToastMessage(imMessage);
            } else if (imMessage.originalType == 12) {
                if (imMessage.msgType == 841) {
                    msg = new ChatStatusMsg(imMessage);
                } else if (imMessage.msgType == 809) {
                    msg = new MultiPeopleGameOptMsg(imMessage);
                }
            } else if (imMessage.msgType == 50) {
                msg = new CallFansMsg(imMessage);
            }
        } catch (Exception e) {
            SLog.errorWithThrowable("MsgFactory", "crateNotifyMsg error %s", e);
        }

        return msg;
    }

    /**
     * Builds a message from the peer, marked unread and not sent by me, with status success.
     */
    public static ImMessage createLocalMsg(final long uid, final String content) {

        ImMessage imMsg = new ImMessage();
        // getServerTime is read twice, here and for msgTimeSecond divided by 1000, so the two
        // fields come from slightly different readings.
        imMsg.msgId = ImTimeStamp.getServerTime();

        imMsg.uid = uid;
        imMsg.msgText = content;
        imMsg.content = content;
        imMsg.msgTimeSecond = ImTimeStamp.getServerTime() / 1000;
        imMsg.status = ImMessage.MsgStatus.SEND_SUCCESS;
        imMsg.isRead = false;
        imMsg.isSendByMe = false;
        // content is set to the raw text first, so if parsing fails the message keeps the raw text
        // as content with type 0.
        imMsg = MsgTypeHelper.parseMsgJson(imMsg);

        return imMsg;
    }

    /**
     * Like createLocalMsg, but marked read and sent by me.
     */
    public static ImMessage createSelfMsg(final long uid, final String content) {

        ImMessage imMsg = new ImMessage();
        imMsg.msgId = ImTimeStamp.getServerTime();
        imMsg.uid = uid;
        imMsg.msgTimeSecond = ImTimeStamp.getServerTime() / 1000;
        imMsg.msgText = content;
        imMsg.content = content;
        imMsg.status = ImMessage.MsgStatus.SEND_SUCCESS;
        imMsg.isRead = true;
        imMsg.isSendByMe = true;
        imMsg = MsgTypeHelper.parseMsgJson(imMsg);
        // Set after parsing, so the push title is the parsed body, not the raw JSON.
        imMsg.pushTitle = imMsg.content;

        return imMsg;
    }

    /**
     * Copies each field into a fixed bean column; for example, msgText goes to msgId and status
     * goes to msgType. fromDbBean reverses every pairing, so a change here must be made there too.
     * category, originalType, pushTitle and sendSaveStrategy are not stored.
     */
    public static ImMessageDBBean toDbBean(ImMessage imMessage) {
        ImMessageDBBean dbBean = new ImMessageDBBean();
        dbBean.uid = imMessage.uid;
        dbBean.msgId = imMessage.msgText;
        dbBean.msgTxt = imMessage.content;
        dbBean.sendTime = imMessage.msgId;
        dbBean.isSendByMe = imMessage.isSendByMe;
        dbBean.seqNo = imMessage.msgTimeSecond;
        dbBean.isRead = imMessage.isRead;
        dbBean.msgType = imMessage.status;
        dbBean.status = imMessage.msgType;
        dbBean.extra = imMessage.extra;
        dbBean.sendStatus = imMessage.fromType;
        return dbBean;
    }

    /**
     * Reverses toDbBean column for column. Fields not stored come back at the ImMessage defaults,
     * such as originalType 2 and an empty pushTitle.
     */
    public static ImMessage fromDbBean(ImMessageDBBean dbBean) {
        ImMessage imMsg = new ImMessage();
        imMsg.uid = dbBean.uid;
        imMsg.msgText = dbBean.msgId;
        imMsg.content = dbBean.msgTxt;
        imMsg.msgId = dbBean.sendTime;
        imMsg.isSendByMe = dbBean.isSendByMe;
        imMsg.msgTimeSecond = dbBean.seqNo;
        imMsg.isRead = dbBean.isRead;
        imMsg.status = dbBean.msgType;
        imMsg.msgType = dbBean.status;
        imMsg.extra = dbBean.extra;
        imMsg.fromType = dbBean.sendStatus;
        return imMsg;
    }

}
