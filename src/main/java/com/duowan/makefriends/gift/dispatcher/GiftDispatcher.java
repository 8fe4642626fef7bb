/*
 * Sends requests to the gift service and routes its replies and pushes. Each query or send method
 * fills a request object, turns it into JSON, packs it with GiftProtoPacker under a command number
 * and sends it through SvcApi to the gift app id, using the current channel's sid and ssid.
 * Incoming bytes enter onReceiveData, which reads a uri. Reply packets then carry a command number
 * whose JSON payload goes to a handle method, which passes parsed results to IGift, IRecharge or
 * IXhRoomGiftProvider through Transfer. Several pushes carry no data this code uses and only
 * trigger fresh queries; the one shared protoUnpacker must be loaded by unpackGiftData before any
 * field is read from it.
 */
package com.duowan.makefriends.gift.dispatcher;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.duowan.makefriends.common.provider.channel.api.IChannel;
import com.duowan.makefriends.common.provider.gift.callback.IGiftCallback;
import com.duowan.makefriends.common.provider.gift.callback.IGiftCallbacks;
import com.duowan.makefriends.common.provider.gift.data.ComboInfo;
import com.duowan.makefriends.common.provider.gift.data.CouponData;
import com.duowan.makefriends.common.provider.gift.data.CouponNotificationBean;
import com.duowan.makefriends.common.provider.gift.data.MultiGiftInfo;
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift;
import com.duowan.makefriends.common.provider.gift.data.UserGiftDetailAck;
import com.duowan.makefriends.common.provider.gift.data.UserInfoMessage;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomGiftProvider;
import com.duowan.makefriends.common.statis.IStatis;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.gift.IGift;
import com.duowan.makefriends.gift.IRecharge;
import com.duowan.makefriends.gift.data.AccountMoneyAck;
import com.duowan.makefriends.gift.data.CouponAck;
import com.duowan.makefriends.gift.data.Expand;
import com.duowan.makefriends.gift.data.FirstRequest;
import com.duowan.makefriends.gift.data.GetChargeConfigListAck;
import com.duowan.makefriends.gift.data.GetChargeCurrencyConfigRequest;
import com.duowan.makefriends.gift.data.GetHasChargeInActivityResponse;
import com.duowan.makefriends.gift.data.GetPropsRequest;
import com.duowan.makefriends.gift.data.GiftProtoPacker;
import com.duowan.makefriends.gift.data.GiftProtoUnpacker;
import com.duowan.makefriends.gift.data.GiftSendAck;
import com.duowan.makefriends.gift.data.PropsAck;
import com.duowan.makefriends.gift.data.QueryGiftListRequest;
import com.duowan.makefriends.gift.data.RechargeAck;
import com.duowan.makefriends.gift.data.RechargeCouponExpand;
import com.duowan.makefriends.gift.data.RechargeExpand;
import com.duowan.makefriends.gift.data.RechargeRequest;
import com.duowan.makefriends.gift.data.RecvPropsRequest;
import com.duowan.makefriends.gift.data.SendGiftRequest;
import com.duowan.makefriends.gift.data.VoiceRoomGameExpand;
import com.duowan.makefriends.gift.data.VoucherRequest;
import com.duowan.makefriends.gift.data.XhRoomExpand;
import com.duowan.makefriends.sdkp.svc.ISvcDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcApi;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ISvcDispatcher; onReceiveData is the only way incoming bytes enter this class, and
 * every other public method produces outgoing packets.
 */
public class GiftDispatcher implements ISvcDispatcher{

    /**
     * One packer is reused for every outgoing request; each packGiftData call gets the command
     * number, app id and JSON body it needs.
     */
    private GiftProtoPacker protoPacker = new GiftProtoPacker();
    /**
     * Keeps the packet given to unpackGiftData and a read position that every pop and skip moves
     * forward, so each handler must read fields in the exact order they lie in the packet.
     */
    private GiftProtoUnpacker protoUnpacker = new GiftProtoUnpacker();
    /**
     * Starts at the clock time so that numbers from one run begin high; nextSeq increments before
     * returning, so a counter created at 1000 gives the first request 1001.
     */
    private long seq = System.currentTimeMillis();

