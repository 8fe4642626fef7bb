/*
 * Sends user-ID lookup requests to the FtsUser service and routes its replies back into the
 * relation module. Both lookups share one pattern: a public send method builds an FtsUserProto
 * with a request uri (8330 or 8332) and passes it to sendProto, which attaches a header and
 * transmits it. Replies come back through onReceiveData, which parses them and switches on the
 * reply uri (8331, 8333 or 14016) to a private handler. Each handler forwards its result to
 * IUserRelation or IRelation.
 */
package com.duowan.makefriends.relation.dispatcher;

import com.duowan.makefriends.common.protocol.nano.FtsCommon;
import com.duowan.makefriends.common.protocol.nano.FtsUser;
import com.duowan.makefriends.common.provider.relation.IRelation;
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.relation.api.IUserRelation;
import com.duowan.makefriends.sdkp.svc.ISvcDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcApi;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.MessageNano;

import org.jetbrains.annotations.NotNull;

public class UserDispatcher implements ISvcDispatcher {
    @Override
    public void onReceiveData(@NotNull byte[] data) {
        try {
            FtsUser.FtsUserProto rsp = FtsUser.FtsUserProto.parseFrom(data);
            // message types: uid-by-imid response, imid-by-uid response, trusted notify
            switch (rsp.uri) {
                case 8331:
                    onUidByImidRes(rsp);
                    break;
                case 8333:
                    onImidByUidRes(rsp);
                    break;
                case 14016:
                    onUserTrustedNotify2(rsp.userTrustedNotify);
                    break;
            }
        } catch (Exception e) {
            SLog.error("UserDispatcher", "onReceiveData: FtsUserProto", e, new Object[]{});
        }
    }

    /**
     * Every request in this class goes through here. Any existing header is replaced with a fresh
     * PHeader, which IProtoHeaderAppender fills with null as its second argument. Only then is the
     * proto serialized, so the header is part of the sent bytes.
     */
    private void sendProto(FtsUser.FtsUserProto proto) {
        proto.header = new FtsCommon.PHeader();
        Transfer.getImpl(IProtoHeaderAppender.class).applyFtsUserHeader(proto.header, null);
        SvcApi.INSTANCE.sendData(SvcApp.FtsUserAppId.getAppid(), MessageNano.toByteArray(proto));
    }

    /**
     * The reply to this request arrives in onReceiveData under uri 8331. Build or send failures
     * are logged, and the caller gets no callback.
     */
    public void sendQueryUidByImid(long imid) {
        try {
            SLog.info("UserDispatcher", "sendQueryUidByImid %d", imid);

            FtsUser.FtsUserProto reqProto =new FtsUser.FtsUserProto();
            FtsUser.PUserGetUidByImidReq req = new FtsUser.PUserGetUidByImidReq();
            req.setImid(imid);

            reqProto.getUidByImidReq = req;
            reqProto.uri = 8330;
            sendProto(reqProto);
        }catch (Exception e){
            SLog.error("UserDispatcher", "sendQueryUidByImid error ",e,new Object[0]);
        }
    }

    /**
     * Only a zero result code is forwarded to IUserRelation. Any other code is logged and dropped,
     * so a caller waiting on a uid gets nothing on failure.
     */
    private void onUidByImidRes(FtsUser.FtsUserProto proto) {
        int result = proto.header.result.code;
        SLog.info("UserDispatcher", "onSendQueryUidByImid result:%d", result);
        if (result == 0) {
            FtsUser.PUserGetUidByImidRes pUserGetUidByImidRes = proto.getUidByImidRes;
            long uid = pUserGetUidByImidRes.getUid();
            long imid = pUserGetUidByImidRes.getImid();
            SLog.info("UserDispatcher", "onSendQueryUidByImid uid:%d imid :%d", uid,imid);
            Transfer.getImpl(IUserRelation.class).onSendQueryUidByImid(imid,uid, result);
        }
    }

    /**
     * The reply to this request arrives in onReceiveData under uri 8332's partner, 8333.
     * Exceptions are logged here.
     */
    public void sendQueryImidByUid(long uid) {
        try {
            SLog.info("UserDispatcher", "sendQueryImidByUid %d", uid);

            FtsUser.FtsUserProto reqProto =new FtsUser.FtsUserProto();
            FtsUser.PUserGetImidByUidReq req = new FtsUser.PUserGetImidByUidReq();
            req.setUid(uid);

            reqProto.getImidByUidReq = req;
            reqProto.uri = 8332;
            sendProto(reqProto);
        }catch (Exception e){
            SLog.error("UserDispatcher", "sendQueryImidByUid error ",e,new Object[0]);
        }
    }

    /**
     * Unlike the uid lookup, this handler always forwards, including the result code. On a
     * non-zero code, uid and imid stay 0, so the receiver must check result before using them.
     */
    private void onImidByUidRes(FtsUser.FtsUserProto proto) {
        int result = proto.header.result.code;
        SLog.info("UserDispatcher", "onSendQueryImidByUid result:%d", result);
        long uid = 0;
        long imid = 0;
        if (result == 0) {
            FtsUser.PUserGetImidByUidRes pUserGetImidByUidRes = proto.getImidByUidRes;
            imid = pUserGetImidByUidRes.getImid();
            uid = pUserGetImidByUidRes.getUid();
            SLog.info("UserDispatcher", "onSendQueryUidByImid uid:%d imid :%d", uid,imid);
        }
        Transfer.getImpl(IUserRelation.class).onSendQueryImidByUid(imid, uid, result);
    }

    /**
     * The notification message is passed on unchanged to IRelation. If it is absent, getTrusted
     * throws, and onReceiveData logs the exception.
     */
    private void onUserTrustedNotify2(FtsUser.PUserTrustedNotify data){
        SLog.info("UserDispatcher","onUserTrustedNotify isTrusted="+data.getTrusted()+"roomsafemode="+data.getRoomSafeMode());
        Transfer.getImpl(IRelation.class).onUserTrustedNotify(data);
    }
}
