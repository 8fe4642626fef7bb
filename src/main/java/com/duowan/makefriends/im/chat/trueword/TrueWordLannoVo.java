/*
 * Builds FtsPlugin requests for the small-room plugin app id and routes their replies to the
 * ITrueWord impl. Each request method fills one field of a new FtsPluginProto and sets its request
 * uri. It then calls enqueue with a reply uri and a ProtoReceiver, which unpacks the reply,
 * converts protocol objects into app data classes where needed, and calls the matching ITrueWord
 * method. onProtoPreProcess gives each message passed to it a fresh PHeader. Unrequested pushes
 * reach onNotificationData and are routed by uri.
 */
package com.duowan.makefriends.im.chat.trueword;

import android.support.annotation.NonNull;

import com.duowan.makefriends.common.protocol.nano.FtsCommon;
import com.duowan.makefriends.common.protocol.nano.FtsPlugin;
import com.duowan.makefriends.common.lannovo.BaseLannoVo;
import com.duowan.makefriends.common.provider.im.api.ITrueWord;
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender;
import com.duowan.makefriends.common.provider.xunhuan.data.ActivityUidConf;
import com.duowan.makefriends.common.provider.xunhuan.data.FlowerStatus;
import com.duowan.makefriends.common.provider.xunhuan.data.Plugininfo;
import com.duowan.makefriends.common.provider.xunhuan.data.XhStringDic;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.List;

import net.lannovo.LannoVoBuilder;
import net.lannovo.ProtoReceiver;
import net.lannovo.annotation.LannoVoClass;

/**
 * The proto context is read from header.getSeqid(), the same field the _Impl subclass returns from
 * extractSeqContext.
 */
@LannoVoClass(protoContextLiteral = "header.getSeqid()")
public abstract class TrueWordLannoVo extends BaseLannoVo {

    @Override
    protected int getOwnAppId() {
        return SvcApp.SmallRoomPluginAppId.getAppid();
    }

    @Override
    protected void onProtoPreProcess(@NonNull Object message) {
        // Both hooks cast to FtsPluginProto, so any other message type throws ClassCastException.
        appendHeader((FtsPlugin.FtsPluginProto) message);
    }

    @Override
    protected void onNotificationData(@NonNull Object message) {
        dispatchNotification((FtsPlugin.FtsPluginProto) message);
    }

    protected void appendHeader(@NonNull FtsPlugin.FtsPluginProto message) {
        // Any existing header is replaced. IProtoHeaderAppender then fills the new header, with
        // this instance passed along to it.
        message.header = new FtsCommon.PHeader();
        Transfer.getImpl(IProtoHeaderAppender.class).applyFtsUserHeader(message.header, this);
    }

    protected void dispatchNotification(@NonNull FtsPlugin.FtsPluginProto message) {
        // Only the two uris below are handled; any other pushed uri is ignored.
        switch (message.uri){
            case 6301://kUriPSendFlowerBroadcast
                SLog.info("TrueWordLannoVo", "onNotificationData kUriPSendFlowerBroadcast ");
                FtsPlugin.PSendFlowerBroadcast sendFlowerBroadCast = message.sendFlowerBroadcast;
                Transfer.getImpl(ITrueWord.class).onPSendFlowerBroadcast(sendFlowerBroadCast.getSendUid(), sendFlowerBroadCast.getReceiveUid(), sendFlowerBroadCast.getCount(), sendFlowerBroadCast.isAnonymous());
                break;
            case 6414: //kUriPTextPermissionUnicast
                SLog.info("TrueWordLannoVo", "onNotificationData kUriPTextPermissionUnicast ");
                Transfer.getImpl(ITrueWord.class).onTextPermissionUnicast(message.textPermissionUnicast.roomId, message.textPermissionUnicast.getPermission());
                break;

        }
    }

    private static TrueWordLannoVo instance;

    /**
     * Built on first use through LannoVoBuilder with the shared BaseLannoVo sender, then
     * reused.
     */
    public static TrueWordLannoVo getInstance() {
        if (instance == null) {
            instance = LannoVoBuilder.newBuilder(TrueWordLannoVo.class, BaseLannoVo.getSender()).build();
        }
        return instance;
    }

    public void requestTrueWordQuestion(final long targetUid) {

        FtsPlugin.PGetQuestionReq trueWordReq = new FtsPlugin.PGetQuestionReq();
        trueWordReq.setTargetUid(targetUid);
        // Asks for exactly one question.
        trueWordReq.setCount(1);

        FtsPlugin.FtsPluginProto request = new FtsPlugin.FtsPluginProto();
        request.getQuestionReq = trueWordReq;
        request.uri = 7602;

        // 7603 is passed to enqueue together with the receiver. The question reply is forwarded
        // even when getQuestionRes is null, and TrueWordImpl handles that case.
        enqueue(request, 7603, new ProtoReceiver() {
            @Override
            public void onProto(Object proto) {
                onResponse((FtsPlugin.FtsPluginProto) proto);
            }

            public void onResponse(FtsPlugin.FtsPluginProto message) {
                FtsPlugin.PGetQuestionRes trueWordRes = message.getQuestionRes;
                Transfer.getImpl(ITrueWord.class).onGetTrueWordQuestion(trueWordRes);
            }
        });
    }