    @Override
    public void onReceiveData(@NotNull byte[] data) {
        try {
            // Must run first for each packet: it loads the bytes into the unpacker and returns the
            // uri that chooses the branch below.
            long uri = protoUnpacker.unpackGiftData(data);
            SLog.info("GiftDispatcher", "onReceiveData uri %s", uri);
            if (uri == 4040225123L) {
                // Moves past three bytes and a two-byte value to reach the two-byte command
                // number; a reply's command is the request command plus 1000, so a 1010 query is
                // answered by 2010 and a 1009 send by 2009.
                protoUnpacker.skipByte(3);
                protoUnpacker.popUint(2);
                long recvCmd = protoUnpacker.popUint(2);
                SLog.info("GiftDispatcher", "cmd %s", recvCmd);
                String str;
                // Each known command pops one string, its JSON payload; an unknown command is only
                // logged and its payload is left unread.
                if (recvCmd == 2010) {
                    str = protoUnpacker.popStr();
                    handleGiftConfig(str);
                } else if (recvCmd == 2009) {
                    str = protoUnpacker.popStr();
                    handleSendGiftAck(str);
                } else if (recvCmd == 2005) {
                    str = protoUnpacker.popStr();
                    handleMyCoinAck(str);
                } else if (recvCmd == 2001) {
                    str = protoUnpacker.popStr();
                    handlePropsAck(str);
                } else if (recvCmd == 2021) {
                    str = protoUnpacker.popStr();
                    handleChargeConfigAck(str);
                } else if (recvCmd == 2022) {
                    str = protoUnpacker.popStr();
                    handleRechargeAck(str);
                } else if (recvCmd == 2006) { //房间接受礼物统计
                    String recvJson = protoUnpacker.popStr();
                    // The record callback fires only when parsing succeeds and recvPropsList is
                    // present, while the log line below runs in every case.
                    UserGiftDetailAck giftDetailAck = JsonHelper.fromJson(recvJson, UserGiftDetailAck.class);
                    if (giftDetailAck != null && giftDetailAck.recvPropsList != null) {
                        Transfer.getCallback(IGiftCallback.OnGiftRecord.class).onGiftRecord(giftDetailAck);
                    }
                    SLog.info("GiftDispatcher", "receive kUserGameGiftDetailResponse %s  ", recvJson);
                }else if(recvCmd == 2047){
                    str = protoUnpacker.popStr();
                    handleCouponAck(str);
                }else if(recvCmd == 2042){//多人礼物ack
                    str = protoUnpacker.popStr();
                    SLog.info("GiftDispatcher", "SendMultiGiftAck %s", str);
                    // Replies to 1042 multi-receiver sends go through the same GiftSendAck parsing
                    // and onConsumeAndUse as single sends.
                    handleSendGiftAck(str);
                } else if (recvCmd == 2026){
                    //首冲信息
                    str = protoUnpacker.popStr();
                    handleFirstChargeAck(str);
                }
            } else if (uri == 4042323043L) {
                // The unpacker is already positioned just after the uri, so the handler reads the
                // gift fields from there.
                handleGiftNotification(protoUnpacker);
            } else if (uri == 4042390115L) {
                SLog.info("GiftDispatcher", "my money change notify json");
                // The push body is not read; the coin balance is fetched again with a fresh query
                // instead.
                queryMyCoin();
            } else if (uri == 4042390371L) {
                SLog.info("GiftDispatcher", "my prop or my money change notify");
                // If queryMyProps throws, queryMyCoin is skipped and the error is only logged, so
                // neither failure reaches the outer catch.
                try {
                    queryMyProps();
                    queryMyCoin();
                } catch (Throwable e) {
                    SLog.info("GiftDispatcher", "ERROR " + e);
                }
            } else if (uri == 4042389859L) {
                // Three queries are sent and onChargeSucc fires at once, before any of their
                // replies arrive.
                queryFirstCharge();
                queryMyCoin();
                queryMyCoupon();
                Transfer.getCallback(IGiftCallbacks.IRechargeCallback.class).onChargeSucc();
                SLog.info("GiftDispatcher", "[onRecvProtocol] recharge successful!!!");
            }else if(uri == 4042389603L){//背包变化
                // Discards a four-byte value, then asks for props under both app ids.
                protoUnpacker.popUint(4);
                queryMyProps();
            }else if(uri == 4042390627L){//优惠券变化
                handleCouponNotification(protoUnpacker);
            }else if(uri == 4042324579L){//多人礼物
                SLog.info("GiftDispatcher", "[onRecvProtocol] multi gift");
                // Reads from the protoUnpacker field directly, which is the same object already
                // positioned past the uri.
                handleMultiGiftNotification();
            }
        } catch (Exception e) {
            // Any exception from parsing or a handler ends processing of this packet; steps after
            // the failing one are not run.
            SLog.exception("GiftDispatcher", "onReceiveData error ", e);
        }
    }

