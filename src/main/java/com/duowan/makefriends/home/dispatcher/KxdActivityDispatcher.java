/*
 * Sends the is-user-played request for the KxdActivity service and handles its response.
 * requestIsUserPlayed builds and sends the message, and onReceiveData parses incoming bytes and
 * passes on only the matching response. The handler then reports a single flag through the
 * KxdActivityCallback dispatcher obtained from Transfer.
 */
package com.duowan.makefriends.home.dispatcher;

import com.duowan.makefriends.common.protocol.nano.KxdActivity;
import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.home.callback.KxdActivityCallback;
import com.duowan.makefriends.sdkp.svc.ISvcDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcApi;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import org.jetbrains.annotations.NotNull;

public class KxdActivityDispatcher implements ISvcDispatcher {
    private static final SLogger logger = SLoggerFactory.getLogger("home_KxdActivityDispatcher");

    @Override
    public void onReceiveData(@NotNull byte[] data) {
        // Messages with any other msgType are ignored, and bytes that fail to parse are only
        // printed as a stack trace and dropped, so no result is reported.
        try {
            KxdActivity.KxdActivityProto proto = KxdActivity.KxdActivityProto.parseFrom(data);
            // 19351: is-user-played response
            if(proto.msgType == 19351) {
                handleIsUserPlayedResult(proto.playedRes);
            }
        } catch (InvalidProtocolBufferNanoException e) {
            e.printStackTrace();
        }
    }

    public void requestIsUserPlayed() {
        KxdActivity.PKXDGetIsUserPlayedReq isUserPlayedReq = new KxdActivity.PKXDGetIsUserPlayedReq();
        KxdActivity.KxdActivityProto proto = new KxdActivity.KxdActivityProto();
        // 19350: is-user-played request
        proto.msgType = 19350;
        // The header is created first so applyWerewolfHeader can fill in this instance; its result
        // is not kept.
        proto.header = new XhCommon.WerwolfPHeader();
        proto.playedReq = isUserPlayedReq;
        IProtoHeaderAppender headerAppender = Transfer.getImpl(IProtoHeaderAppender.class);
        headerAppender.applyWerewolfHeader(proto.header);
        // Serializes the assembled proto and sends the bytes under the KxdActivity app id.
        SvcApi.INSTANCE.sendData(SvcApp.KxdActivityAppId.getAppid(), MessageNano.toByteArray(proto));
    }

    private void handleIsUserPlayedResult(KxdActivity.PKXDGetIsUserPlayedRes res){
        // A response without playedRes is skipped. The callback gets true only when both flags are
        // true, so played true with rewarded false reports false.
        if (res != null){
            logger.info("is played = " + res.getPlayed() + "; is draw = " + res.getRewarded());
            Transfer.getDispatcher(KxdActivityCallback.class).onKxdActivityResult(res.getPlayed() && res.getRewarded());
        }
    }
}
