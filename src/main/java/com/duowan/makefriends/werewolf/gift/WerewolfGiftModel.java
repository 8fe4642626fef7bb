package com.duowan.makefriends.werewolf.gift;

import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.gift.data.AccountMoneyAck;
import com.duowan.makefriends.common.provider.gift.data.ChargeInfo;
import com.duowan.makefriends.gift.data.GetChargeConfigListAck;
import com.duowan.makefriends.gift.data.GetChargeCurrencyConfigRequest;
import com.duowan.makefriends.gift.data.GetPropsRequest;
import com.duowan.makefriends.gift.data.GiftMoneyInfo;
import com.duowan.makefriends.gift.data.QueryGiftListRequest;
import com.duowan.makefriends.gift.data.RechargeAck;
import com.duowan.makefriends.gift.data.RechargeRequest;
import com.duowan.makefriends.werewolf.gift.bean.RechargeExpand;
import com.duowan.makefriends.sdkp.svc.SvcApi;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nativemap.java.NativeMapModel;

/**
 * Holds the gift data types of the game rooms and PK games (their fields are what the gift
 * protocol and the parcelable copies of pkgame/pksingleprocess/data/gift carry).
 */
public class WerewolfGiftModel {

    private static final String TAG = "WerewolfGiftModel";

    /** The gift service's JSON reply frame; its body carries the reply cmd (request cmd + 1000). */
    private static final long URI_JSON_REPLY = 4040225123L;
    /** Pushed when the user's money changed: the balances are queried again. */
    private static final long URI_MONEY_CHANGED = 4042390115L;
    private static final long URI_MONEY_OR_PROPS_CHANGED = 4042390371L;
    /** A gift was sent in a room or game (sender, receiver, gift, count, its JSON, its channel). */
    private static final long URI_GIFT_BROADCAST = 4042323043L;
    /** Pushed after a recharge went through. */
    private static final long URI_RECHARGED = 4042389859L;

    private static final int APP_ID = 25;
    private static final int CMD_QUERY_PROPS = 1001;
    private static final int CMD_QUERY_MONEY = 1005;
    private static final int CMD_QUERY_CHARGE_CONFIG = 1021;
    private static final int CMD_QUERY_GIFT_LIST = 1010;
    private static final int CMD_RECHARGE = 1022;
    /** Pay types of the recharge pages: 6 Alipay, 9 WeChat pay, 27 QQ wallet. */
    private static final int PAY_TYPE_ALIPAY = 6;
    private static final int PAY_TYPE_WECHAT = 9;
    private static final int PAY_TYPE_QQ = 27;
    /** The gift channel of the PK games. */
    private static final int CHANNEL_PK = 41;
    private static final int REPLY_OFFSET = 1000;

    /** Currency types of the balances (the happy diamond of the game rooms, the gold coin). */
    private static final int CURRENCY_HAPPY_DIAMOND = 34;
    private static final int CURRENCY_GOLD_COIN = 19;
    /** A gift price in this currency is paid with coins (the panel's coin gifts); others with diamonds. */
    public static final int CURRENCY_COIN_PAY = 33;
    /** The recharge offers are those of the happy diamond, on the app's own channel. */
    private static final int CHARGE_CHANNEL = 10002;

    private final GiftProtoPacker mPacker = new GiftProtoPacker();
    private final GiftProtoUnpacker mUnpacker = new GiftProtoUnpacker();
    private long mSeq = System.currentTimeMillis();

    private List<GiftMoneyInfo> mAccounts = new ArrayList<>();
    private List<WerewolfChargeInfo> mChargeConfigList = new ArrayList<>();
    private boolean mShowedActRechargeSuccess;
    private long mBuyGiftPackId;
    private int mLastHotCount;
    private int mLastOutDateHotValue;
    private final Map<Long, WerewolfEmotionInfo> mEmotionConfigs = new HashMap<>();
    /** The gifts of the game channel in the order of the last list answer (the gift panel's). */
    private List<WerewolfEmotionInfo> mGameGifts = new ArrayList<>();
    /** The bag: prop id -> count of the game app's props (answer to sendQueryMyProps). */
    private final Map<Long, Integer> mBag = new HashMap<>();

    /** The wish text the wish gift's animation shows (the GiftWishTip config). */
    public static String receiveWishTip = "";
    /** Set when the user spent happy diamonds on a gift; the main page's pay card reads and clears it. */
    public boolean isConsumeHappyDiamond;