    /**
     * The request carries only the question id. targetUid is captured in the callback so the reply
     * can be tied back to the chat partner.
     */
    public void sendQueryTrueWordInfo(final long targetUid, long questionId) {
        FtsPlugin.PQueryQuestionReq trueWordInfoReq = new FtsPlugin.PQueryQuestionReq();
        trueWordInfoReq.setQuestionId(questionId);

        FtsPlugin.FtsPluginProto request = new FtsPlugin.FtsPluginProto();
        request.queryQuestionReq = trueWordInfoReq;
        request.uri = 7604;

        enqueue(request, 7605, new ProtoReceiver() {
            @Override
            public void onProto(Object proto) {
                onResponse((FtsPlugin.FtsPluginProto) proto);
            }

            public void onResponse(FtsPlugin.FtsPluginProto message) {
                FtsPlugin.PQueryQuestionRes queryQuestionRes = message.queryQuestionRes;
                // A reply without questionInfo is dropped, so no message is created.
                if (queryQuestionRes != null && queryQuestionRes.questionInfo != null) {
                    Transfer.getImpl(ITrueWord.class).onQueryTrueWordInfo(targetUid, queryQuestionRes.questionInfo);
                }
            }
        });
    }

    public void sendFlowerRequest(final long targetUid, int count, boolean isAnony) {
        FtsPlugin.PSendFlowerReq flowerReq = new FtsPlugin.PSendFlowerReq();
        // A count below 1 is not set, so the field keeps its protocol default.
        if (count >= 1) {
            flowerReq.setCount(count);
        }
        flowerReq.setAnonymous(isAnony);
        flowerReq.setTargetUid(targetUid);

        FtsPlugin.FtsPluginProto request = new FtsPlugin.FtsPluginProto();
        request.sendFlowerReq = flowerReq;
        request.uri = 6203;

        enqueue(request, 6204, new ProtoReceiver() {
            @Override
            public void onProto(Object proto) {
                onResponse((FtsPlugin.FtsPluginProto) proto);
            }

            public void onResponse(FtsPlugin.FtsPluginProto message) {
                FtsPlugin.PSendFlowerRes res = message.sendFlowerRes;
                // The reply header is read without a null check. Its result code is logged and
                // also passed into FlowerStatus.
                SLog.info("TrueWordLannoVo", "[sendFlowerReq] onProto:" + message.header.result.code);
                if (res != null && res.flowerStatus != null) {
                    FlowerStatus flowerStatus = new FlowerStatus();
                    // The flower status and the result code are combined into one FlowerStatus.
                    // TrueWordImpl then reads its flower state to decide whether the send
                    // succeeded.
                    flowerStatus.updateFrom(res.flowerStatus, message.header.result.code);
                    Transfer.getImpl(ITrueWord.class).onSendFlowerRes(res.getTargetUid(), res.getCount(), flowerStatus);
                }
            }
        });
    }

    public void requestFlowerStatus() {
        // The status request carries no fields of its own.
        FtsPlugin.PGetFlowerStatusReq flowerReq = new FtsPlugin.PGetFlowerStatusReq();
        FtsPlugin.FtsPluginProto request = new FtsPlugin.FtsPluginProto();
        request.getFlowerStatusReq = flowerReq;
        request.uri = 6201;

        enqueue(request, 6202, new ProtoReceiver() {
            @Override
            public void onProto(Object proto) {
                onResponse((FtsPlugin.FtsPluginProto) proto);
            }

            public void onResponse(FtsPlugin.FtsPluginProto message) {
                FtsPlugin.PGetFlowerStatusRes res = message.getFlowerStatusRes;
                SLog.info("TrueWordLannoVo", "[sendPGetFlowerStatusReq] onProto:" + message.header.result.code);
                if (res != null && res.flowerStatus != null) {
                    FlowerStatus flowerStatus = new FlowerStatus();
                    flowerStatus.updateFrom(res.flowerStatus, message.header.result.code);
                    Transfer.getImpl(ITrueWord.class).onPGetFlowerStatusRes(flowerStatus);
                }
            }
        });
    }

