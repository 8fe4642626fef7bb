/*
 * Bridges the KxdAppWeb service channel. Incoming bytes are parsed into one KxdAppWeb envelope and
 * routed by its cmd number to a handler. Each send method fills one request field of a new
 * envelope, sets its cmd and passes it to sendToSvc. Requests use even numbers and their responses
 * the next odd one (28302→28303, 28304→28305, 28306→28307); 28301 and the notifications 28308 and
 * 28309 are only received. Key-value responses and notifications are broadcast to
 * KxdAppWebCallback listeners and stored through KxdAppWebPref, while the other responses are only
 * logged.
 */
package com.duowan.makefriends.game.dispather;

import com.duowan.makefriends.common.protocol.nano.KxdAppweb;
import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.provider.channel.api.IChannel;
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.pkgame.pkmetastone.KxdAppWebPref;
import com.duowan.makefriends.sdkp.svc.ISvcDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcApi;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.MessageNano;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KxdAppWebSvcDispatcher implements ISvcDispatcher {


    @Override
    public void onReceiveData(@NotNull byte[] data) {
        SLog.i("KxdAppWebSvcDispatcher", "onReceiveData");
        try {
            KxdAppweb.KxdAppWeb kxdAppWeb = KxdAppweb.KxdAppWeb.parseFrom(data);
            // Unknown cmd values reach default and are ignored.
            switch (kxdAppWeb.cmd) {
                case 28301:
                    onPKxdGameResultRes(kxdAppWeb.gameResultRes);
                    break;
                case 28303:
                    onPKxdGetGameKVRes2(kxdAppWeb.getGameKVRes);
                    break;
                case 28305:
                    onPKxdTransMsgToWebRes(kxdAppWeb.transMsgToWebRes);
                    break;
                case 28307:
                    onPKxdTransMsgToServerRes(kxdAppWeb.transMsgToServerRes);
                    break;
                case 28309:
                    SLog.i("KxdAppWebSvcDispatcher", "kUriPKxdTransMsgToWebNotify %s", kxdAppWeb.transMsgToWebNotify.toString());
                    onPKxdTransMsgToWebNotify2(kxdAppWeb.transMsgToWebNotify);
                    break;
                case 28308:
                    onPKxdNewGameKVNotify2(kxdAppWeb.newGameKVNotify);
                    SLog.i("KxdAppWebSvcDispatcher", "kUriPKxdNewGameKVNotify %s",kxdAppWeb.newGameKVNotify.toString());
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            // Any parse or handler exception is logged and the message is dropped, including one
            // thrown by a listener, since listeners run inside this try.
            SLog.error("KxdAppWebSvcDispatcher", "onReceiveData: KxdAppWeb", e);
        }
    }


    /**
     * Every outgoing envelope gets a new header filled by IProtoHeaderAppender, which replaces any
     * header the caller set. It is then sent to the KxdAppWeb app id with the current channel's
     * sid and ssid.
     */
    void sendToSvc(KxdAppweb.KxdAppWeb kxdAppWeb) {
        kxdAppWeb.header= new XhCommon.WerwolfPHeader();
        Transfer.get(IProtoHeaderAppender.class).applyWerewolfHeader(kxdAppWeb.header);
        IChannel channelApi = Transfer.get(IChannel.class);
        SvcApi.INSTANCE.sendDataTo(SvcApp.KxdAppWebAppId.getAppid(), channelApi.getSid(), channelApi.getSSid(), MessageNano.toByteArray(kxdAppWeb));
    }


    private void onPKxdGameResultRes(KxdAppweb.PKxdGameResultRes pKxdGameResultRes) {
        SLog.i("KxdAppWebSvcDispatcher", "onSendPKxdGetGameKVRes %s",pKxdGameResultRes.toString());
    }

    /**
     * Sends an empty key-value request; its answer arrives as cmd 28303.
     */
    public void sendPKxdGetGameKVReq2() {
        SLog.i("KxdAppWebSvcDispatcher", "sendPKxdGetGameKVReq()");
        KxdAppweb.PKxdGetGameKVReq pKxdGetGameKVReq = new KxdAppweb.PKxdGetGameKVReq();
        KxdAppweb.KxdAppWeb kxdAppWeb = new KxdAppweb.KxdAppWeb();
        kxdAppWeb.getGameKVReq = pKxdGetGameKVReq;
        kxdAppWeb.cmd = 28302;
        sendToSvc(kxdAppWeb);
    }

    private void onPKxdGetGameKVRes2(KxdAppweb.PKxdGetGameKVRes pKxdGetGameKVRes) {
        SLog.i("KxdAppWebSvcDispatcher", "onSendPKxdGetGameKVRes ");
        // Listeners are told even when kvs is null; storing the values requires kvs.
        if (pKxdGetGameKVRes != null) {
            Transfer.tell(KxdAppWebCallback.PKxdGetGameKVResCallback.class).onPKxdGetGameKVRes(pKxdGetGameKVRes);
        }

        if (pKxdGetGameKVRes != null && pKxdGetGameKVRes.kvs != null) {
            KxdAppWebPref.saveGameKVs(pKxdGetGameKVRes);
        }
    }

    /**
     * ids must not be null or hold null entries, because each one is unboxed into a primitive
     * array. An empty list sends zero ids.
     */
    public void sendPKxdTransMsgToWebReq(List<Long> ids, String key, String value) {
        SLog.i("KxdAppWebSvcDispatcher", "sendPKxdTransMsgToWebReq: ");
        KxdAppweb.PKxdTransMsgToWebReq pKxdTransMsgToWebReq = new KxdAppweb.PKxdTransMsgToWebReq();
        KxdAppweb.KxdAppWeb kxdAppWeb = new KxdAppweb.KxdAppWeb();
        pKxdTransMsgToWebReq.ids = new long[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            pKxdTransMsgToWebReq.ids[i] = ids.get(i);
        }
        pKxdTransMsgToWebReq.setKey(key);
        pKxdTransMsgToWebReq.setValue(value);
        kxdAppWeb.transMsgToWebReq = pKxdTransMsgToWebReq;
        kxdAppWeb.cmd = 28304;
        sendToSvc(kxdAppWeb);
    }

    private void onPKxdTransMsgToWebRes(KxdAppweb.PKxdTransMsgToWebRes pKxdTransMsgToWebRes) {
        SLog.i("KxdAppWebSvcDispatcher", "onSendPKxdTransMsgToWebRes %s ",pKxdTransMsgToWebRes.toString());

    }

    /**
     * Its answer arrives as cmd 28306's response 28307 and is only logged.
     */
    public void sendPKxdTransMsgToServerReq(String key, String value) {
        SLog.i("KxdAppWebSvcDispatcher", "sendPKxdTransMsgToServerReq: ");
        KxdAppweb.PKxdTransMsgToServerReq pKxdTransMsgToServerReq = new KxdAppweb.PKxdTransMsgToServerReq();
        KxdAppweb.KxdAppWeb kxdAppWeb = new KxdAppweb.KxdAppWeb();
        pKxdTransMsgToServerReq.setKey(key);
        pKxdTransMsgToServerReq.setValue(value);
        kxdAppWeb.transMsgToServerReq = pKxdTransMsgToServerReq;
        kxdAppWeb.cmd = 28306;
        sendToSvc(kxdAppWeb);
    }

    private void onPKxdTransMsgToServerRes(KxdAppweb.PKxdTransMsgToServerRes pKxdTransMsgToServerRes) {
        SLog.i("KxdAppWebSvcDispatcher", "onSendPKxdTransMsgToServerRes %s ",pKxdTransMsgToServerRes.toString());
    }

    /**
     * Only the payload and tag reach listeners, not the whole message.
     */
    private void onPKxdTransMsgToWebNotify2(KxdAppweb.PKxdTransMsgToWebNotify pKxdTransMsgToWebNotify) {
        SLog.i("KxdAppWebSvcDispatcher", "onPKxdTransMsgToWebNotify");
        if (pKxdTransMsgToWebNotify != null) {
            Transfer.tell(KxdAppWebCallback.PKxdTransMsgToWebNotifyCallback.class).onPKxdTransMsgToWebNotify(pKxdTransMsgToWebNotify.getPayload(),
                    pKxdTransMsgToWebNotify.getTag());
        }
    }

    private void onPKxdNewGameKVNotify2(KxdAppweb.PKxdNewGameKVNotify pKxdNewGameKVNotify) {
        SLog.i("KxdAppWebSvcDispatcher", "onPKxdNewGameKVNotify");
        if (pKxdNewGameKVNotify != null) {
            // Listeners are told before addGameKVs runs, so they are notified ahead of storage.
            // Full responses instead go through saveGameKVs.
            Transfer.tell(KxdAppWebCallback.PKxdNewGameKVNotifyCallback.class).onPKxdNewGameKVNotify(pKxdNewGameKVNotify);
            KxdAppWebPref.addGameKVs(pKxdNewGameKVNotify);
        }
    }
}