    /**
     * loadMD5Cache runs before the two gift list queries because each one reads lastMD5 for its
     * channel while building its request.
     */
    public void init(){
        queryFirstCharge();
        Transfer.getApi(IGift.class).loadMD5Cache();
        queryGiftList(25, 41);
        queryGiftList(25, 45);
    }

    public void queryGiftListByChannel(int usedChannel) {
        // Uses app id 19 where init uses 25.
        queryGiftList(19, usedChannel);
    }

    /**
     * The reply arrives as command 2010 and goes to handleGiftConfig, which passes the raw JSON to
     * parseGiftConfig.
     */
    private void queryGiftList(int appId, int usedChannel) {
        SLog.info("GiftDispatcher", "start queryGiftList %s", usedChannel);
        QueryGiftListRequest request = new QueryGiftListRequest();
        request.cmd = 1010;
        request.appId = appId;
        request.seq = nextSeq();
        request.uid = getMyUid3();
        request.version = 40900;
        request.usedChannel = usedChannel;
        // Sends the cached hash for this channel along with the request.
        request.lastMd5Hash = Transfer.getApi(IGift.class).lastMD5(usedChannel);

        String jsonStr = JsonHelper.toJson(request);
        SLog.info("GiftDispatcher", "start queryGiftList:%s", jsonStr);
        byte[] sendJceData = protoPacker.packGiftData(1010, SvcApp.GiftAppId.getAppid(), jsonStr);
        // sid and ssid are read at send time, so the packet follows whatever channel is current at
        // that moment.
        SvcApi.INSTANCE.sendDataTo(SvcApp.GiftAppId.getAppid(), getSid2(), getSSid2(), sendJceData);
    }

    private void handleGiftConfig(String json) {
        Transfer.getApi(IGift.class).parseGiftConfig(json);
    }

    /**
     * Command 1005 with returnYb set; the reply 2005 goes to handleMyCoinAck and then to
     * updateMyMoney.
     */
    public void queryMyCoin() {
        SLog.info("GiftDispatcher", "sendQueryMyCoin req");
        GetPropsRequest r = new GetPropsRequest();
        r.cmd = 1005;
        r.appId = 25L;
        r.seq = nextSeq();
        r.uid = getMyUid3();
        r.version = 40900;
        r.returnYb = true;
        String jsonStr = JsonHelper.toJson(r);
        SLog.info("GiftDispatcher", "sendQueryMyCoin jsonStr：%s", jsonStr);
        byte[] sendJceData = protoPacker.packGiftData(1005, SvcApp.GiftAppId.getAppid(), jsonStr);
        SvcApi.INSTANCE.sendDataTo(SvcApp.GiftAppId.getAppid(), getSid2(), getSSid2(), sendJceData);
    }

    private void handleMyCoinAck(String json) {
        SLog.info("GiftDispatcher", "receive kQueryMyCurrencyAck, json=" + json);
        AccountMoneyAck ack = JsonHelper.fromJson(json, AccountMoneyAck.class);
        Transfer.getApi(IGift.class).updateMyMoney(ack);
    }

    /**
     * Sends two separate requests with their own sequence numbers; both replies come back as 2001,
     * so updateMyProps runs once per reply.
     */
    public void queryMyProps() {
        SLog.info("GiftDispatcher", "sendQueryMyProps req");
        queryPropsForApp(25);
        queryPropsForApp(19);
    }

    public void queryPropsForApp(int appId) {
        SLog.info("GiftDispatcher", "sendQueryMyProps req");
        GetPropsRequest r = new GetPropsRequest();
        r.cmd = 1001;
        r.appId = appId;
        r.seq = nextSeq();
        r.uid = getMyUid3();
        r.version = 40900;
        String jsonStr = JsonHelper.toJson(r);
        byte[] sendJceData = protoPacker.packGiftData(1001, SvcApp.GiftAppId.getAppid(), jsonStr);
        SvcApi.INSTANCE.sendDataTo(SvcApp.GiftAppId.getAppid(), getSid2(), getSSid2(), sendJceData);
    }

    private void handlePropsAck(String json) {
        SLog.info("GiftDispatcher", "receive kQueryMyPropsAck, json=" + json);
        PropsAck ack = JsonHelper.fromJson(json, PropsAck.class);
        Transfer.getApi(IGift.class).updateMyProps(ack);
    }

