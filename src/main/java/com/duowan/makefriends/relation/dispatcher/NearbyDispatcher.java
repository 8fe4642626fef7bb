/*
 * Sends face-to-face join and leave requests to the nearby service and decodes its replies. Each
 * outgoing request gets a new header filled by the header appender. It is serialized and sent to
 * the nearby app id on the current channel's sid and ssid. Incoming bytes are parsed into
 * XHNearbyProto and routed by uri. Join replies and notifications become uid lists handed to
 * INearby; leave replies are only logged. Requests use uris 19219 and 19221, their replies 19220
 * and 19222, and 19223 carries a notification.
 */
package com.duowan.makefriends.relation.dispatcher;

import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.protocol.nano.XhNearby;
import com.duowan.makefriends.common.provider.channel.api.IChannel;
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.relation.api.INearby;
import com.duowan.makefriends.sdkp.svc.ISvcDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcApi;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NearbyDispatcher implements ISvcDispatcher {

    /**
     * Parse and handler exceptions are logged and dropped, so a bad packet does not reach the
     * caller. Unknown uris are ignored.
     */
    @Override
    public void onReceiveData(@NotNull byte[] data) {
        try {
            XhNearby.XHNearbyProto nearbyProto = XhNearby.XHNearbyProto.parseFrom(data);
            switch (nearbyProto.uri) {
                case 19220:
                    onSendFaceToFaceJoinRes(nearbyProto);
                    break;
                case 19222:
                    onSendFaceToFaceLeaveRes(nearbyProto);
                    break;
                case 19223:
                    onFaceToFaceNotify2(nearbyProto);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            SLog.e("NearbyDispatcher", "onReceiveData: NearbyDispatcher", e, new Object[0]);
        }
    }

    /**
     * Replaces any header the caller set. The channel ids are read at send time, so the request
     * goes to the channel that is current then.
     */
    private void sendProto(XhNearby.XHNearbyProto req) {
        req.header = new XhCommon.WerwolfPHeader();
        Transfer.getImpl(IProtoHeaderAppender.class).applyWerewolfHeader(req.header);
        SvcApi.INSTANCE.sendDataTo(SvcApp.NearbyAppId.getAppid(), getChannelSid(), getChannelSSid(), MessageNano.toByteArray(req));
    }

    /**
     * Coordinates are narrowed from double to float, which keeps about seven significant digits.
     * Build or send failures are logged, not thrown, so the caller gets no error.
     */
    public void sendFaceToFaceJoinReq(double lng, double lat, int lucky_num) {
        try {
            SLog.i("NearbyDispatcher", "sendFaceToFaceJoinReq longitude:%f,latitude:%f,luckyNumber:%d", lng, lat, lucky_num);
            XhNearby.XHNearbyProto req = new XhNearby.XHNearbyProto();
            XhNearby.PXHNearbyFaceToFaceJoinReq sub = new XhNearby.PXHNearbyFaceToFaceJoinReq();
            sub.setLongitude((float) lng);
            sub.setLatitude((float) lat);
            sub.setLuckyNumber(lucky_num);
            req.faceToFaceJoinReq = sub;
            req.uri = 19219;
            sendProto(req);
        } catch (Exception e) {
            SLog.e("NearbyDispatcher", "sendFaceToFaceJoinReq error ", e, new Object[0]);
        }
    }

    /**
     * A non-zero result code still notifies INearby, with valid_time 0 and an empty uid list. The
     * reply body is read only when the code is 0.
     */
    private void onSendFaceToFaceJoinRes(XhNearby.XHNearbyProto nearbyProto) {
        int res = nearbyProto.header.result.code;
        SLog.i("NearbyDispatcher", "onSendFaceToFaceJoinReq result:%d", res);
        int valid_time = 0;
        List<Long> uids = new ArrayList<>();
        if (res == 0) {
            XhNearby.PXHNearbyFaceToFaceJoinRes sub = nearbyProto.faceToFaceJoinRes;
            valid_time = sub.getValidTime();

            long[] uids_src = sub.uids;
            // Copies the primitive array into a boxed list for the callback.
            for (long id : uids_src) {
                uids.add(id);
            }
            SLog.i("NearbyDispatcher", "onSendQueryUidByImid valid_time:%d uids :%s", valid_time, JsonHelper.toJson(uids));
        }

        Transfer.getImpl(INearby.class).onSendFaceToFaceJoinReq(res, valid_time, uids);
    }


    /**
     * No result code is checked here; every uid in the notification is forwarded.
     */
    private void onFaceToFaceNotify2(XhNearby.XHNearbyProto nearbyProto) {
        XhNearby.PXHNearbyFaceToFaceNotify sub = nearbyProto.faceToFaceNotify;
        List<Long> uids = new ArrayList<>();
        long[] uids_src = sub.uids;
        for (long id : uids_src) {
            uids.add(id);
        }
        SLog.i("NearbyDispatcher", "onFaceToFaceNotify uids :%s", JsonHelper.toJson(uids));

        Transfer.getImpl(INearby.class).onFaceToFaceNotify(uids);
    }

    public void sendFaceToFaceLeaveReq() {
        try {
            SLog.i("NearbyDispatcher", "sendFaceToFaceLeaveReq ");
            XhNearby.XHNearbyProto req = new XhNearby.XHNearbyProto();
            XhNearby.PXHNearbyFaceToFaceLeaveReq sub = new XhNearby.PXHNearbyFaceToFaceLeaveReq();
            req.faceToFaceLeaveReq = sub;
            req.uri = 19221;
            sendProto(req);
        } catch (Exception e) {
            SLog.e("NearbyDispatcher", "sendFaceToFaceLeaveReq error ", e, new Object[0]);
        }
    }

    /**
     * The leave outcome is only logged and not passed on.
     */
    private void onSendFaceToFaceLeaveRes(XhNearby.XHNearbyProto nearbyProto) {
        int res = nearbyProto.header.result.code;
        SLog.i("NearbyDispatcher", "onSendFaceToFaceLeaveReq result:%d", res);
    }

    /**
     * Read from IChannel on every call, so each send uses the current channel.
     */
    public long getChannelSid() {
        return Transfer.getImpl(IChannel.class).getSid();
    }

    public long getChannelSSid() {
        return Transfer.getImpl(IChannel.class).getSSid();
    }
}