    /** A gift list answer: the gifts of one channel (the same fields as WerewolfEmotionInfo). */
    private static class GiftListAnswer {
        int usedChannel;
        List<WerewolfEmotionInfo> propsList;
    }

    /** Asks the gift service for the user's balances; the answer updates the counts below. */
    public void sendQueryWerewolfCoin() {
        GetPropsRequest r = new GetPropsRequest();
        r.returnYb = true;
        send(CMD_QUERY_MONEY, r);
    }

    /** Asks for the user's bag (props) of the game rooms and of the PK games. */
    public void sendQueryMyProps() {
        send(CMD_QUERY_PROPS, new GetPropsRequest());
        GetPropsRequest pk = new GetPropsRequest();
        pk.appId = 19;
        send(CMD_QUERY_PROPS, pk);
    }

    /** Asks for the recharge offers of the happy diamond. */
    public void sendGetChargeConfigList() {
        GetChargeCurrencyConfigRequest r = new GetChargeCurrencyConfigRequest();
        r.currencyType = CURRENCY_HAPPY_DIAMOND;
        r.usedChannel = CHARGE_CHANNEL;
        r.expand = "";
        send(CMD_QUERY_CHARGE_CONFIG, r);
    }

    /** Asks for the gifts of the PK games; the answer fills getEmotionConfig. */
    public void queryPKGiftList() {
        QueryGiftListRequest r = new QueryGiftListRequest();
        r.usedChannel = CHANNEL_PK;
        r.lastMd5Hash = "";
        send(CMD_QUERY_GIFT_LIST, r);
    }

    /**
     * Sends a gift of the PK games (or the game rooms): propId to toUid on the gift channel, with
     * the game as its expand, over the gift service's send request. The answer and the gift
     * broadcast arrive through the gift service.
     */
    public void sendPKGameGift(long propId, long toUid, int channel, String gameId) {
        com.duowan.makefriends.sdkp.svc.SvcDispatcher.INSTANCE
                .getDispatcher(com.duowan.makefriends.gift.dispatcher.GiftDispatcher.class)
                .sendGiftAndCharge(propId, toUid, 0, false, channel, gameId == null ? "" : gameId);
    }

    /** Sends the game gift propId to toUid on the game gift channel (the gift panel of the game rooms). */
    public void sendGameGift(long propId, long toUid) {
        WerewolfEmotionInfo info = getEmotionConfig(propId);
        if (info != null && info.pricingList != null && !info.pricingList.isEmpty()
                && info.pricingList.get(0).currencyType != CURRENCY_COIN_PAY && bagCount(propId) <= 0) {
            isConsumeHappyDiamond = true;
        }
        sendPKGameGift(propId, toUid, CHANNEL_PK, "");
    }

    /** The gifts of the game channel's last list answer, in its order (empty before one arrived). */
    public List<WerewolfEmotionInfo> getGameGifts() {
        return mGameGifts;
    }

    /** How many of propId the bag holds. */
    public int bagCount(long propId) {
        synchronized (mBag) {
            Integer count = mBag.get(propId);
            return count == null ? 0 : count;
        }
    }

    /** The Y-coin balance: the money answer the tree knows carries no Y-coin account, so none. */
    public long getWerewolfYCount() {
        return 0;
    }

    /** Diamonds a gift brought back that the panel has not shown yet. */
    public int getDiamondBonus() {
        return com.duowan.makefriends.common.util.PreferenceUtil.getDiamondBonus();
    }

    public void clearDiamondBonus() {
        com.duowan.makefriends.common.util.PreferenceUtil.saveDiamondBonus(0);
    }

    /** Loads the wish gift's text from the GiftWishTip config (its data). */
    public void getWWGiftWishTip() {
        com.duowan.makefriends.httputil.HttpClient.getAsync(
                com.duowan.makefriends.config.HttpConfigUrlProvider.getWWGiftWishTip(), false,
                new com.duowan.makefriends.httputil.HttpClient.CallBack<String>() {
                    @Override
                    public void onFailure(okhttp3.Call call, Exception error) {
                        LogFacade.error(TAG, "getWWGiftWishTip failed: %s", error);
                    }

                    @Override
                    public void onSucceed(okhttp3.Call call, okhttp3.Response response, String result) {
                        try {
                            Object data = new org.json.JSONObject(result).opt("data");
                            if (data instanceof String) {
                                receiveWishTip = (String) data;
                            }
                        } catch (Exception e) {
                            LogFacade.error(TAG, "getWWGiftWishTip: bad config %s", e.getMessage());
                        }
                    }
                });
    }