    /**
     * Carries the web token from ILogin as ticket and a fixed goodsType; the reply is command
     * 2047.
     */
    public void queryMyCoupon() {
        SLog.info("GiftDispatcher", "sendQueryMyCoupon");
        VoucherRequest r = new VoucherRequest();
        r.cmd = 1047;
        r.appId = 25L;
        r.seq = nextSeq();
        r.uid = getMyUid3();
        r.ticket = Transfer.getApi(ILogin.class).getWebToken();
        r.goodsType = 8;
        String jsonStr = JsonHelper.toJson(r);
        byte[] sendJceData = protoPacker.packGiftData(1047, SvcApp.GiftAppId.getAppid(), jsonStr);
        SvcApi.INSTANCE.sendDataTo(SvcApp.GiftAppId.getAppid(), getSid2(), getSSid2(), sendJceData);
    }

    private void handleCouponAck(String json) {
        SLog.info("GiftDispatcher", "onSendQueryMyCoupon, json=" + json);
        // An empty payload is ignored; after parsing, coupons are updated only when result is 1
        // and the list is present, and otherwise stay as they were.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        CouponAck ack = JsonHelper.fromJson(json,CouponAck.class);
        if (ack != null && ack.result == 1 && ack.userCouponList != null) {
            Transfer.getApi(IGift.class).updateMyCoupon(ack.userCouponList);
        }
    }

    /**
     * Asks about a fixed activity and currency type under app 25; the reply is command 2026.
     */
    private void queryFirstCharge() {
        FirstRequest r = new FirstRequest();
        r.cmd = 1026;
        r.appId = 25L;
        r.uid = getMyUid3();
        r.seq = nextSeq();
        r.currencyType = 34;
        r.activityId = 183;

        String jsonStr = JsonHelper.toJson(r);
        SLog.info("GiftDispatcher", "start queryIsFirstCharge:%s", jsonStr);
        byte[] sendJceData = protoPacker.packGiftData(1026, SvcApp.GiftAppId.getAppid(), jsonStr);
        SvcApi.INSTANCE.sendDataTo(SvcApp.GiftAppId.getAppid(), getSid2(), getSSid2(), sendJceData);
    }

    private void handleFirstChargeAck(String json){
        SLog.info("GiftDispatcher", "receive onFirstChargeInfo ack, json=" + json);
        GetHasChargeInActivityResponse ack = JsonHelper.fromJson(json, GetHasChargeInActivityResponse.class);
        if (ack != null){
            // The flag is the inverse of hasCharge: an ack with hasCharge false marks the user as
            // a first-time charger.
            Transfer.getApi(IXhRoomGiftProvider.class).setIsFirstCharge(!ack.hasCharge);
        }
    }

    private void handleSendGiftAck(String recvJson) {
        SLog.info("GiftDispatcher", "receive send gift ack, json=" + recvJson);
        GiftSendAck ack = JsonHelper.fromJson(recvJson, GiftSendAck.class);
        Transfer.getApi(IGift.class).onConsumeAndUse(ack);
    }

    /**
     * Reads the gift push field by field; in each pair of 16-bit-length strings the first is
     * dropped and the second kept as a nickname.
     */
    private void handleGiftNotification(GiftProtoUnpacker protoUnpacker) {
        ReceiveGift r = new ReceiveGift();
        r.fromUid = protoUnpacker.popUint(4);//fromuid
        protoUnpacker.popStr16();
        r.fromName = protoUnpacker.popStr16();//fromnickname
        r.toUid = protoUnpacker.popUint(4);//touid
        protoUnpacker.popStr16();
        r.toName = protoUnpacker.popStr16();//tonickname
        protoUnpacker.skipByte(1);
        // The four-byte values are narrowed to int, so a value of 2^31 or more becomes negative.
        r.giftId = (int) protoUnpacker.popUint(4);
        r.num = (int) protoUnpacker.popUint(4);
        protoUnpacker.skipByte(1);
        String recvJson = protoUnpacker.popStr16();
        // skip fields that are not used
        protoUnpacker.skipByte(4);
        protoUnpacker.skipByte(2);
        protoUnpacker.skipByte(2);
        protoUnpacker.skipByte(8);
        r.usedChannel = protoUnpacker.popInt4();
        // The raw JSON is passed along with the parsed struct, so the receiver can read fields
        // this method does not unpack.
        Transfer.getApi(IGift.class).onGiftNotification(r, recvJson);
        SLog.info("GiftDispatcher", "onReceived gift %s", recvJson);
    }

