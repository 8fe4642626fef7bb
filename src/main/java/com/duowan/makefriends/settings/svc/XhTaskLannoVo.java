/*
 * Client for the task service built on BaseLannoVo. getInstance creates one instance through
 * LannoVoBuilder on first use and returns it after that. Before each outgoing proto is sent,
 * onProtoPreProcess attaches a newly built header. The LannoVoClass annotation names
 * header.getSeqid() as the context that pairs a reply with its request. The request here asks for
 * a red-dot count and passes the first returned item to PersonAccountRedDotCallback listeners.
 */
package com.duowan.makefriends.settings.svc;

import android.support.annotation.NonNull;

import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.protocol.nano.XhTask;
import com.duowan.makefriends.common.lannovo.BaseLannoVo;
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.duowan.makefriends.settings.callback.PersonAccountRedDotCallback;

import net.lannovo.LannoVoBuilder;
import net.lannovo.ProtoReceiver;
import net.lannovo.annotation.LannoVoClass;

@LannoVoClass(protoContextLiteral = "header.getSeqid()")
public abstract class XhTaskLannoVo extends BaseLannoVo {

    /**
     * Looked up once per instance; the reply receivers use it to read the result code from a
     * response header.
     */
    IProtoHeaderAppender headerAppender = Transfer.getImpl(IProtoHeaderAppender.class);

    /**
     * Builds the instance on the first call and returns that same object on later calls.
     */
    public static XhTaskLannoVo getInstance() {
        if (instance == null) {
            instance = LannoVoBuilder.newBuilder(XhTaskLannoVo.class, getSender()).build();
        }
        return instance;
    }

    private static XhTaskLannoVo instance;

    @Override
    protected void onNotificationData(@NonNull Object o) {
        handleNotification((XhTask.XHTaskProto) o);
    }

    @Override
    protected void onProtoPreProcess(@NonNull Object o) {
        attachHeader((XhTask.XHTaskProto) o);
    }

    @Override
    protected int getOwnAppId() {
        return SvcApp.WerewolfUserAppId.getAppid();
    }

    protected void handleNotification(@NonNull XhTask.XHTaskProto notify) {

    }

    /**
     * Any existing header is replaced by a new one, which the header appender fills, given the
     * singleton instance. Replies are later paired with requests by the sequence id read from this
     * header.
     */
    protected void attachHeader(@NonNull XhTask.XHTaskProto req) {
        req.header = new XhCommon.WerwolfPHeader();
        Transfer.getImpl(IProtoHeaderAppender.class).applyWerewolfHeader(req.header, instance);
    }

    /**
     * 查询红点数
     * @param type 业务任务类型
     */
    public void sendGetRedDotReq(long type) {
        SLog.info("XhTaskLannoVo", "[sendGetRedDotReq] type: %d", type);
        XhTask.PXHTaskGetCommonRedDotReq req = new XhTask.PXHTaskGetCommonRedDotReq();
        // Each request asks about a single type, even though the field is an array.
        req.types = new long[] {type};

        XhTask.XHTaskProto proto = new XhTask.XHTaskProto();
        proto.getCommonRedDotReq = req;
        // This is the request uri; enqueue also receives a second uri that identifies the reply
        // this receiver handles.
        proto.uri = 0x4a59;

        enqueue(proto, 0x4a5a, new ProtoReceiver() {
            @Override
            public void onProto(Object o) {
                handleRedDotResult((XhTask.XHTaskProto) o);
            }

            public void handleRedDotResult(@NonNull XhTask.XHTaskProto result) {
                int r = headerAppender.getResultCode(result.header);
                SLog.info("XhTaskLannoVo", "[sendGetRedDotReq] result: %d", r);
                // A result code of 0 counts as success. The callback fires only when the code is 0
                // and at least one item came back. Only the first item is passed on, with its long
                // type and count narrowed to int.
                if (0 == r && result.getCommonRedDotRes.items != null && result.getCommonRedDotRes.items.length > 0) {
                    Transfer.getDispatcher(PersonAccountRedDotCallback.class).onRedDot((int) result.getCommonRedDotRes.items[0].getType(),
                        (int) result.getCommonRedDotRes.items[0].getCount());
                }
            }
        });
    }
}