    /*
     * Requests whose format the tree does not hold (no request message, command or config of the
     * gift service names them): they send nothing, so their callbacks stay silent.
     */
    public void sendGetEmotionList() {
        noRoute("sendGetEmotionList");
    }

    public void queryBagPromotionStatus() {
        noRoute("queryBagPromotionStatus");
    }

    public void queryGiftTimeLimit() {
        noRoute("queryGiftTimeLimit");
    }

    public void sendGetEncryptAccount() {
        noRoute("sendGetEncryptAccount");
    }

    public void queryNewUserGiftBagPrivilege() {
        noRoute("queryNewUserGiftBagPrivilege");
    }

    public void queryUserPropsGeneral(long uid) {
        noRoute("queryUserPropsGeneral");
    }

    public void queryUserPropsDetail(long uid) {
        noRoute("queryUserPropsDetail");
    }

    public void queryUserGameGiftDetail(long uid, long lastId) {
        noRoute("queryUserGameGiftDetail");
    }

    private void noRoute(String what) {
        LogFacade.warn(TAG, "%s: no request format of the gift service is known, nothing sent", what);
    }

    /** The gift or emotion with this id from the gift lists received so far; null when unknown. */
    public WerewolfEmotionInfo getEmotionConfig(long propsId) {
        synchronized (mEmotionConfigs) {
            return mEmotionConfigs.get(propsId);
        }
    }

    /**
     * Buys the activity gift pack propId with pay type payType (6 Zfb, 9 Weixin, 27 Qq), the same
     * purchase the gift panel's recharge dialog makes through IRecharge.
     */
    public void sendChargeActGift(long propId, int payType) {
        com.duowan.makefriends.framework.moduletransfer.Transfer
                .getImpl(com.duowan.makefriends.gift.IRecharge.class).sendChargeActGift(propId, payType);
    }

    /** Recharges happy diamonds: the offer cid for amount (yuan), paid with payType. */
    public void recharge(int payType, double amount, int cid) {
        recharge(payType, (float) amount, cid, null);
    }

    /**
     * Asks the gift service for a recharge order; the payment itself runs in the pay app, and the
     * balances change only when the service pushes that the recharge went through. An unknown pay
     * type sends nothing.
     */
    public void recharge(int payType, float amount, int cid, RechargeExpand expand) {
        String channel;
        if (payType == PAY_TYPE_WECHAT) {
            channel = "Weixin";
        } else if (payType == PAY_TYPE_ALIPAY) {
            channel = "Zfb";
        } else if (payType == PAY_TYPE_QQ) {
            channel = "Qq";
        } else {
            LogFacade.warn(TAG, "recharge: unknown pay type %d", payType);
            return;
        }
        RechargeRequest r = new RechargeRequest();
        r.currencyType = CURRENCY_HAPPY_DIAMOND;
        r.amount = amount;
        r.usedChannel = CHARGE_CHANNEL;
        r.payChannel = channel;
        r.payMethod = "WapApp";
        r.needUnicast = "true";
        r.expand = expand == null ? "" : JsonHelper.toJson(expand);
        r.chargeCurrencyConfigId = cid;
        send(CMD_RECHARGE, r);
    }

    public long getWerewolfHappyDiamondCount() {
        return amountOf(CURRENCY_HAPPY_DIAMOND);
    }

    public long getWerewolfGoldCoinCount() {
        return amountOf(CURRENCY_GOLD_COIN);
    }

    /** The recharge offers of the last answer (empty before one arrived). */
    public List<WerewolfChargeInfo> getChargeConfigList() {
        return mChargeConfigList;
    }

    /** Whether the activity recharge's success dialog was shown already. */
    public boolean showedActRecharge() {
        return mShowedActRechargeSuccess;
    }

    public void setShowedActRechargeSuccess() {
        mShowedActRechargeSuccess = true;
    }

    /** The gift pack the page asked to buy last (its prop id). */
    public long getBuyGiftPackId() {
        return mBuyGiftPackId;
    }

