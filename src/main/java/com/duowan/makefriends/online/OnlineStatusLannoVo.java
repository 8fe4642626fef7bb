/*
 * Sends online-service requests and turns their replies and server pushes into status updates.
 * Each request builds an XHOnlineProto with a message type and a body, then enqueues it on the
 * shared instance with a response code and a receiver. Replies and pushes both pass through
 * parseOnlineProto, which ignores non-zero result codes and sends user-status results on to
 * IOnlineProtoLogic. Callers should obtain the object through getInstance, because only that path
 * sets the status listener.
 */
package com.duowan.makefriends.online;

import android.support.annotation.NonNull;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.protocol.nano.XhOnline;
import com.duowan.makefriends.common.lannovo.BaseLannoVo;
import com.duowan.makefriends.common.provider.online.OnlineStatus;
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.online.api.IOnlineProtoLogic;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.List;

import net.lannovo.LannoVoBuilder;
import net.lannovo.ProtoReceiver;
import net.lannovo.annotation.LannoVoClass;

/**
 * The header sequence id is declared as the context that ties replies to their requests.
 */
@LannoVoClass(protoContextLiteral = "header.getSeqid()")
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public abstract class OnlineStatusLannoVo extends BaseLannoVo<XhOnline.XHOnlineProto, Long> {
    private static final String TAG = "OnlineStatusLannoVo";

    /**
     * Lazily created singleton; the request methods enqueue on it rather than on this.
     */
    private static OnlineStatusLannoVo instance;

    private IProtoHeaderAppender headerAppender;

    private IOnlineProtoLogic mIOnlineProtoLogic;

    public static OnlineStatusLannoVo getInstance() {
        if (instance == null) {
            instance = LannoVoBuilder.newBuilder(OnlineStatusLannoVo.class, BaseLannoVo.getSender()).build();
            // The status listener is set only here, so an object built any other way would have it
            // null.
            instance.mIOnlineProtoLogic = Transfer.getImpl(IOnlineProtoLogic.class);
        }
        return instance;
    }

    public OnlineStatusLannoVo() {
        headerAppender = Transfer.getImpl(IProtoHeaderAppender.class);
    }

    @Override
    protected int getOwnAppId() {
        return SvcApp.OnlineApp.getAppid();
    }

    @Override
    protected void onProtoPreProcess(@NonNull XhOnline.XHOnlineProto proto) {
        // Every outgoing proto gets a new header, replacing any header it already had, before
        // applyWerewolfHeader fills it.
        proto.header = new XhCommon.WerwolfPHeader();
        Transfer.getImpl(IProtoHeaderAppender.class).applyWerewolfHeader(proto.header, instance);
    }

    @Override
    protected void onNotificationData(@NonNull XhOnline.XHOnlineProto response) {
        // Server pushes share the reply parser, so both are handled the same way.
        parseOnlineProto(response);
    }

    /** 请求获取在线状态 **/
    public void sendGetOnLineStatus(List<Long> uids, int userId) {
        SLog.debug(TAG, "[sendGetOnLineStatus] uids: %s, fromType: %d", uids, userId);
        XhOnline.XHOnlineProto proto = new XhOnline.XHOnlineProto();
        XhOnline.PXHOnlineGetUserStatusReq userStatusReq = new XhOnline.PXHOnlineGetUserStatusReq();
        long[] ids = new long[uids.size()];
        for (int i = 0; i < uids.size(); i++) {
            ids[i] = uids.get(i);
        }

        proto.msgType = 50600;
        userStatusReq.userIds = ids;
        userStatusReq.setUserId(userId);
        proto.getUserStatusReq = userStatusReq;

        // The reply handler runs parseOnlineProto, which matches 50601 to the status result.
        instance.enqueue(proto, 50601, new ProtoReceiver<XhOnline.XHOnlineProto>() {
            @Override
            public void onProto(XhOnline.XHOnlineProto response) {
                parseOnlineProto(response);
            }
        });
    }

    public void sendOnlineSinglePlayerGameInReq(String gameId) {
        // A null or empty game id sends nothing.
        if (FP.empty(gameId)) {
            return;
        }

        SLog.info(TAG, "[sendOnlineSinglePlayerGameInReq] gameId: %s", gameId);
        XhOnline.XHOnlineProto proto = new XhOnline.XHOnlineProto();
        XhOnline.PXHOnlineSinglePlayerGameInReq playerGameInReq = new XhOnline.PXHOnlineSinglePlayerGameInReq();

        proto.msgType = 50610;
        playerGameInReq.setGameId(gameId);
        proto.singlePlayerGameInReq = playerGameInReq;
        instance.enqueue(proto, 50611, new ProtoReceiver<XhOnline.XHOnlineProto>() {
            @Override
            public void onProto(XhOnline.XHOnlineProto response) {
                parseOnlineProto(response);
            }
        });
    }

    public void sendOnlineSinglePlayerGameOutReq(String gameId) {
        if (FP.empty(gameId)) {
            return;
        }

        SLog.info(TAG, "[sendOnlineSinglePlayerGameOutReq] gameId: %s", gameId);
        XhOnline.XHOnlineProto proto = new XhOnline.XHOnlineProto();
        XhOnline.PXHOnlineSinglePlayerGameOutReq playerGameOutReq = new XhOnline.PXHOnlineSinglePlayerGameOutReq();

        proto.msgType = 50612;
        playerGameOutReq.setGameId(gameId);
        proto.singlePlayerGameOutReq = playerGameOutReq;
        instance.enqueue(proto, 50613, new ProtoReceiver<XhOnline.XHOnlineProto>() {
            @Override
            public void onProto(XhOnline.XHOnlineProto response) {
                parseOnlineProto(response);
            }
        });
    }

    /**
     * A non-zero result code is only logged; unmatched message types are dropped, and exceptions
     * from the handlers are logged rather than thrown back to the receiver.
     */
    private void parseOnlineProto(XhOnline.XHOnlineProto proto) {
        int result = headerAppender.getResultCode(proto.header);
        SLog.info(TAG, "[parseOnlineProto] result: %d", result);
        if (result == 0) {
            try {
                if (proto.msgType == 50601) {
                    onUserOnlineStatusReq(proto.getUserStatusRes);
                } else if (proto.msgType == 50610) {
                    onSinglePlayerGameInReq(proto.singlePlayerGameInRes);
                } else if (proto.msgType == 50613) {
                    onSinglePlayerGameOutReq(proto.singlePlayerGameOutRes);
                }
            } catch (Exception e) {
                SLog.error(TAG, "parseOnlineProto error ", e);
            }
        }
    }

    /**
     * Builds one OnlineStatus per entry and hands the whole list over; an empty statuses array
     * still delivers an empty list.
     */
    private void onUserOnlineStatusReq(XhOnline.PXHOnlineGetUserStatusRes res) {
        XhOnline.UserOnlineStatus[] statuses = res.statuses;
        List<OnlineStatus> onlineStatusList = new ArrayList<OnlineStatus>();

        for (int i = 0; i < statuses.length; i++) {
            XhOnline.UserOnlineStatus status = statuses[i];
            OnlineStatus onlineStatus = new OnlineStatus();
            onlineStatus.uid = status.getUserId();
            onlineStatus.online = status.isOnline();
            onlineStatus.away = status.isBusy();
            onlineStatus.inGame = status.isInvisible();
            onlineStatus.statusCode = status.getLevel();
            onlineStatus.clientType = status.getType();
            onlineStatus.gameId = (int)res.getCursor();
            onlineStatusList.add(onlineStatus);
        }
        mIOnlineProtoLogic.onStatusUpdate(onlineStatusList);
    }

    /**
     * Only logs; the response body is not read.
     */
    private void onSinglePlayerGameInReq(XhOnline.PXHOnlineSinglePlayerGameInRes res) {
        SLog.info(TAG, "onSinglePlayerGameInReq");
    }

    /**
     * Only logs; the response body is not read.
     */
    private void onSinglePlayerGameOutReq(XhOnline.PXHOnlineSinglePlayerGameOutRes res) {
        SLog.info(TAG, "onSinglePlayerGameOutReq");
    }

    /**
     * The reply only has its result code logged; it does not go through parseOnlineProto, so no
     * status update follows.
     */
    public void sendOnlineNotifyMeReq(long uid) {
        SLog.info(TAG, "[sendOnlineNotifyMeReq] uid: %d", uid);
        XhOnline.PXHOnlineNotifyMeReq notifyMeReq = new XhOnline.PXHOnlineNotifyMeReq();
        notifyMeReq.setUserId(uid);

        XhOnline.XHOnlineProto proto = new XhOnline.XHOnlineProto();
        proto.notifyMeReq = notifyMeReq;
        proto.msgType = 50606;
        instance.enqueue(proto, 50607, new ProtoReceiver<XhOnline.XHOnlineProto>() {
            @Override
            public void onProto(XhOnline.XHOnlineProto proto) {
                int result = headerAppender.getResultCode(proto.header);
                SLog.info(TAG, "[sendOnlineNotifyMeReq-onProto] result: %d", result);
            }
        });
    }
}
