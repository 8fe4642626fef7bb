/*
 * Sends and receives XHTaskProto messages on the WerewolfUserAppId channel for one request and
 * reply pair about a sign hot dot flag. Before serialization, each outgoing request gets a fresh
 * header filled by IProtoHeaderAppender. Incoming data is parsed and routed by uri, and the flag
 * from the reply is passed on to IGameUser as a boolean.
 */
package com.duowan.makefriends.personaldata.dispather;

import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.protocol.nano.XhTask;
import com.duowan.makefriends.common.provider.personaldata.api.IGameUser;
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.sdkp.svc.ISvcDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcApi;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import org.jetbrains.annotations.NotNull;

public class WerewolfUserDispatcher implements ISvcDispatcher {

    protected SLogger logger = SLoggerFactory.getLogger("WerewolfUserDispatcher");


    private void sendProto(XhTask.XHTaskProto proto) {
        // A new header replaces whatever the caller set, so every sent proto carries the
        // appender's values.
        proto.header = new XhCommon.WerwolfPHeader();
        Transfer.getImpl(IProtoHeaderAppender.class).applyWerewolfHeader(proto.header);
        SvcApi.INSTANCE.sendData(SvcApp.WerewolfUserAppId.getAppid(), MessageNano.toByteArray(proto));
    }


    @Override
    public void onReceiveData(@NotNull byte[] data) {
        try {
            XhTask.XHTaskProto rsp = XhTask.XHTaskProto.parseFrom(data);
            // Only the one uri below is handled; any other uri is dropped without a log line.
            switch (rsp.uri) {
                // sign hot dot response
                case 19323:
                    onSignHotDotRes(rsp.signHotDotRes);
                    break;
            }
        } catch (InvalidProtocolBufferNanoException e) {
            // Malformed data is logged and dropped, and nothing is rethrown to the caller.
            logger.error("parse proto svc error ", e, new Object[0]);
        }
    }

    public void sendSignHotDotReq(){
        logger.info("sendSignHotDotReq");
        XhTask.XHTaskProto request = new XhTask.XHTaskProto();
        XhTask.PXHTaskSignHotDotReq signHotDotReq = new XhTask.PXHTaskSignHotDotReq();
        // sign hot dot request
        request.uri = 19322;
        // The body is sent as newly built, with none of its fields set here.
        request.signHotDotReq = signHotDotReq;
        sendProto(request);
    }

    private void onSignHotDotRes(XhTask.PXHTaskSignHotDotRes rsp) {
        logger.info("receive sendSignHotDotReq");
        // A null body is skipped after the first log line. Otherwise a hotDot of 1 becomes true
        // and any other value becomes false.
        if (null != rsp){
            logger.info("receive sendSignHotDotReq getHotDot:%d",rsp.getHotDot());
            //通知显示小红点
            Transfer.getImpl(IGameUser.class).onSendSignHotDotReq(rsp.getHotDot() == 1 ? true: false);
        }
    }


}
