/*
 * Requests the user's PK code through PKInfoLannoVo and publishes the code through a SafeLiveData
 * that callers obtain from getPKCodeListener. The request and its reply handling are wired
 * together in one anonymous ProtoReceiver.
 */
package com.duowan.makefriends.relation.model;

import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.pistachio.api.IPkCode;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.relation.dispatcher.PKInfoLannoVo;
import com.silencedut.hub_annotation.HubInject;

import net.lannovo.ProtoReceiver;

@HubInject(api = IPkCode.class)
public class IPkCodeImp implements IPkCode {

    /**
     * Changes only when a reply has a zero result code, and only through setValueIfActive.
     */
    private SafeLiveData<String> pkCodeLiveData = new SafeLiveData<>();
    @Override
    public void onCreate() {

    }

    @Override
    public void sendPKGetPKCode() {
        PKInfoLannoVo.getInstance().sendPKGetPKCodeReq(new ProtoReceiver() {
            @Override
            public void onProto(Object obj) {
                // The receiver is handed an Object, which is cast here to PKInfoProto. A reply of
                // another type throws inside onProto, outside the try below.
                onPKCodeResult((XhPkInfo.PKInfoProto) obj);
            }

            public void onPKCodeResult(XhPkInfo.PKInfoProto rsp) {
                try {
                    int result = rsp.header.result.code;
                    SLog.info("IPkCodeImp", "sendGetPKCode result:%d", result);
                    if (result == 0) {
                        XhPkInfo.PKGetPKCodeRes pkGetPKCodeRes = rsp.pkGetPKCodeRes;
                        String pkCodeResult = pkGetPKCodeRes.getPkCode();
                        pkCodeLiveData.setValueIfActive(pkCodeResult);
                    }
                } catch (Exception e) {

                }
            }
        });
        // Logged once the request has been issued, before any reply arrives.
        SLog.info("IPkCodeImp", "sendPKGetPKCode() called");
    }

    @Override
    public SafeLiveData<String> getPKCodeListener() {
        return pkCodeLiveData;
    }



}
