/*
 * Connects the gift service to the app. onReceiveData reads a service id from each raw packet with
 * the shared unpacker, then either routes a reply command's JSON body to a handler or reacts to a
 * push by querying coin and props again. The handlers parse the JSON and pass it to IGift or
 * IRecharge. The public query, send-gift and recharge methods fill a request object with cmd,
 * appId 25, a seq, the uid and version 40900, wrap its JSON with the packer, and send it through
 * SvcSender on the current sid and ssid. Every request takes its seq from the one counter in
 * nextSeq, and the uid and channel ids are read from ServiceHub at send time.
 */
package com.duowan.makefriends.gift.dispatcher;

import android.support.annotation.Nullable;

import com.duowan.makefriends.common.provider.channel.api.IChannel;
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.log.AppLog;
import com.duowan.makefriends.framework.service.ServiceHub;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.gift.IGift;
import com.duowan.makefriends.gift.IRecharge;
import com.duowan.makefriends.gift.data.AccountMoneyAck;
import com.duowan.makefriends.gift.data.Expand;
import com.duowan.makefriends.gift.data.GetChargeConfigListAck;
import com.duowan.makefriends.gift.data.GetChargeCurrencyConfigRequest;
import com.duowan.makefriends.gift.data.GetPropsRequest;
import com.duowan.makefriends.gift.data.GiftListAck;
import com.duowan.makefriends.gift.data.GiftProtoPacker;
import com.duowan.makefriends.gift.data.GiftProtoUnpacker;
import com.duowan.makefriends.gift.data.GiftSendAck;
import com.duowan.makefriends.gift.data.PropComparator;
import com.duowan.makefriends.gift.data.PropsAck;
import com.duowan.makefriends.gift.data.QueryGiftListRequest;
import com.duowan.makefriends.gift.data.RechargeAck;
import com.duowan.makefriends.gift.data.RechargeExpand;
import com.duowan.makefriends.gift.data.RechargeRequest;
import com.duowan.makefriends.gift.data.SendGiftRequest;
import com.duowan.makefriends.gift.event.callback.ChargeCallback;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.duowan.makefriends.sdkp.svc.SvcDataReceiver;
import com.duowan.makefriends.sdkp.svc.SvcSender;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public class GiftDiapatcher implements SvcDataReceiver {

    private GiftProtoPacker packer = new GiftProtoPacker();
    /**
     * One packer and one unpacker serve the whole instance; the unpacker holds the read position
     * that onReceiveData and onGiftReceived move forward as they pop fields.
     */
    private GiftProtoUnpacker unpacker = new GiftProtoUnpacker();

    private String pendingJson = "";
    /**
     * Seeded with the clock when the object is built; nextSeq increments before returning, so a
     * dispatcher built at 1000 ms issues seq 1001, then 1002, shared across all request types.
     */
    private long lastSeq = System.currentTimeMillis();

    @Override
    public void onReceiveData(@NotNull byte[] data) {
        AppLog.info("GiftDiapatcher", "onReceiveData");
        // The pops in each branch below continue from where unpackGiftData leaves the unpacker, so
        // they must follow the wire order exactly.
        long serviceId = unpacker.unpackGiftData(data);

        // 礼物服务的应答包
        if (serviceId == 4040225123L) {
            // The reply header is read by position: three skipped bytes and a discarded 2-byte
            // value must come off before the 2-byte command can be read.
            unpacker.skipByte(3);
            unpacker.popUint(2);
            // Each known command carries one JSON string handled by its own method; any other
            // command value is read and then ignored.
            long cmd = unpacker.popUint(2);

            // 礼物列表返回
            if (cmd == 2010) {
                String json = unpacker.popStr();
                onGiftListAck(json);

            } else if (cmd == 2009) {  // SendGiftAck
                String json = unpacker.popStr(); // send gift ack json
                onSendGiftAck(json);
            } else if (cmd == 2005) {
                String json = unpacker.popStr();
                onMyCurrencyAck(json);
            } else if (cmd == 2001) {
                String json = unpacker.popStr();
                onMyPropsAck(json);
            } else if (cmd == 2021) {
                String json = unpacker.popStr();
                onChargeConfigListAck(json);
            } else if (cmd == 2022) {
                String json = unpacker.popStr();
                onRechargeAck(json);
            }

        }
        // 收到礼物通知
        else if (serviceId == 4042323043L) {
            // The unpacker is handed on still positioned after the service id, so onGiftReceived
            // reads the notification fields straight from it.
            onGiftReceived(unpacker);

        }
        // 收到我的余额变化主推
        else if (serviceId == 4042390115L) {
            AppLog.info("GiftDiapatcher", "my money change notify json");
            queryMyCoin();
        }
        // 收到我的道具或余额变化主推
        else if (serviceId == 4042390371L) {
            AppLog.info("GiftDiapatcher", "my prop or my money change notify");
            // Props are queried before coin; a Throwable from either send is logged and dropped,
            // so if the props query throws, the coin query is skipped.
            try {
                // 1. 查询服务器获取最新的道具
                queryMyProps();
                // 2. 查询服务器获取最新的余额
                queryMyCoin();
            } catch (Throwable t) {
                AppLog.info("GiftDiapatcher", "ERROR " + t);
            }
        }
        // 充值主动推送
        else if (serviceId == 4042389859L) {
            // queryMyCoin only sends a request, so onChargeSucc fires before any new balance
            // reaches onMyCurrencyAck.
            queryMyCoin();// 获取服务器最新的余额
            // 充值成功后，通知UI 更新余额等处理
            ServiceHub.getCallback(ChargeCallback.class).onChargeSucc();
            AppLog.info("GiftDiapatcher", "[onRecvProtocol] recharge successful!!!");
        }
        // 道具变化，重新查询我的道具
        else if (serviceId == 4042389603L) {
            // A 4-byte value is read and discarded before the props query; nothing here uses it.
            unpacker.popUint(4);
            queryMyProps();
        }
    }

    public void queryGiftLists() {
        // Two separate requests go out, one per channel value, and each reply that arrives is
        // sorted and dispatched on its own by onGiftListAck.
        queryPkGiftList(41);
        queryPkGiftList(45);
    }

    private void queryPkGiftList(int usedChannel) {
        AppLog.info("GiftDiapatcher", "start queryPKGiftList");
        QueryGiftListRequest queryGiftRequest = new QueryGiftListRequest();
        queryGiftRequest.cmd = 1010;
        queryGiftRequest.appId = 25;
        queryGiftRequest.seq = nextSeq();
        queryGiftRequest.uid = getMyUid2();
        queryGiftRequest.version = 40900;
        queryGiftRequest.usedChannel = usedChannel;
        queryGiftRequest.lastMd5Hash = "";
        String giftRequestJson = JsonHelper.toJson(queryGiftRequest);
        AppLog.info("GiftDiapatcher", "start queryPKGiftList:%s", giftRequestJson);
        // The command code goes to the packer as well as into the JSON body.
        byte[] queryPkGiftListData = packer.packGiftData(1010, SvcApp.GiftAppId.getAppid(), giftRequestJson);
        SvcSender.instance.send(SvcApp.GiftAppId.getAppid(), getSid2(), getSSid2(), queryPkGiftListData);
    }

    /**
     * A null ack or ack.propsList ends without dispatch.
     */
    private void onGiftListAck(String json) {
        AppLog.info("GiftDiapatcher", "receive gift list, json length=%d ,json %s", json.length(), json);
        GiftListAck ack = JsonHelper.fromJson(json, GiftListAck.class);
        if (ack == null || ack.propsList == null) {
            AppLog.error("GiftDiapatcher", "gift list ack or propsList is null");
            return;
        }
        AppLog.info("GiftDiapatcher","Collections.sort(ack.propsList, new PropComparator())");
        // The sort is done in place before dispatch, so IGift receives propsList already in
        // PropComparator order.
        Collections.sort(ack.propsList, new PropComparator());
        // dispatch
        ServiceHub.getImpl(IGift.class).onQueryAllPropsOfApps(ack);
    }

    private void onSendGiftAck(String json) {
        AppLog.info("GiftDiapatcher", "receive send gift ack, json=" + json);
        // Unlike onGiftListAck, there is no null check here: whatever JsonHelper.fromJson returns
        // is passed to IGift.onConsumeAndUse.
        GiftSendAck ack = JsonHelper.fromJson(json, GiftSendAck.class);
        // dispatch
        ServiceHub.getImpl(IGift.class).onConsumeAndUse(ack);
    }

    private void onGiftReceived(GiftProtoUnpacker unpacker) {
        ReceiveGift giftMsg = new ReceiveGift();
        // Fields are popped in a fixed wire order; the unassigned popStr16 and skipByte calls drop
        // fields that are not kept, and removing any of them would shift every later read.
        giftMsg.fromUid = unpacker.popUint(4);

        unpacker.popStr16();
        giftMsg.fromName = unpacker.popStr16();

        giftMsg.toUid = unpacker.popUint(4);
        unpacker.popStr16();
        unpacker.popStr16();
        unpacker.skipByte(1);
        // The 4-byte type and num values are cast to int, so a value above Integer.MAX_VALUE would
        // wrap to a negative number.
        giftMsg.type = (int) unpacker.popUint(4);
        giftMsg.num = (int) unpacker.popUint(4);
        unpacker.skipByte(1);
        // The trailing text is passed alongside the ReceiveGift instead of being stored in it.
        String text = unpacker.popStr16();

        ServiceHub.getImpl(IGift.class).onGiftNotification(giftMsg, text);
    }

    public void queryMyCoin() {
        AppLog.debug("GiftDiapatcher", "sendQueryMyCoin req");

        GetPropsRequest queryCoin = new GetPropsRequest();
        queryCoin.cmd = 1005;
        queryCoin.appId = 25;
        queryCoin.seq = nextSeq();
        queryCoin.uid = getMyUid2();
        queryCoin.version = 40900;
        // returnYb is set only on this coin query; queryMyProps builds the same request type
        // without setting it.
        queryCoin.returnYb = true;
        String jsonStr = JsonHelper.toJson(queryCoin);

        AppLog.debug("GiftDiapatcher", "sendQueryMyCoin jsonStr：%s", jsonStr);

        byte[] myCoinData = packer.packGiftData(1005, SvcApp.GiftAppId.getAppid(), jsonStr);
        SvcSender.instance.send(SvcApp.GiftAppId.getAppid(), getSid2(), getSSid2(), myCoinData);
    }

    private void onMyCurrencyAck(String json) {
        AppLog.info("GiftDiapatcher", "receive kQueryMyCurrencyAck, json=" + json);
        AccountMoneyAck ack = JsonHelper.fromJson(json, AccountMoneyAck.class);
        // dispatch
        ServiceHub.getImpl(IGift.class).updateMyMoney(ack);
    }


    public void queryMyProps() {
        AppLog.debug("GiftDiapatcher", "sendQueryMyProps req");

        GetPropsRequest queryCoin = new GetPropsRequest();
        // This uses the same request class as queryMyCoin and is told apart only by cmd 1001, both
        // here and in the packer call.
        queryCoin.cmd = 1001;
        queryCoin.appId = 25;
        queryCoin.seq = nextSeq();
        queryCoin.uid = getMyUid2();
        queryCoin.version = 40900;
        String jsonStr = JsonHelper.toJson(queryCoin);

        byte[] myCoinData = packer.packGiftData(1001, SvcApp.GiftAppId.getAppid(), jsonStr);
        SvcSender.instance.send(SvcApp.GiftAppId.getAppid(), getSid2(), getSSid2(), myCoinData);
    }

    private void onMyPropsAck(String json) {
        AppLog.info("GiftDiapatcher", "receive kQueryMyPropsAck, json=" + json);
        PropsAck ack = JsonHelper.fromJson(json, PropsAck.class);
        // dispatch
        ServiceHub.getImpl(IGift.class).updateMyProps(ack);
    }


    /**
     * 送礼物
     * @param addToBag  为 true 时请求中不带频道信息（sid、ssid 为 0）
     */
    public void sendGiftAndCharge(long propsId, long recveruid, int payWay, boolean addToBag, int usedChannel, String gameModeStr) {
        // Only negative ids are rejected; a receiver uid of 0 still produces a request.
        if(recveruid < 0) {
            AppLog.error("GiftDiapatcher", "sendGiftAndCharge with bad targetUid. type="+payWay + ", usedChannel="+usedChannel);
            return;
        }

        long localuid = getMyUid2();
        long sid = getSid2();
        long ssid = getSSid2();
        if (addToBag) {
            sid = 0;
            ssid = 0;
        }

        SendGiftRequest giftRequest = new SendGiftRequest();
        giftRequest.cmd = 1009;
        giftRequest.appId = 25;
        giftRequest.seq = nextSeq();
        giftRequest.uid = localuid;
        giftRequest.version = 40900;
        giftRequest.usedChannel = usedChannel;
        giftRequest.sid = sid;
        giftRequest.ssid = ssid;
        giftRequest.propsId = propsId;
        // Each call sends a count of one; both imids are fixed at "0", and the nicknames and
        // payGateOrderId are left empty.
        giftRequest.count = 1;
        giftRequest.senderuid = localuid;
        giftRequest.senderimid = "0";
        giftRequest.sendernickname = "";
        giftRequest.recveruid = recveruid;
        giftRequest.recverimid = "0";
        giftRequest.recvernickname = "";
        giftRequest.payGateOrderId = "";
        giftRequest.payWay = payWay;

        Expand expand = new Expand();
        expand.gameModeStr = gameModeStr;
        // expand is serialized to its own JSON string and then embedded as a string field, so the
        // outer JSON carries it in escaped form.
        giftRequest.expand = JsonHelper.toJson(expand);

        String jsonStr = JsonHelper.toJson(giftRequest);
        byte[] sendGiftData = packer.packGiftData(1009, SvcApp.GiftAppId.getAppid(), jsonStr);
        SvcSender.instance.send(SvcApp.GiftAppId.getAppid(), getSid2(), getSSid2(), sendGiftData);

        AppLog.info("GiftDiapatcher", "send gift json:" + jsonStr);
    }

    public void queryChargeConfigList(){
        GetChargeCurrencyConfigRequest req = new GetChargeCurrencyConfigRequest();
        req.cmd = 1021;
        req.appId = 25;
        req.seq = nextSeq();
        req.uid = getMyUid2();
        req.version = 40900;
        // recharge sends the same currencyType and usedChannel values.
        req.currencyType = 0x00000022;
        req.usedChannel = 10002;
        req.expand = "";

        String jsonStr = JsonHelper.toJson(req);
        byte[] sendReq = packer.packGiftData(1021, 25, jsonStr);
        SvcSender.instance.send(SvcApp.GiftAppId.getAppid(), getSid2(), getSSid2(), sendReq);

        AppLog.info("GiftDiapatcher", "sendGetChargeConfigList json: %s", jsonStr);
    }

    private void onChargeConfigListAck(String json) {
        AppLog.info("GiftDiapatcher", "onSendGetChargeConfigList, json=" + json);
        GetChargeConfigListAck ack = JsonHelper.fromJson(json, GetChargeConfigListAck.class);
        // Only result == 1 is forwarded; a null ack or any other result returns without a log, so
        // IRecharge hears nothing in that case.
        if(ack == null || ack.result !=1){
            return ;
        }
        ServiceHub.getImpl(IRecharge.class).onGetChargeCurrencyConfigList(ack.confList);
    }

    /**
     * 充值
     * @param amount                    充值金额
     * @param chargeCurrencyConfigId    充值配置ID
     * @param expand                    透传参数，为空时发送空字符串
     * @param payChannel                支付渠道
     * @param payMethod                 支付方式
     */
    public void recharge(float amount, int chargeCurrencyConfigId, @Nullable RechargeExpand expand, String payChannel, String payMethod){
        RechargeRequest req = new RechargeRequest();
        req.cmd = 1022;
        req.appId = 25;
        req.seq = nextSeq();
        req.uid = getMyUid2();
        req.version = 40900;
        req.currencyType = 0x00000022;
        req.amount = amount;
        req.usedChannel = 10002;
        // The body carries the current sid; no ssid is set on this request.
        req.sid = getSid2();
        req.payChannel = payChannel;
        req.payMethod = payMethod;
        // needUnicast is sent as the string "true", not as a boolean.
        req.needUnicast = "true";
        req.expand = expand == null ? "" : JsonHelper.toJson(expand);
        req.chargeCurrencyConfigId = chargeCurrencyConfigId;

        String jsonStr = JsonHelper.toJson(req);
        byte[] sendData = packer.packGiftData(1022, 25, jsonStr);
        // The reply comes back through onRechargeAck, while the recharge push handled in
        // onReceiveData is what triggers ChargeCallback.onChargeSucc.
        SvcSender.instance.send(SvcApp.GiftAppId.getAppid(), getSid2(), getSSid2(), sendData);

    }

    private void onRechargeAck(String json) {
        AppLog.info("GiftDiapatcher", "receive kRechargeAck, json=" + json);
        // Passed on without a null check, as in the send-gift, currency and props handlers.
        RechargeAck ack = JsonHelper.fromJson(json, RechargeAck.class);
        ServiceHub.getImpl(IRecharge.class).handleRechargeResult(ack);
    }


    private long nextSeq() {
        return ++lastSeq;
    }

    public long getMyUid2() {
        // Read fresh from ServiceHub on every call, so each request carries the uid that is
        // current at send time.
        return ServiceHub.getImpl(ILogin.class).getMyUid();
    }


    public long getSid2() {
        // Looked up on each call, so every send uses the channel ids current at that moment.
        return ServiceHub.getImpl(IChannel.class).getSid();
    }


    public long getSSid2() {
        return ServiceHub.getImpl(IChannel.class).getSSid();
    }


}
