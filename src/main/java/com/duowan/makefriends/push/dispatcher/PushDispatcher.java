/*
 * Decodes push-channel protobuf frames received from the service layer and routes them by their
 * errorCode field, so payload notifications and old-token unbind results reach the IPushReceiver
 * implementation. It also builds and sends the unbind request whose reply comes back through the
 * same receive path.
 */
package com.duowan.makefriends.push.dispatcher;

import com.duowan.makefriends.common.protocol.nano.Yychat;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.push.api.IPushReceiver;
import com.duowan.makefriends.sdkp.svc.ISvcDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcApi;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.MessageNano;

import org.jetbrains.annotations.NotNull;

public class PushDispatcher implements ISvcDispatcher {


    @Override
    public void onReceiveData(@NotNull byte[] bytes) {
        try {
            Yychat.PSC_YYChatProto proto = Yychat.PSC_YYChatProto.parseFrom(bytes);
            // Other errorCode values are ignored; a parse failure is caught and logged below.
            switch (proto.errorCode) {
                case 9:
                    dispatchPayloadNotify(proto.payloadNotify);
                    break;
                case 8:
                    dispatchUnbindResult(proto.unbindRes);
                    break;
            }
        } catch (Exception e) {
            SLog.error("KxdPush_PushDispatcher", "onReceiveData error ", e);
        }
    }

    private void dispatchPayloadNotify(Yychat.PSC_PayloadNotify notify) {
        SLog.debug("KxdPush_PushDispatcher", "onPayloadNotify: " + notify);
        // Arguments go in the order value, extra, key; PushImpl parses its third parameter as
        // JSON.
        Transfer.getImpl(IPushReceiver.class).onPayloadNotify(notify.getValue(),
                notify.getExtra(),
                notify.getKey());
    }

    public void unbindOldVersion(String token) {
        SLog.info("KxdPush_PushDispatcher", "unbindOldVersionPush");
        Yychat.PCS_UnbindTokenIDReq req = new Yychat.PCS_UnbindTokenIDReq();
        req.setTokenId(token);
        Yychat.PCS_YYChatProto proto = new Yychat.PCS_YYChatProto();
        proto.unbindReq = req;
        // Outgoing unbind requests use the same code 8 that onReceiveData maps to unbind results.
        proto.errorCode = 8;
        sendProto(proto);
    }

    private void dispatchUnbindResult(Yychat.PSC_UnbindTokenIDRes unbindRes) {
        SLog.debug("KxdPush_PushDispatcher", "onUnbindOldVersion: " + unbindRes);
        // Only a status of 1 counts as success.
        Transfer.getImpl(IPushReceiver.class).onUnbindOldVersion(unbindRes.status == 1);
    }

    /**
     * Every outgoing frame gets the same trace id and msgType 1 before being serialized and sent
     * under the chat IM app id.
     */
    private void sendProto(Yychat.PCS_YYChatProto proto) {
        proto.setTraceId("开心斗");
        proto.msgType = 1;
        SvcApi.INSTANCE.sendData(SvcApp.ChatImAppId.getAppid(), MessageNano.toByteArray(proto));
    }
}