    public void setBuyGiftPackId(long propId) {
        mBuyGiftPackId = propId;
    }

    /** The popularity shown on the gift wall last time (it counts up from there next time). */
    public int getLastHotCount() {
        return mLastHotCount;
    }

    public void setLastHotCount(int hotCount) {
        mLastHotCount = hotCount;
    }

    /** The expired popularity the gift wall reported last time. */
    public int getLastOutDateHotValue() {
        return mLastOutDateHotValue;
    }

    public void setLastOutDateHotValue(int value) {
        mLastOutDateHotValue = value;
    }

    /** Data of the gift svc app (the old SdkWrapper hands it here). */
    public void onRecvProtocol(byte[] data) {
        try {
            long uri = mUnpacker.unpackGiftData(data);
            if (uri == URI_JSON_REPLY) {
                mUnpacker.skipByte(3);
                mUnpacker.popUint(2);
                long cmd = mUnpacker.popUint(2);
                if (cmd == CMD_QUERY_MONEY + REPLY_OFFSET) {
                    onMoneyAck(JsonHelper.fromJson(mUnpacker.popStr(), AccountMoneyAck.class));
                } else if (cmd == CMD_QUERY_GIFT_LIST + REPLY_OFFSET) {
                    onGiftListAck(JsonHelper.fromJson(mUnpacker.popStr(), GiftListAnswer.class));
                } else if (cmd == CMD_QUERY_PROPS + REPLY_OFFSET) {
                    onPropsAck(JsonHelper.fromJson(mUnpacker.popStr(), com.duowan.makefriends.gift.data.PropsAck.class));
                } else if (cmd == CMD_RECHARGE + REPLY_OFFSET) {
                    onRechargeAck(JsonHelper.fromJson(mUnpacker.popStr(), RechargeAck.class));
                } else if (cmd == CMD_QUERY_CHARGE_CONFIG + REPLY_OFFSET) {
                    onChargeConfigAck(JsonHelper.fromJson(mUnpacker.popStr(), GetChargeConfigListAck.class));
                }
            } else if (uri == URI_GIFT_BROADCAST) {
                onGiftBroadcast();
            } else if (uri == URI_MONEY_CHANGED || uri == URI_MONEY_OR_PROPS_CHANGED) {
                sendQueryWerewolfCoin();
            } else if (uri == URI_RECHARGED) {
                sendQueryWerewolfCoin();
                NotificationCenter.INSTANCE.getObserver(IWWGiftCallback.IRechargeCallback.class).onChargeSucc();
            }
        } catch (Exception e) {
            LogFacade.error(TAG, "onRecvProtocol: bad frame %s", e.getMessage());
        }
    }

    /**
     * A gift of the game channel sent between two players of the current game: high-value gifts
     * wait for the big gift animation, the game screens hear it (seats, gift, level, combo), and a
     * diamond bonus for my gift is kept for the gift panel. The frame is read in the gift
     * service's order (as gift/dispatcher/GiftDispatcher reads it).
     */
    private void onGiftBroadcast() {
        ReceiveGift r = new ReceiveGift();
        r.fromUid = mUnpacker.popUint(4);
        mUnpacker.popStr16();
        r.fromName = mUnpacker.popStr16();
        r.toUid = mUnpacker.popUint(4);
        mUnpacker.popStr16();
        r.toName = mUnpacker.popStr16();
        mUnpacker.skipByte(1);
        r.type = (int) mUnpacker.popUint(4);
        r.num = (int) mUnpacker.popUint(4);
        mUnpacker.skipByte(1);
        String json = mUnpacker.popStr16();
        mUnpacker.skipByte(16);
        r.channel = mUnpacker.popInt4();
        if (r.channel != CHANNEL_PK || com.duowan.makefriends.werewolf.WerewolfModel.instance == null) {
            return;
        }
        com.duowan.makefriends.werewolf.WerewolfModel model = com.duowan.makefriends.werewolf.WerewolfModel.instance;
        int fromSeat = model.getSeatIndexByUid(r.fromUid);
        int toSeat = model.getSeatIndexByUid(r.toUid);
        if (fromSeat < 0 || toSeat < 0) {
            return;
        }
        try {
            org.json.JSONObject notify = new org.json.JSONObject(json);
            Object combo = notify.opt("comboInfo");
            r.comboInfo = combo == null ? null : JsonHelper.fromJson(combo.toString(), ComboInfo.class);
            r.diamondBonus = notify.optInt("diamondBonus");
            r.remainComboHits = notify.optInt("remainComboHits");
            r.level = com.duowan.makefriends.framework.moduletransfer.Transfer.getImpl(com.duowan.makefriends.gift.IGift.class)
                    .getLevel(r.type, r.num, "first".equals(notify.optString("effectUrl", "common")), 1);
        } catch (Exception e) {
            LogFacade.error(TAG, "onGiftBroadcast: bad gift json %s", e.getMessage());
        }
        int comboHits = r.comboInfo != null ? r.comboInfo.comboHits : 1;
        r.nowCombo = comboHits;
        WerewolfEmotionInfo info = getEmotionConfig(r.type);
        if (r.fromUid == NativeMapModel.myUid() && r.diamondBonus > 0) {
            com.duowan.makefriends.common.util.PreferenceUtil.saveDiamondBonus(getDiamondBonus() + r.diamondBonus);
            NotificationCenter.INSTANCE.getObserver(IWWGiftCallback.IDiamondBoundsCallback.class).onDiamondBounds();
        }
        if (info != null && info.desc != null && info.desc.isHighValue) {
            com.duowan.makefriends.vl.VLModelManager.getModel(com.duowan.makefriends.werewolf.gift.ui.WWSendGiftModel.class).addWaitingBigGift(r);
        }
        NotificationCenter.INSTANCE.getObserver(IWWGiftCallback.class).onEmotionSend(fromSeat, toSeat, info, r.level, comboHits);
    }

