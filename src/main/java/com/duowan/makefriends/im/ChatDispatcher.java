/*
 * Bridges the chat service channel and the IM logic. It encodes outgoing send, pull-offline and
 * acknowledgement requests into one wrapper proto, and it decodes incoming wrappers by dispatching
 * on their errorCode field. Incoming live and offline batches are converted to ImMessage objects,
 * acknowledged to the server in one batch, then handed to the IM logic. Send results are mapped to
 * a local status code. Every outgoing request passes through sendProto, which stamps the trace id
 * and the version number parsed at construction.
 */
package com.duowan.makefriends.im;

import com.duowan.makefriends.common.protocol.nano.Yychat;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.appinfo.AppInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.UnsignedInteger;
import com.duowan.makefriends.im.api.IImLogic;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgFactory;
import com.duowan.makefriends.sdkp.svc.ISvcDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcApi;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ChatDispatcher implements ISvcDispatcher {

    private IImLogic imLogic;
    private ILogin login;
    private int versionCode;

    public ChatDispatcher() {
        Transfer.register(this);
        imLogic = Transfer.getImpl(IImLogic.class);
        login = Transfer.getImpl(ILogin.class);
        try {
            // Turns the base version into a number by replacing each dot with 0, so 3.5.1 becomes
            // 30501. If parsing fails, versionCode stays 0 and is still sent.
            versionCode = Integer.valueOf(AppInfo.INSTANCE.getBaseVersion().replace(".", "0"));
            SLog.info("ChatDispatcher", "versionCode %s", versionCode);
        } catch (Exception e) {
            SLog.error("ChatDispatcher", "versionCode parse error", e);
        }
    }

    @Override
    public void onReceiveData(@NotNull byte[] data) {
        try {
            Yychat.PSC_YYChatProto proto = Yychat.PSC_YYChatProto.parseFrom(data);
            // errorCode selects which payload is set: 1 is a send result, 2 is live messages and 5
            // is offline messages. Other codes are dropped, and any parse or handler exception is
            // only logged.
            switch (proto.errorCode) {
                case 1:
                    onSendResult(proto.sendResult);
                    break;
                case 2:
                    onTxtMsgNotify(proto.txtMsgNotify);
                    break;
                case 5:
                    onOfflineMsgNotify(proto.offlineNotify);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            SLog.error("ChatDispatcher", "parse metastore svc error ", e);
        }
    }

    public void sendMessage(ImMessage msg) {
        Yychat.PCS_SendTxtMsgReq req = new Yychat.PCS_SendTxtMsgReq();
        req.clientMsgId = msg.msgId;
        // The target uid and own uid are narrowed to int, keeping only their low 32 bits. The own
        // uid travels in the priority field, and originalType goes into both count and msgType.
        req.targetIds = new int[]{(int) msg.uid};
        req.content = msg.msgText;
        req.setTitle(msg.getPushTitle());
        req.setPriority((int) login.getMyUid());
        req.setSubType(3);
        req.setCount(msg.originalType);
        req.msgType = msg.originalType;
        Yychat.PCS_YYChatProto proto = new Yychat.PCS_YYChatProto();
        proto.errorCode = 1;
        proto.sendTxtReq = req;
        SLog.info("ChatDispatcher", "sendMsgRequest %s", msg);
        sendProto(proto);
    }

    public void pullOfflineMessages() {
        Yychat.PCS_PullOfflineMsgReq req = new Yychat.PCS_PullOfflineMsgReq();
        Yychat.PCS_YYChatProto proto = new Yychat.PCS_YYChatProto();
        proto.pullOfflineReq = req;
        proto.errorCode = 4;
        SLog.info("ChatDispatcher", "pullOfflineMsgRequest");
        sendProto(proto);
    }

    private void onTxtMsgNotify(Yychat.PSC_TxtMsgNotify notify) {
        onMessagesArrived(notify.messages);
    }

    private void onOfflineMsgNotify(Yychat.PSC_OfflineMsgNotify notify) {
        SLog.info("ChatDispatcher", "onOfflineMessagesArrived size %s", notify.messages.length);
        onMessagesArrived(notify.messages);
    }

    /**
     * Each item's priority is read as unsigned and passed with the content to the message factory.
     * The same priority, cut to int, becomes the ack's seqId, and sendTime divided by 1000 gives
     * whole seconds.
     */
    private void onMessagesArrived(Yychat.TxtMsgItem[] items) {
        List<ImMessage> imMessageList = new ArrayList<>();
        List<Yychat.MsgAckItem> ackItemList = new ArrayList<>();
        for (Yychat.TxtMsgItem item : items) {
            ImMessage imMessage = MsgFactory.createLocalMsg(UnsignedInteger.toLong(item.getPriority()), item.content);
            imMessage.msgId = item.msgId;
            imMessage.originalType = item.getFlags();
            imMessage.msgTimeSecond = item.sendTime / 1000;
            imMessageList.add(imMessage);
            ackItemList.add(buildAckItem(item.getPriority(), item.msgId));
        }

        // Acks are sent before the messages reach the IM logic, and an empty batch still sends an
        // empty ack.
        sendMsgAck(ackItemList.toArray(new Yychat.MsgAckItem[ackItemList.size()]));
        SLog.info("ChatDispatcher", "onMessagesArrived %s", items.length);
        imLogic.onMsgArrivedFromServer(imMessageList);
    }

    private void onSendResult(Yychat.PSC_SendCommonMsgRes res) {
        int sendStatus;
        // status 1 maps to send status 0 and 4 maps to 3. Every other code maps to 1.
        if (res.status == 1) {
            sendStatus = 0;
        } else if (res.status == 4) {
            sendStatus = 3;
        } else {
            sendStatus = 1;
        }
        SLog.info("ChatDispatcher", "parseSendMessageResult %s", res.status);
        imLogic.onSendResultStatus(sendStatus, res.msgId);
    }

    private void sendMsgAck(Yychat.MsgAckItem... items) {
        Yychat.PCS_YYChatProto ack = new Yychat.PCS_YYChatProto();
        ack.recvAck = new Yychat.PCS_RecvMsgAck();
        ack.recvAck.acks = items;
        ack.errorCode = 3;
        sendProto(ack);
    }

    private Yychat.MsgAckItem buildAckItem(long seq, long msgId) {
        Yychat.MsgAckItem item = new Yychat.MsgAckItem();
        item.seqId = (int) seq;
        item.msgId = msgId;
        return item;
    }

    /**
     * Send failures are logged and not rethrown, so callers never learn whether a request was
     * sent.
     */
    private void sendProto(Yychat.PCS_YYChatProto proto) {
        try {
            proto.setTraceId("werwolf");
            proto.msgType = versionCode;
            SvcApi.INSTANCE.sendData(SvcApp.ChatImAppId.getAppid(), MessageNano.toByteArray(proto));
        } catch (Exception e) {
            SLog.info("ChatDispatcher", "sendPCSProto error %s", e);
        }
    }
}
