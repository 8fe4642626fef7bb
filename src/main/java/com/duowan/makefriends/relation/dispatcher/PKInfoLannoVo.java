/*
 * Request client for the PK info service: a lazily created singleton built through LannoVoBuilder.
 * Each outgoing PKInfoProto gets a new header, and requests are sent under the PK info app id. The
 * class annotation declares header.getSeqid() as the message context. Each request passes a
 * receiver and an expected reply uri to enqueue. Notification data is received but not acted on.
 */
package com.duowan.makefriends.relation.dispatcher;

import android.support.annotation.NonNull;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.lannovo.BaseLannoVo;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import net.lannovo.LannoVoBuilder;
import net.lannovo.ProtoReceiver;
import net.lannovo.annotation.LannoVoClass;

@DontProguard(attribute = Attribute.ALL,extend = Extend.INNERCLASS)
@LannoVoClass(protoContextLiteral = "header.getSeqid()")
public abstract class PKInfoLannoVo extends BaseLannoVo<XhPkInfo.PKInfoProto, Long> {

    private static final String TAG = "PKInfoLannoVo";

    /**
     * Built by the first getInstance call and returned by every later call.
     */
    private static PKInfoLannoVo instance;

    public PKInfoLannoVo() {
    }


    public static PKInfoLannoVo getInstance() {
        if (instance == null) {
            instance = LannoVoBuilder.newBuilder(PKInfoLannoVo.class, getSender()).build();
        }
        return instance;
    }

    @Override
    protected int getOwnAppId() {
        return SvcApp.PKInfoAppId.getAppid();
    }

    /**
     * Runs for each outgoing request. It replaces any header with a new one and lets the header
     * appender fill it, passing this client.
     */
    @Override
    protected void onProtoPreProcess(@NonNull XhPkInfo.PKInfoProto protoRequest) {
        protoRequest.header = new XhCommon.WerwolfPHeader();
        Transfer.getImpl(IProtoHeaderAppender.class).applyWerewolfHeader(protoRequest.header, this);
    }

    @Override
    protected void onNotificationData(@NonNull XhPkInfo.PKInfoProto protoInfo) {
    }

    /**
     * Requests the logged-in user's PK code with uri 72013, registering the receiver for reply uri
     * 72014. It enqueues on the static instance, so getInstance must have been called first.
     */
    public void sendPKGetPKCodeReq(ProtoReceiver<XhPkInfo.PKInfoProto> receiver) {
        SLog.i(TAG, "sendPKGetPKCodeReq");
        XhPkInfo.PKGetPKCodeReq req = new XhPkInfo.PKGetPKCodeReq();
        req.setUid(Transfer.getImpl(ILogin.class).getMyUid());
        XhPkInfo.PKInfoProto protocol = new XhPkInfo.PKInfoProto();
        protocol.pkGetPKCodeReq = req;
        protocol.uri = 72013;
        instance.enqueue(protocol, 72014, receiver);
    }

}
