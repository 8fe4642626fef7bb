/*
 * Sends user info requests with uri 18202 by app id to the XhGame app and handles 18203 replies in
 * onReceiveData, converting each user to WerewolfUserInfo and passing the list to IPKGameData.
 */
package com.duowan.makefriends.game.dispather;

import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.protocol.nano.XhGame;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.WerewolfUserInfo;
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.proto.ProtoUtils;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.sdkp.svc.ISvcDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcApi;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class XhGameDispatcher implements ISvcDispatcher {
    protected SLogger logger = SLoggerFactory.getLogger("XhGameDispatcher");

    private void sendXHGameProto(XhGame.XHGameProto proto) {
        proto.header = new XhCommon.WerwolfPHeader();
        // The fresh header is filled before serialization so the request carries it.
        Transfer.getImpl(IProtoHeaderAppender.class).applyWerewolfHeader(proto.header);

        SvcApi.INSTANCE.sendData(SvcApp.XhGameAppId.getAppid(), MessageNano.toByteArray(proto));
    }

    @Override
    public void onReceiveData(@NotNull byte[] data) {
        try {
            XhGame.XHGameProto messages = XhGame.XHGameProto.parseFrom(data);
            // Only uri 18203 is handled; other uris are parsed and dropped, and parse errors are
            // logged.
            switch (messages.uri) {
                case 18203:
                    onGetGameUserInfoRes(messages.getUserInfoRes);
                    break;
            }
        } catch (InvalidProtocolBufferNanoException e) {
            logger.error("parse metastore svc error ", e);
        }
    }

    public void sendGetGameUserInfoByUid(long uid) {
        // Wraps one uid in a single-element list so it shares the batch request path.
        List<Long> uids = new ArrayList<Long>();
        uids.add(uid);
        sendGetGameUserInfoReq(uids);
    }

    public void sendGetGameUserInfoReq(List<Long> uids) {
        XhGame.XHGameProto proto = new XhGame.XHGameProto();
        XhGame.PXHGameGetUserInfoReq req = new XhGame.PXHGameGetUserInfoReq();
        proto.uri = 18202;
        proto.getUserInfoReq = req;
        // The uid list is converted to a long array for the request field.
        req.userIds = ProtoUtils.toLongArray(uids);
        sendXHGameProto(proto);

    }

    /**
     * Nothing is dispatched when users is null. Otherwise every entry is converted in arrival
     * order and all are delivered as one list.
     */
    private void onGetGameUserInfoRes(XhGame.PXHGameGetUserInfoRes proto) {
        logger.info("receive sendGetGameUserInfo");
        if (proto.users != null) {
            List<WerewolfUserInfo> list = new ArrayList<WerewolfUserInfo>();
            for (XhGame.PWerwolfUserInfo user : proto.users) {
                WerewolfUserInfo userInfo = WerewolfUserInfo.convert(user);
                list.add(userInfo);
            }

            Transfer.getImpl(IPKGameData.class).onGameUserInfos(list);
        }
    }
}