    private void handleCouponNotification(GiftProtoUnpacker protoUnpacker) {
        CouponNotificationBean couponNotificationBean = new CouponNotificationBean();
        // Reads uid, a two-byte app id, then the coupon JSON array and an expand string, in that
        // order.
        couponNotificationBean.uid = protoUnpacker.popUint(4);
        couponNotificationBean.appId = (int)protoUnpacker.popUint(2);
        couponNotificationBean.userCouponJson = protoUnpacker.popStr16();
        couponNotificationBean.expand = protoUnpacker.popStr16();

        String userCouponJson = couponNotificationBean.userCouponJson;
        if(!TextUtils.isEmpty(userCouponJson)){
            List<CouponData> expiredConCouponDataList = new ArrayList<CouponData>();
            try {
                // Each array element is turned back into a JSON string and parsed on its own as
                // CouponData.
                JSONArray jsonArray = new JSONArray(userCouponJson);
                for(int i=0;i<jsonArray.length();i++){
                    CouponData couponData = JsonHelper.fromJson(jsonArray.getJSONObject(i).toString(),CouponData.class);
                    expiredConCouponDataList.add(couponData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Nothing is sent when the string held no usable elements, so an empty update never
            // replaces the stored coupons.
            if(expiredConCouponDataList.size() > 0){
                Transfer.getApi(IGift.class).updateMyCoupon(expiredConCouponDataList);
            }
        }
    }

    private void handleMultiGiftNotification() {
        final MultiGiftInfo multiGift = new MultiGiftInfo();
        // Reads sender, drops a four-byte value, then reads receivers, a one-byte business type,
        // prop id, count, one skipped byte and the expand JSON.
        multiGift.senderUserInfo = protoUnpacker.popUserInfo();
        protoUnpacker.popUint(4);
        multiGift.recverUserInfos = protoUnpacker.popUserInfos();
        multiGift.businessType = protoUnpacker.popUint(1);
        multiGift.propsId = protoUnpacker.popUint(4);
        multiGift.propsCount = protoUnpacker.popUint(4);
        protoUnpacker.skipByte(1);
        multiGift.expand = protoUnpacker.popStr16();
        boolean isFirstCombo = false;
        try {
            JSONObject expandJson = new JSONObject(multiGift.expand);
            // Only an effectUrl of exactly "first" sets the flag; when the key is missing the
            // default "common" keeps it false.
            isFirstCombo = "first".equals(expandJson.optString("effectUrl","common"));
            // When comboInfo is missing, opt returns null and toString throws; the catch leaves
            // comboInfo null, but isFirstCombo was already set on the line above.
            multiGift.comboInfo = JsonHelper.fromJson(expandJson.opt("comboInfo").toString(),ComboInfo.class);
        } catch (Exception e) {
            SLog.exception("GiftDispatcher","parse onMultiGiftReceived combo error",e);
        }
        // The level is worked out from the receiver count, so it is left unset when no receiver
        // list was read.
        if (multiGift.recverUserInfos != null) {
            multiGift.level = Transfer.getApi(IGift.class).getLevel(multiGift.propsId, multiGift.propsCount, isFirstCombo,multiGift.recverUserInfos.size());
        }
        // Forwarded whether or not the expand JSON parsed.
        Transfer.getApi(IXhRoomGiftProvider.class).onMultiReceiversGift(multiGift);

        // When the current user sent the gift and the prop belongs to app 19's package, only that
        // app's props are queried again to refresh the bag.
        if (multiGift.senderUserInfo != null && multiGift.senderUserInfo.uid == getMyUid3() && Transfer.getApi(IGift.class).containsPackager(19, multiGift.propsId)) {
            SLog.info("GiftDispatcher", "handleMultiPropBroadcast queryMyPropsInfo");
            queryPropsForApp(19);
        }

    }

    /**
     * Sends to one receiver under app 19 with the channel taken from the provider; nothing is sent
     * when buildSendGiftRequest returns null for a receiver uid of 0 or less.
     */
    public void sendXhRoomGift(long gid, long recvUid,int diffBadge,long ownerId) {
        long sid = getSid2();
        long ssid = getSSid2();
        IXhRoomGiftProvider gift = Transfer.getApi(IXhRoomGiftProvider.class);
        final SendGiftRequest request = buildSendGiftRequest(19, gid, diffBadge, recvUid, gift.getUserChannel(), sid, ssid);
        if (request == null ){
            return;
        }
        // Pay fields go on after the common fields; fillPayInfo writes only pay and extern sender
        // fields, so nothing set by the builder is overwritten.
        fillPayInfo(request);
        XhRoomExpand expand = new XhRoomExpand();
        expand.roomOwnerUid = ownerId;
        // gameId and deviceID are added to the expand only when the room uses the PK template.
        if (gift.isPKTemplate()){
            expand.gameId = gift.getPKGameId();
            expand.deviceID = Transfer.getApi(IStatis.class).getDeviceId();
        }
        request.expand = JsonHelper.toJson(expand);
        String sendJsonStr = JsonHelper.toJson(request);
        byte[] sendBytes = protoPacker.packGiftData(1009, SvcApp.GiftAppId.getAppid(), sendJsonStr);
        // The request body holds the sid and ssid read at the start, while routing reads them
        // again at send time.
        SvcApi.INSTANCE.sendDataTo(SvcApp.GiftAppId.getAppid(), getSid2(), getSSid2(), sendBytes);
        SLog.info("GiftDispatcher", "sendXHRoomGift gift json:" + sendJsonStr);

    }
    /**
     * Sends one gift to several receivers as command 1042; an empty set is logged and nothing is
     * sent.
     */
    public void sendXhMultiGift(long gid, Set<Long> recvUids, int diffBadge,long ownerId){

        long sid = getSid2();
        long ssid = getSSid2();
        IXhRoomGiftProvider gift = Transfer.getApi(IXhRoomGiftProvider.class);
        int uedChannel = gift.getUserChannel();
        if(recvUids.size() == 0){
            SLog.error("GiftDispatcher","sendXhMultiGift uids size is 0");
            return;
        }
        long uid = getMyUid3();
        SendGiftRequest request = new SendGiftRequest();
        // Called before the other fields are set; none of the lines after it write the pay or
        // extern sender fields.
        fillPayInfo(request);
        request.cmd = 1042;
        request.appId = 19L;
        request.seq = nextSeq();
        request.uid = uid;
        request.version = 40900;
        request.usedChannel = uedChannel;
        request.sid = sid;
        request.ssid = ssid;
        request.propsId = gid;
        request.count = diffBadge;
        // The logged-in uid fills uid, senderuid and the sender info, so all three always match.
        request.senderuid = uid;
        //发送人信息
        SafeLiveData<UserInfo> myself =  Transfer.getApi(IPersonal.class).getUserInfo(uid);
        UserInfoMessage infoMessage = new UserInfoMessage();
        infoMessage.uid = uid;
        if (myself.safeGetValue() != null && myself.safeGetValue().nickname != null) {
            infoMessage.nickName = myself.safeGetValue().nickname;
        } else {
            infoMessage.nickName = "";
        }
        request.senderUserInfo = infoMessage;
        //接收人信息
        List<UserInfoMessage> list = new ArrayList<UserInfoMessage>();
        // Receivers follow the Set's iteration order, and a Set cannot hold a uid twice.
        for(Long l: recvUids){
            UserInfoMessage recverInfoMessage = new UserInfoMessage();
            recverInfoMessage.uid = l;
            // The receiver nickname is taken from the receiver's own profile, and an empty string is
            // used when that profile is not loaded.
            SafeLiveData<UserInfo> recver =  Transfer.getApi(IPersonal.class).getUserInfo(l);
            if (recver.safeGetValue() != null && recver.safeGetValue().nickname != null) {
                recverInfoMessage.nickName = recver.safeGetValue().nickname;
            } else {
                recverInfoMessage.nickName = "";
            }
            list.add(recverInfoMessage);
        }
        request.recverUserInfos = list;

        IXhRoomGiftProvider xhRoomGift = Transfer.getApi(IXhRoomGiftProvider.class);
        XhRoomExpand expand = new XhRoomExpand();
        expand.roomOwnerUid = ownerId;
        if (xhRoomGift.isPKTemplate()){
            expand.gameId = xhRoomGift.getPKGameId();
            expand.deviceID = Transfer.getApi(IStatis.class).getDeviceId();
        }
        request.expand = JsonHelper.toJson(expand);

        String sendJsonStr = JsonHelper.toJson(request);
        byte[] sendBytes = protoPacker.packGiftData(1042, SvcApp.GiftAppId.getAppid(), sendJsonStr);
        SvcApi.INSTANCE.sendDataTo(SvcApp.GiftAppId.getAppid(), getSid2(), getSSid2(), sendBytes);
        SLog.info("GiftDispatcher", "sendXhMultiGift gift json:" + sendJsonStr);
    }

    /**
     * Pay way and addition info are fixed; the extern sender fields are filled only when the
     * sender's profile is loaded with a nickname, and the uid comes from that profile.
     */
    private void fillPayInfo(SendGiftRequest request){
        request.payWay = 29;
        request.payAdditionInfo = "25";
        //发送人信息
        SafeLiveData<UserInfo> myself = Transfer.getApi(IPersonal.class).getUserInfo(getMyUid3());
        if (myself.safeGetValue() != null && myself.safeGetValue().nickname != null) {
            request.senderExternUid = myself.safeGetValue().uid;
            request.senderExternUname = myself.safeGetValue().nickname;
        }
    }

    /**
     * The caller chooses count and channel; the expand carries the room type and owner, and the
     * packet is sent as command 1009.
     */
    public void sendVoiceRoomGift(long gid, int giftCount, long recvUid, int userChannel, int roomType, long roomOwnerUid){
        SendGiftRequest request = buildSendGiftRequest(19, gid,
                giftCount, recvUid, userChannel, getSid2(), getSSid2());
        if (request == null ){
            return;
        }
        fillPayInfo(request);
        VoiceRoomGameExpand expand = new VoiceRoomGameExpand();
        expand.roomType = roomType;
        expand.roomOwnerUid = roomOwnerUid;
        request.expand = JsonHelper.toJson(expand);
        String sendJsonStr = JsonHelper.toJson(request);
        byte[] sendBytes = protoPacker.packGiftData(1009, SvcApp.GiftAppId.getAppid(), sendJsonStr);
        SvcApi.INSTANCE.sendDataTo(SvcApp.GiftAppId.getAppid(), getSid2(), getSSid2(), sendBytes);
        SLog.info("GiftDispatcher", "send gift json:" + sendJsonStr);

    }

    /**
     * Always sends a count of 1 under app 25 with the caller's pay type and an empty gate order
     * id.
     */
    public void sendGiftAndCharge(long gid,long recvUid,int payType,boolean isOneHand, int usedChannel,String gameMode) {
        long sid = getSid2();
        long ssid = getSSid2();
        // With isOneHand the body carries sid and ssid of 0, while the packet is still routed to
        // the current channel.
        if(isOneHand){
            sid = 0;
            ssid = 0;
        }
        final SendGiftRequest request = buildSendGiftRequest(25, gid,1, recvUid, usedChannel, sid, ssid);
        if (request== null ){
            return;
        }
        request.payGateOrderId = "";
        request.payWay = payType;
        Expand exp = new Expand();
        exp.gameModeStr = gameMode;
        request.expand = JsonHelper.toJson(exp);
        String sendJsonStr = JsonHelper.toJson(request);
        byte[] sendBytes = protoPacker.packGiftData(1009, SvcApp.GiftAppId.getAppid(), sendJsonStr);
        SvcApi.INSTANCE.sendDataTo(SvcApp.GiftAppId.getAppid(), getSid2(), getSSid2(), sendBytes);
        SLog.info("GiftDispatcher", "send sendGiftAndCharge json:" + sendJsonStr);
    }
    
    /**
     * Returns null when recvUid is 0 or negative, so every caller checks for null before sending.
     */
    private SendGiftRequest buildSendGiftRequest(int appId, long gid, int diffBadge, long recvUid, int uedChannel, long sid, long ssid) {
        if(recvUid <= 0){
            SLog.error("GiftDispatcher","buildSendBody uid is 0");
            return null;
        }
        long uid = getMyUid3();
        SendGiftRequest request = new SendGiftRequest();
        request.cmd = 1009;
        request.appId = appId;
        request.seq = nextSeq();
        request.uid = uid;
        request.version = 40900;
        request.usedChannel = uedChannel;
        request.sid = sid;
        request.ssid = ssid;
        request.propsId = gid;
        request.count = diffBadge;
        request.senderuid = uid;
        // Both imid fields are the fixed string "0"; each nickname falls back to an empty string
        // when that profile or its nickname is not loaded.
        request.senderimid = "0";
        //发送人信息
        SafeLiveData<UserInfo> myself =  Transfer.getApi(IPersonal.class).getUserInfo(uid);
        if (myself.safeGetValue() != null && myself.safeGetValue().nickname != null) {
            request.sendernickname = myself.safeGetValue().nickname;
        } else {
            request.sendernickname = "";
        }
        //接收人信息
        request.recveruid = recvUid;
        request.recverimid = "0";
        SafeLiveData<UserInfo> recver =  Transfer.getApi(IPersonal.class).getUserInfo(recvUid);
        if (recver.safeGetValue() != null && recver.safeGetValue().nickname != null) {
            request.recvernickname = recver.safeGetValue().nickname;
        } else {
            request.recvernickname = "";
        }
        return request;
    }

    /**
     * The reply 2021 goes to handleChargeConfigAck, which passes the list on only when result is
     * 1.
     */
    public void queryChargeConfig() {
        GetChargeCurrencyConfigRequest r = new GetChargeCurrencyConfigRequest();
        r.cmd = 1021;
        r.appId = 25L;
        r.seq = nextSeq();
        r.uid = getMyUid3();
        r.version = 40900;
        r.currencyType = 34;
        r.usedChannel = 10002;
        r.expand = "";
        String jsonStr = JsonHelper.toJson(r);
        // The app id 25 is passed to the packer as a literal here, while routing still uses the
        // gift app id.
        byte[] sendJceData = protoPacker.packGiftData(1021, 25, jsonStr);
        SvcApi.INSTANCE.sendDataTo(SvcApp.GiftAppId.getAppid(), getSid2(), getSSid2(), sendJceData);
        SLog.info("GiftDispatcher", "sendGetChargeConfigList json: %s", jsonStr);
    }

    private void handleChargeConfigAck(String json) {
        SLog.info("GiftDispatcher", "onSendGetChargeConfigList, json=" + json);
        GetChargeConfigListAck ack = JsonHelper.fromJson(json, GetChargeConfigListAck.class);
        if ( ack != null && ack.result == 1){
            Transfer.getApi(IRecharge.class).onGetChargeCurrencyConfigList(ack.confList);
        }
    }

    /**
     * A null expand is sent as an empty string; any other expand is serialized to JSON, and
     * needUnicast is sent as the string "true".
     */
    public void recharge(float amount, int configId, @Nullable RechargeExpand expand, String payChannel, String payMethod) {
        RechargeRequest r = new RechargeRequest();
        r.cmd = 1022;
        r.appId = 25L;
        r.seq = nextSeq();
        r.uid = getMyUid3();
        r.version = 40900;
        r.currencyType = 34;
        r.amount = amount;
        r.usedChannel = 10002;
        r.sid = getSid2();
        r.payChannel = payChannel;
        r.payMethod = payMethod;
        r.needUnicast = "true";
        if (expand == null) {
            r.expand = "";
        } else if (expand instanceof RechargeCouponExpand) {
            r.expand = JsonHelper.toJson(expand);
        }else {
            r.expand = JsonHelper.toJson(expand);
        }
        r.chargeCurrencyConfigId = configId;
        String jsonStr = JsonHelper.toJson(r);
        byte[] sendJceData = protoPacker.packGiftData(1022, 25, jsonStr);
        SvcApi.INSTANCE.sendDataTo(SvcApp.GiftAppId.getAppid(), getSid2(), getSSid2(), sendJceData);
    }

    /**
     * The parsed ack is passed to handleRechargeResult without any check on its result field.
     */
    private void handleRechargeAck(String str) {
        SLog.info("GiftDispatcher", "receive kRechargeAck, json=" + str);
        RechargeAck ack = JsonHelper.fromJson(str, RechargeAck.class);
        Transfer.getApi(IRecharge.class).handleRechargeResult(ack);
    }
    /**
     * Asks for the gifts received by the given uid; the reply 2006 is handled inline in
     * onReceiveData. Unlike the other requests it does not take a sequence number.
     */
    public void queryReceivedGiftDetail(long uid){
        RecvPropsRequest r = new RecvPropsRequest();
        r.cmd = 1006;
        r.appId = 25L;
        r.uid = getMyUid3();
        r.anchorUid = uid;
        r.usedChannel = 53;
        String jsonStr = JsonHelper.toJson(r);
        byte[] sendJceData = protoPacker.packGiftData(1006, 25, jsonStr);
        SvcApi.INSTANCE.sendDataTo(SvcApp.GiftAppId.getAppid(), getSid2(), getSSid2(), sendJceData);
        SLog.info("GiftDispatcher", "queryReceivedGiftDetail " + uid);
    }

    /**
     * Pre-increment, so a value is never handed out twice during a run, and the first one is one
     * above the starting time.
     */
    private long nextSeq(){
        return ++seq;
    }

    /**
     * The uid is looked up on every call, so requests always carry whoever is logged in at that
     * moment.
     */
    public long getMyUid3(){
        long uid = Transfer.getApi(ILogin.class).getMyUid();
        return uid;
    }

    /**
     * Read from IChannel on each call, like getSSid2, so a channel change takes effect on the very
     * next request.
     */
    public long getSid2(){
        return Transfer.getApi(IChannel.class).getSid();
    }

    public long getSSid2(){
        return Transfer.getApi(IChannel.class).getSSid();
    }

}