    private void onMoneyAck(AccountMoneyAck ack) {
        // A failed answer or one without the list keeps the balances known so far.
        if (ack != null && ack.result == 1 && ack.accountList != null) {
            mAccounts = ack.accountList;
            NotificationCenter.INSTANCE.getObserver(IWWGiftCallback.ICoinCallback.class).onCoinQueried();
        }
    }

    private void onGiftListAck(GiftListAnswer ack) {
        if (ack == null || ack.propsList == null) {
            return;
        }
        synchronized (mEmotionConfigs) {
            for (WerewolfEmotionInfo info : ack.propsList) {
                if (info != null) {
                    mEmotionConfigs.put((long) info.propsId, info);
                }
            }
        }
        if (ack.usedChannel == CHANNEL_PK) {
            mGameGifts = new ArrayList<>(ack.propsList);
        }
    }

    private void onPropsAck(com.duowan.makefriends.gift.data.PropsAck ack) {
        if (ack == null || ack.result != 1 || ack.userPropsList == null) {
            return;
        }
        synchronized (mBag) {
            for (com.duowan.makefriends.gift.data.PropListInfo list : ack.userPropsList) {
                if (list == null || list.appId != APP_ID || list.userPropsList == null) {
                    continue;
                }
                mBag.clear();
                for (com.duowan.makefriends.common.provider.gift.data.PackageGiftInfo prop : list.userPropsList) {
                    mBag.put((long) prop.propsId, prop.count);
                }
            }
        }
    }

    private void onRechargeAck(RechargeAck ack) {
        // result 1: the order was made and the pay app takes over; anything else failed.
        if (ack != null && ack.result == 1) {
            NotificationCenter.INSTANCE.getObserver(IWWGiftCallback.IRechargeAckCallback.class).onRechargeAckSuccess();
        } else {
            NotificationCenter.INSTANCE.getObserver(IWWGiftCallback.IRechargeCallback.class).onChargeFail();
        }
    }

    private void onChargeConfigAck(GetChargeConfigListAck ack) {
        if (ack == null || ack.result != 1 || ack.confList == null) {
            return;
        }
        List<WerewolfChargeInfo> list = new ArrayList<>();
        for (ChargeInfo info : ack.confList) {
            WerewolfChargeInfo item = new WerewolfChargeInfo();
            item.cid = info.cid;
            item.srcAmount = info.srcAmount;
            item.destAmount = (int) info.destAmount;
            item.offersRate = info.offersRate;
            item.offersType = info.offersType;
            list.add(item);
        }
        mChargeConfigList = list;
        NotificationCenter.INSTANCE.getObserver(IWWGiftCallback.IGetChargeConfigListCallback.class).onGetChargeConfigList();
    }