    public void requestActivityUidConf() {
        SLog.info("TrueWordLannoVo", "[sendPActivityUidConfReq]");
        FtsPlugin.PActivityUidConfReq activityUidConfReq = new FtsPlugin.PActivityUidConfReq();
        FtsPlugin.FtsPluginProto request = new FtsPlugin.FtsPluginProto();
        request.activityUidConfReq = activityUidConfReq;
        request.uri = 16003;

        enqueue(request, 16004, new ProtoReceiver() {

            @Override
            public void onProto(Object proto) {
                onResponse((FtsPlugin.FtsPluginProto) proto);
            }

            public void onResponse(FtsPlugin.FtsPluginProto message) {
                FtsPlugin.PActivityUidConfRes res = message.activityUidConfRes;
                SLog.info("TrueWordLannoVo", "[sendPActivityUidConfReq] onProto:" + message.header.result.code);
                // An empty confs array still produces an empty list, which TrueWordImpl ignores. A
                // missing array or response means no callback at all.
                FtsPlugin.ActivityUidConf[] arr = res != null ? res.confs : null;
                if(res != null && arr != null){
                    List<ActivityUidConf> list = new ArrayList<>();
                    for (FtsPlugin.ActivityUidConf activityUidConf : arr) {
                        ActivityUidConf uidConf = new ActivityUidConf();
                        uidConf.updateFrom(activityUidConf , message.header.result.code);
                        list.add(uidConf);
                    }
                    Transfer.getImpl(ITrueWord.class).onPActivityUidConfRes(list);
                }
            }
        });
    }

    public void requestStringDic() {
        SLog.info("TrueWordLannoVo", "sendPQueryStringDicReq");

        FtsPlugin.PQueryStringDicReq req = new FtsPlugin.PQueryStringDicReq();
        FtsPlugin.FtsPluginProto request = new FtsPlugin.FtsPluginProto();
        request.queryStringDicReq = req;
        request.uri = 16001;

        enqueue(request, 16002, new ProtoReceiver() {
            @Override
            public void onProto(Object proto) {
                onResponse((FtsPlugin.FtsPluginProto) proto);
            }

            public void onResponse(FtsPlugin.FtsPluginProto message) {
                FtsPlugin.PQueryStringDicRes res = message.queryStringDicRes;
                SLog.info("TrueWordLannoVo", "[sendPQueryStringDicReq] onProto:" + message.header.result.code);
                FtsPlugin.StringDic[] arr = res != null ? res.dics : null;
                // An empty dics array is still forwarded as an empty list, and TrueWordImpl then
                // clears its dictionary. A missing array means no callback.
                if (res != null && arr != null) {
                    List<XhStringDic> list = new ArrayList<>();
                    for (FtsPlugin.StringDic dic : arr) {
                        XhStringDic xhStringDic = new XhStringDic(dic.getIndex(), dic.getValue());
                        list.add(xhStringDic);
                    }
                    Transfer.getImpl(ITrueWord.class).onPQueryStringDicRes(list);
                }
            }
        });
    }

    public void requestTextStatus(final long targetUid, FtsCommon.RoomId roomId) {
        FtsPlugin.FtsPluginProto plugin = new FtsPlugin.FtsPluginProto();
        FtsPlugin.PGetTextStatusReq req = new FtsPlugin.PGetTextStatusReq();
        req.roomId = roomId;
        // Only the one target uid is queried. The room id in the callback comes from the reply,
        // not from this request.
        req.uids = new long[]{targetUid};
        plugin.getTextStatusReq = req;
        plugin.uri = 6412;

        enqueue(plugin, 6413, new ProtoReceiver() {
            @Override
            public void onProto(Object proto) {
                onResponse((FtsPlugin.FtsPluginProto) proto);
            }

            public void onResponse(FtsPlugin.FtsPluginProto message) {
                FtsPlugin.PGetTextStatusRes res = message.getTextStatusRes;
                SLog.info("TrueWordLannoVo", "[sendPGetTextStatusReq] onProto:" + message.header.result.code);
                if (res != null) {
                    // The statuses array is forwarded as received, without any conversion.
                    Transfer.getImpl(ITrueWord.class).onGetTextStatusRes(res.roomId, res.statuses);
                }
            }
        });
    }

    public void requestPluginInfo(long targetUid) {
        FtsPlugin.FtsPluginProto plugin = new FtsPlugin.FtsPluginProto();
        FtsPlugin.PGetPluginInfoReq req = new FtsPlugin.PGetPluginInfoReq();
        req.setTargetUid(targetUid);
        plugin.getPluginInfoReq = req;
        plugin.uri = 6407;

        enqueue(plugin, 6408, new ProtoReceiver() {
            @Override
            public void onProto(Object proto) {
                onResponse((FtsPlugin.FtsPluginProto) proto);
            }

            public void onResponse(FtsPlugin.FtsPluginProto message) {
                FtsPlugin.PGetPluginInfoRes res = message.getPluginInfoRes;
                SLog.info("TrueWordLannoVo", "[sendPGetPluginInfo] onProto:" + message.header.result.code);
                if (res != null && res.pluginInfo != null) {
                    // Only the plugin type and state are copied into the Plugininfo passed on.
                    Plugininfo plugininfo = new Plugininfo(res.pluginInfo.getPluginType(), res.pluginInfo.getPluginState());
                    Transfer.getImpl(ITrueWord.class).onGetPluginInfoRes(plugininfo);
                }
            }
        });

    }

}