    private long amountOf(int currencyType) {
        for (GiftMoneyInfo info : mAccounts) {
            if (info != null && info.currencyType == currencyType) {
                return info.amount;
            }
        }
        return 0;
    }

    /** Sends a JSON request of the gift service: [app id][cmd][JSON] in the gift frame. */
    private void send(int cmd, com.duowan.makefriends.gift.data.BaseRequest request) {
        request.cmd = cmd;
        if (request.appId == 0) {
            request.appId = APP_ID;
        }
        request.seq = ++mSeq;
        request.uid = NativeMapModel.myUid();
        String json = JsonHelper.toJson(request);
        byte[] frame = mPacker.packGiftData(cmd, (int) request.appId, json);
        SvcApi.INSTANCE.sendData(SvcApp.GiftAppId.getAppid(), frame);
    }

    /** A gift or prop as the gift list gives it. */
    public static class WerewolfEmotionInfo {
        public int propsId;
        public String name;
        public int type;
        public GiftDesc desc;
        public String visible;
        public List<GiftPriceInfo> pricingList;
    }

    /** Display part of a gift. */
    public static class GiftDesc {
        public String staticUrl;
        public String actionUrl;
        public int buyTimeLimit;
        public int maxRemainCnt;
        public String description;
        public String packagePriority;
        public String priority;
        public boolean isHighValue;
        public String usetype;
        public boolean unPurchasable;
        public boolean showRemain;
        public GiftAnimRandom animRandom;
    }

    /** One price of a gift. */
    public static class GiftPriceInfo {
        public int currencyAmount;// amount
        public int currencyType;// 1 diamonds, 2 coins
        public int popularValue;
        public int diamondBonus;
    }

    /** Random placement box of a gift animation. */
    public static class GiftAnimRandom {
        public float w;
        public float h;
    }

    /** Combo state of a sent gift. */
    public static class ComboInfo {
        public boolean isFinishCombo;
        public int comboHits = 1;
        public int intervalTime = -1;
    }

    /** A gift that was sent: who to whom, how many, and its combo. */
    public static class ReceiveGift {
        public long fromUid;
        public long toUid;
        public String fromName;
        public String toName;
        public int num;
        public int nowCombo;
        public int level;
        public int shortChannel;
        public long ssid;
        public String broadcastGiftUrl;
        public int bcType;
        public int nextCombo;
        public int type;
        public int noble;
        public ComboInfo comboInfo;
        public int diamondBonus;
        public int remainComboHits;
        public long propUsedTime;
        public int channel;
    }

    /** The gifts a user has received, for the gift wall: totals and one row per prop. */
    public static class UserPropsDetail {
        public int popularValue;
        public int expirePopValue;
        public int allPropSum;
        public List<PropRecvDataListBean> propRecvDataList;

        public static class PropRecvDataListBean {
            public long propId;
            public int propCount;
            public String propIcon;
        }
    }

    /** Answer to the gift-wall query of uid (result 1 is success). */
    public static class UserPropsDetailAck {
        public int result;
        public long uid;
        public UserPropsDetail userPropsDetail;
    }

    /** A user's gift summary (popularity). */
    public static class UserPropsGeneral {
        public int popularValue;
    }

    public static class UserPropsGeneralAck {
        public int result;
        public long uid;
        public UserPropsGeneral userPropsGeneral;
    }

    /** One received gift of the detail list: who sent it, what and when (ms), and what it brought. */
    public static class UserGameGiftDetail {
        public long id;
        public long senderuid;
        public String nickname;
        public String image;
        public String propName;
        public String propUrl;
        public int popularValue;
        public int diamondBonus;
        public long usedTime;
    }

    /** A page of the gift detail list of uid; the next page starts after the last row's id. */
    public static class UserGameGiftDetailAck {
        public int result;
        public long uid;
        public boolean hasMore;
        public List<UserGameGiftDetail> propsUsedInfoList;
    }

    /** Whether the user still has the new-user gift bag, until when (seconds) and the server time. */
    public static class NewUserGiftBagPrivilegeAck {
        public boolean newUser;
        public long newUserEndTime;
        public long currentTime;
    }

    /** One recharge offer: price, diamonds got, and the bonus rate and kind. */
    public static class WerewolfChargeInfo {
        public int cid;
        public double srcAmount;
        public int destAmount;
        public int offersRate;
        public int offersType;
    }
}
