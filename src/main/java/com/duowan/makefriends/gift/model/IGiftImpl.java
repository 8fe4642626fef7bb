/*
 * Implements the gift module's state and event handling: it caches channel gift lists, bag
 * contents, balances and coupons in a GiftStores instance and in its own fields, and turns server
 * acks and gift notifications into refresh queries, toasts and callbacks. Bag updates in
 * updateMyProps rebuild the derived game-gift and PK lists from the stored channel-41 and
 * channel-45 gift lists and the appId-25 bag, so gift configs must be present before those lists
 * can fill. Incoming gift notifications are routed by usedChannel to the IM, voice-room or Xh-room
 * providers after their level and combo data are filled in.
 */
package com.duowan.makefriends.gift.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.duowan.makefriends.common.protocol.nano.KxdCheckin;
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider;
import com.duowan.makefriends.common.provider.gift.api.IRechargeProvider;
import com.duowan.makefriends.common.provider.gift.callback.IGiftCallback;
import com.duowan.makefriends.common.provider.gift.callback.IGiftCallbacks;
import com.duowan.makefriends.common.provider.gift.data.ComboInfo;
import com.duowan.makefriends.common.provider.gift.data.CouponData;
import com.duowan.makefriends.common.provider.gift.data.GiftInfo;
import com.duowan.makefriends.common.provider.gift.data.PKGiftData;
import com.duowan.makefriends.common.provider.gift.data.PackageGiftInfo;
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift;
import com.duowan.makefriends.common.provider.im.api.IImGame;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.sign.api.ISign;
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomGiftProvider;
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomGiftProvider;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.gift.IGift;
import com.duowan.makefriends.gift.IRecharge;
import com.duowan.makefriends.gift.R;
import com.duowan.makefriends.gift.data.AccountMoneyAck;
import com.duowan.makefriends.gift.data.GameGiftData;
import com.duowan.makefriends.gift.data.GiftMoneyInfo;
import com.duowan.makefriends.gift.data.GiftSendAck;
import com.duowan.makefriends.gift.data.PropListInfo;
import com.duowan.makefriends.gift.data.PropsAck;
import com.duowan.makefriends.gift.data.RechargeAck;
import com.duowan.makefriends.gift.dispatcher.GiftDispatcher;
import com.duowan.makefriends.gift.provider.GiftStores;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

@HubInject(api = {IGift.class})
public class IGiftImpl implements IGift {

    // Null until the first successful updateMyMoney; getHappyDiamondCount treats null as no
    // balance.
    private List<GiftMoneyInfo> accountMoneyList;
    // Filled by updatePkGiftData for channel 41; copy-on-write lets callers of getPKGiftData
    // iterate a snapshot while it is cleared and refilled.
    private List<PKGiftData> pkGiftList = new CopyOnWriteArrayList<>();
    // Filled by updatePkGiftData for channel 45 and searched by getPKSpoofGiftData.
    private List<PKGiftData> pkSpoofGiftList = new CopyOnWriteArrayList<>();
    // Rebuilt in place by refreshGameGiftList from the channel-41 gifts.
    private List<GameGiftData> gameGiftList = new ArrayList<>();
    // Replaced with a new filtered list on each updateMyCoupon, so a list handed out earlier is
    // not changed afterwards.
    private List<CouponData> couponList = new ArrayList<>();
    private List<Integer> specialPropIds = new ArrayList<>();
    // Pending coin re-query scheduled in handleReceivedGift; the runnable sets it back to null
    // after it runs, so the next bonus builds a fresh one.
    private Runnable delayedClearTask;

    // Once set by sendPkRechargeTip, nothing in this class clears it, so the PK recharge tip goes
    // out at most once per instance.
    boolean rechargeTipSent = false;

    private GiftStores giftStores = new GiftStores();


    // Registers a permanent check-in observer; the observer is never removed, so every non-null
    // check-in result re-queries gift package data.
    @Override
    public void onCreate() {
        Transfer.getImpl(ISign.class).getSignRes().observeForever(new Observer<KxdCheckin.PCheckinOpRes>() {
            @Override
            public void onChanged(@Nullable KxdCheckin.PCheckinOpRes res) {
                handleCheckinRes(res);
            }

            // A null result, as LiveData may deliver, is ignored and triggers no query.
            public void handleCheckinRes(@Nullable KxdCheckin.PCheckinOpRes res) {
                if (res != null) {
                    Transfer.getImpl(IGiftProvider.class).queryGiftPackageData();
                }
            }
        });

    }

    @Override
    public void loadMD5Cache() {
        giftStores.resetMd5();
    }

    @Override
    public String lastMD5(int usedChannel) {
        return giftStores.getMd5(usedChannel);
    }

    @Override
    public void parseGiftConfig(String json) {
        giftStores.parseGiftList(json);
    }

    // Calls getGiftInfosByUserChannel only for its side effect: each of channels 55, 57 and 59
    // whose cached list is empty gets a list query before the shared LiveData is returned.
    @Override
    public LiveData<Map<Long, GiftInfo>> allXhGiftByGiftIdData() {
        getGiftInfosByUserChannel(55);
        getGiftInfosByUserChannel(57);
        getGiftInfosByUserChannel(59);
        return giftStores.getGiftInfoLiveData();
    }

    // Maps a send ack's result code to a reaction; a null ack is ignored.
    @Override
    public void onConsumeAndUse(GiftSendAck ack) {
        if (ack != null) {
            switch (ack.result) {
                // The gift must be paid for first: the ack's confirmUrl is passed on as the payUrl
                // of a synthetic successful recharge ack.
                case -10:
                    forwardRechargeResult(ack);
                    break;
                // Every -3 raises the charge-tips callback, but only channels 41 and 45 also show
                // a toast and attempt the one-time IM recharge tip.
                case -3:
                    Transfer.getCallback(IRechargeProvider.INotifyChargeTipsCallback.class).onNotifyChargeTips();
                    if (ack.usedChannel == 41 || ack.usedChannel == 45) {
                        ToastUtil.showStringResToast(R.string.gift_not_enough_tip);
                        sendPkRechargeTip(ack.usedChannel, ack.recveruid);
                    }
                    break;
                case -6:
                    ToastUtil.showStringResToast(R.string.gift_tip_gift_no_enough);
                    break;

                // On success the coin balance is re-queried and, if the sent prop was in a stored
                // bag, that bag is re-fetched too.
                case 1:
                    refreshGiftDispatcher();
                    refreshPropDispatchers(ack);
                    break;
                // Unknown codes are logged; all except -505 also show a generic failure toast.
                default:
                    SLog.e("IGiftImpl", "send  error ,  code %d", ack.result);
                    if (ack.result != -505) {
                        ToastUtil.show6("送礼失败");
                    }
            }
        }
    }

    // Rebuilds the channel-41 or channel-45 PK list from the given gifts, keeping only those whose
    // visible field is exactly "true" (case-sensitive) and taking the price from the first pricing
    // entry. Free counts come from the first match in the appId-25 bag, and gifts missing from the
    // bag keep the default count. Any exception is only logged, which can leave the list partly
    // filled and the panel callback unsent.
    @Override
    public void updatePkGiftData(List<GiftInfo> giftList, int channel) {
        List<PKGiftData> pkList;
        if (channel == 41) {
            pkList = this.pkGiftList;
        } else if (channel == 45) {
            pkList = pkSpoofGiftList;
        } else {
            pkList = null;
        }
        try {
            pkList.clear();
            List<PackageGiftInfo> packageList = giftStores.getPackageGifts(25);
            for (GiftInfo giftInfo : giftList) {
                if (giftInfo.visible.equals("true")) {
                    PKGiftData data = new PKGiftData();
                    data.giftId = giftInfo.propsId;
                    data.price = giftInfo.pricingList.get(0).currencyAmount;
                    data.name = giftInfo.name;
                    data.iconUrl = giftInfo.desc.staticUrl;
                    data.buyTimeLimit = giftInfo.desc.buyTimeLimit;
                    data.maxRemainCnt = giftInfo.desc.maxRemainCnt;
                    if (!FP.isEmpty(packageList)) {
                        for (PackageGiftInfo packageGiftInfo : packageList) {
                            if (packageGiftInfo.propsId == giftInfo.propsId) {
                                data.freeCount = packageGiftInfo.count;
                                break;
                            }
                        }
                    }
                    pkList.add(data);
                }
            }
            // Fires only after the whole list is rebuilt, so the panel reads a complete list.
            Transfer.getCallback(IGiftCallback.IPKUpdateGiftPanelCallback.class).onUpdateGiftPanel();
        } catch (Exception e) {
            SLog.info("IGiftImpl", "PkModel updatePkGiftData error %s ", e);
        }
    }

    // Uses the bags stored before the send, so a bag is re-fetched only if it already held the
    // sent prop; both bags 19 and 25 can be refreshed for one ack.
    private void refreshPropDispatchers(GiftSendAck ack) {
        if (ack == null) return;
        if (giftStores.hasPackageGift(19, ack.propsId)) {
            SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).queryPropsForApp(19);
        }
        if (giftStores.hasPackageGift(25, ack.propsId)) {
            SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).queryPropsForApp(25);
        }
    }

    private void refreshGiftDispatcher() {
        SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).queryMyCoin();
    }

    private void forwardRechargeResult(GiftSendAck ack) {
        RechargeAck rechargeAck = new RechargeAck();
        rechargeAck.result = 1;
        rechargeAck.payUrl = ack.confirmUrl;
        Transfer.getImpl(IRecharge.class).handleRechargeResult(rechargeAck);
    }

    // Reads only the cached channel-41 list; unlike getGiftInfosByUserChannel it never triggers a
    // query when the list is empty.
    public List<GiftInfo> getPkChannelGifts() {
        return giftStores.getChannelGifts(41);
    }

    // The log line is written before the guards, so skipped calls still show up in logs.
    private void sendPkRechargeTip(int usedChannel, long targetUid) {
        SLog.info("IGiftImpl", "[sendPKRechargeTip] usedChannel: %d, targetUid: %d", usedChannel, targetUid);
        if (rechargeTipSent) {
            return;
        }
        // A target uid of 0 sends nothing and leaves the flag unset, so a later call with a real
        // uid can still send the tip.
        if (targetUid == 0) {
            return;
        }
        // Only channels 41 and 45 set the flag; any other channel returns without sending or
        // flagging.
        switch (usedChannel) {
            case 41:
                rechargeTipSent = true;
                Transfer.getImpl(IImGame.class).fakeRechargeTip(targetUid, AppContext.INSTANCE.getContext().getString(R.string.gift_tip_gift_recharge_msg));
                break;
            case 45:
                rechargeTipSent = true;
                Transfer.getImpl(IImGame.class).fakeRechargeTip(targetUid, AppContext.INSTANCE.getContext().getString(R.string.gift_tip_prop_recharge_msg));
                break;
        }
    }

    @Nullable
    @Override
    public GiftInfo getGiftConfig(long giftId) {
        return giftStores.findGiftById(giftId);
    }

    // Returns the cached list at once; when it is empty a list query for the channel is sent and
    // the caller still gets the empty list.
    @Override
    public List<GiftInfo> getGiftInfosByUserChannel(int channel) {
        List<GiftInfo> giftInfoList = giftStores.getChannelGifts(channel);
        if (giftInfoList.isEmpty()) {
            SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).queryGiftListByChannel(channel);
        }
        return giftInfoList;
    }

    @Override
    public List<PackageGiftInfo> getGiftPackagesByUserChannel(int channel) {
        return giftStores.getPackageGifts(channel);
    }

    // Parses the notify JSON, computes the effect level, then routes by usedChannel. The order of
    // checks matters: channels 52 and 53 are handled only when xhPropId is nonzero, and since no
    // later branch covers them they are otherwise just logged. Any parse or routing exception is
    // logged and drops the rest of the notification.
    @Override
    public void onGiftNotification(ReceiveGift gift, String notify) {
        try {
            JSONObject mainNotify = new JSONObject(notify);

            // A missing effectUrl defaults to "common", so only an explicit "first" counts as a
            // first effect and forces level 5 in getLevel.
            boolean isFirstEffect = "first".equals(mainNotify.optString("effectUrl", "common"));

            // The level is computed with comboHits 1 and the original giftId, before any xhPropId
            // replacement below.
            gift.level = Transfer.getImpl(IGift.class).getLevel(gift.giftId, gift.num, isFirstEffect, 1);
            int usedChannel = gift.usedChannel;
            if (usedChannel == 41
                    || usedChannel == 40
                    || usedChannel == 45
                    || usedChannel == 44) {
                handleReceivedGift(gift, mainNotify, usedChannel);
            } else if (isSpecialRoomChannel(usedChannel) && mainNotify.optInt("xhPropId", 0) != 0) {
                SLog.info("IGiftImpl", "usedChannel %s ,old propId %s,new propId %s ", usedChannel, gift.giftId, mainNotify.optInt("xhPropId", 0));
                // The gift id is replaced by xhPropId before the voice-room provider sees it.
                gift.giftId = mainNotify.optInt("xhPropId");
                gift.comboInfo = JsonHelper.fromJson(mainNotify.opt("comboInfo").toString(), ComboInfo.class);
                Transfer.getImpl(IVoiceRoomGiftProvider.class).onGiftReceived(gift, mainNotify);
            } else if (isVoiceRoomChannel(usedChannel)) {
                gift.comboInfo = JsonHelper.fromJson(mainNotify.opt("comboInfo").toString(), ComboInfo.class);
                Transfer.getImpl(IVoiceRoomGiftProvider.class).onGiftReceived(gift, mainNotify);
            } else if (isNormalRoomChannel(usedChannel) || isXhRoomChannel(usedChannel)) {
                gift.comboInfo = JsonHelper.fromJson(mainNotify.opt("comboInfo").toString(), ComboInfo.class);
                Transfer.getImpl(IXhRoomGiftProvider.class).onGiftReceived(gift);
                SLog.info("IGiftImpl", "received xunhuan gift");
            }
            SLog.info("IGiftImpl", "received gift ,fromUid: %s toUid:%s，usedChannel %s，gift des:%s", gift.fromUid, gift.toUid, usedChannel, mainNotify.toString());
        } catch (Exception e) {
            SLog.error("IGiftImpl", "parse received gift error %s", e);
        }
    }

    // Fills combo and bonus fields from the notify JSON and, for channels 44 and 45 only, records
    // prop use and raises the send callback; channels 40 and 41 get only the field parsing and the
    // bonus coin refresh. The gift config is looked up by the giftId as it arrived.
    private void handleReceivedGift(ReceiveGift gift, JSONObject mainNotify, int usedChannel) {

        GiftInfo giftInfo = Transfer.getImpl(IGift.class).getGiftConfig(gift.giftId);
        long fromUid = gift.fromUid;
        long toUid = gift.toUid;

        gift.comboInfo = JsonHelper.fromJson(mainNotify.opt("comboInfo").toString(), ComboInfo.class);
        gift.diamondBonus = mainNotify.optInt("diamondBonus");
        gift.remainComboHits = mainNotify.optInt("remainComboHits");
        gift.usedChannel = usedChannel;
        // A missing comboInfo object counts as 0 combo hits in the callback.
        int comboHits = gift.comboInfo != null ? gift.comboInfo.comboHits : 0;

        // When this user receives a diamond bonus, the coin balance is re-queried 2000 ms later
        // through a single shared runnable.
        if (toUid == getMyUid() && gift.diamondBonus != 0) {
            if (delayedClearTask == null) {
                delayedClearTask = new Runnable() {
                    @Override
                    public void run() {
                        SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).queryMyCoin();
                        delayedClearTask = null;
                    }
                };
            }
            TaskScheduler.c(delayedClearTask);
            TaskScheduler.a(delayedClearTask, 2000L);
        }

        // Only props this user sent on channels 44 or 45 update the shared last-prop-used
        // timestamp in GiftUtils.
        if ((usedChannel == 45 || usedChannel == 44) && gift.fromUid == getMyUid()) {
            gift.propUsedTime = System.currentTimeMillis();
            if (gift.propUsedTime > 0) {
                GiftUtils.setLastPropUsedTime(gift.propUsedTime);
            }
        }

        SLog.info("IGiftImpl", "onGiftNotification usedChannel:%s", usedChannel);
        if (usedChannel == 45 || usedChannel == 44) {
            Transfer.getCallback(IGiftCallback.SendGiftNotification.class).onSendGift(fromUid, toUid, giftInfo, gift, comboHits);
        }
    }

    // Ignores failed acks and acks without an account list, so a stale balance stays until a
    // successful reply arrives; both coin callback interfaces are notified.
    @Override
    public void updateMyMoney(AccountMoneyAck accountMoneyAck) {
        if (accountMoneyAck != null && accountMoneyAck.result == 1) {
            if (accountMoneyAck.accountList != null) {
                accountMoneyList = accountMoneyAck.accountList;
                Transfer.getCallback(IGiftCallbacks.ICoinCallback.class).onCoinQueried();
                Transfer.getCallback(IGiftCallback.ICoinCallback.class).onCoinQueried();
            }
        }
    }

    @Override
    public void updateMyProps(PropsAck propsAck) {

        // If several entries carry appId 25, the game and PK lists are rebuilt once for each of
        // them.
        if (propsAck != null && propsAck.result == 1) {
            // Every entry is stored. At the appId 25 entry the game and PK lists are rebuilt.
            // Storing comes first because both rebuilds read the app-25 bag.
            if (!FP.isEmpty(propsAck.userPropsList)) {
                for (PropListInfo propListInfo : propsAck.userPropsList) {
                    giftStores.putPackageGifts(propListInfo.appId, propListInfo.userPropsList);
                    if (propListInfo.appId == 25) {
                        refreshGameGiftList();
                        updatePkGiftData(giftStores.getChannelGifts(41), 41);
                        updatePkGiftData(giftStores.getChannelGifts(45), 45);
                    }
                }
            }
        }
    }

    // Keeps every coupon whose status is not 2; a null argument leaves the old list and sends no
    // callback.
    @Override
    public void updateMyCoupon(List<CouponData> coupons) {
        if (coupons != null) {
            List<CouponData> couponList = new ArrayList<>();
            for (CouponData couponData : coupons) {
                if (couponData.status != 2) {
                    couponList.add(couponData);
                }
            }
            this.couponList = couponList;
            Transfer.getCallback(IGiftCallback.IVoucherCallback.class).onVoucherQueried(this.couponList);
        }
    }

    @Override
    public List<CouponData> getCouponList() {
        return couponList;
    }

    @Override
    public List<PKGiftData> getPKGiftData() {
        return pkGiftList;
    }

    // Returns the amount of the first account entry with currency type 34, or 0 when the balance
    // has not loaded or has no such entry.
    @Override
    public long getHappyDiamondCount() {
        if (!FP.isEmpty(accountMoneyList)) {
            for (GiftMoneyInfo info : accountMoneyList) {
                if (info.currencyType == 34) {
                    return info.amount;
                }
            }
        }
        return 0;
    }

    @Override
    public boolean containsPackager(int appId, long propId) {
        return giftStores.hasPackageGift(appId, propId);
    }

    // Picks an effect tier from the total value count × first price × comboHits, with level 5 for
    // a first effect and 0 when the gift config is unknown. Example: count 10, price 10, comboHits
    // 1 gives 100, which is at least 66 and below 520, so level 2; 1314 or more gives 4, and below
    // 30 gives 0. Free gifts (price 0 or no pricing) give -1 from 66 items up and 0 otherwise.
    @Override
    public int getLevel(long topGiftId, long count, boolean isFirstEffect, int comboHits) {
        GiftInfo giftConfig = Transfer.getImpl(IGiftProvider.class).getGiftConfig(topGiftId);
        int level = 0;
        if (giftConfig != null) {
            if (isFirstEffect) {
                level = 5;
            } else {
                int price = FP.isNotEmpty(giftConfig.pricingList) ? giftConfig.pricingList.get(0).currencyAmount : 0;

                if (price <= 0) {
                    level = count >= 66 ? -1 : 0;
                } else {
                    long szhb = count * price * comboHits;
                    if (szhb >= 1314) {
                        level = 4;
                    } else if (szhb >= 520) {
                        level = 3;
                    } else if (szhb >= 66) {
                        level = 2;
                    } else if (szhb >= 30) {
                        level = 1;
                    }

                }
            }
        }
        return level;
    }

    // Rebuilds the game-gift list from the cached channel-41 gifts, including a gift if it is
    // visible (case-insensitive), is a special prop, or shows a remaining count and is in the
    // appId-25 bag. Each gift is parsed in its own try, so one malformed entry is logged and
    // skipped while the rest are still added.
    public void refreshGameGiftList() {
        List<GiftInfo> pkGiftList = getPkChannelGifts();
        List<PackageGiftInfo> pkGiftBag = giftStores.getPackageGifts(25);
        gameGiftList.clear();
        for (GiftInfo giftInfo : pkGiftList) {
            try {
                if (giftInfo.visible.equalsIgnoreCase("true")
                        || isSpecialProp(giftInfo.propsId)
                        || (giftInfo.desc.showRemain && containsPackager(25, giftInfo.propsId))) {
                    GameGiftData gameGiftData = new GameGiftData();
                    gameGiftData.giftId = giftInfo.propsId;
                    gameGiftData.iconUrl = giftInfo.desc.staticUrl;
                    gameGiftData.name = giftInfo.name;
                    gameGiftData.unPurchasable = giftInfo.desc.unPurchasable;
                    // Gifts without pricing keep the default price, pay type and gain; useCoinPay
                    // holds only when the first pricing entry has currency type 33.
                    if (giftInfo.pricingList != null && giftInfo.pricingList.size() > 0) {
                        gameGiftData.price = giftInfo.pricingList.get(0).currencyAmount;
                        gameGiftData.useCoinPay = 33 == giftInfo.pricingList.get(0).currencyType;
                        gameGiftData.gain = giftInfo.pricingList.get(0).popularValue;
                    }
                    if (!FP.isEmpty(pkGiftBag)) {
                        for (PackageGiftInfo packageGiftInfo : pkGiftBag) {
                            if (packageGiftInfo.propsId == giftInfo.propsId) {
                                gameGiftData.freeGiftCount = packageGiftInfo.count;
                                break;
                            }
                        }
                    }
                    gameGiftList.add(gameGiftData);
                }
            } catch (Exception e) {
                SLog.info("IGiftImpl", "prase giftInfo error %s", e);
            }
        }
    }

    // Linear scan; each int id is widened to long for the comparison with propId.
    public boolean isSpecialProp(long propId) {
        for (int id : specialPropIds) {
            if (id == propId) {
                return true;
            }
        }
        return false;
    }

    // Returns the first channel-45 PK entry with this gift id, or null if the list does not
    // contain it.
    @Override
    public PKGiftData getPKSpoofGiftData(long giftId) {
        for (PKGiftData giftData : pkSpoofGiftList) {
            if (giftData.giftId == giftId) return giftData;
        }
        return null;
    }

    public long getMyUid() {
        return Transfer.getImpl(ILogin.class).getMyUid();
    }

    private boolean isVoiceRoomChannel(int channel) {
        return channel == 61
                || channel == 60;
    }

    private boolean isSpecialRoomChannel(int channel) {
        return channel == 53 || channel == 52;
    }

    private boolean isNormalRoomChannel(int channel) {
        return channel == 7
                || channel == 8
                || channel == 20
                || channel == 21
                || channel == 48
                || channel == 49
                || channel == 34
                || channel == 35
                || channel == 36
                || channel == 37;
    }

    private boolean isXhRoomChannel(int channel) {
        return channel == 55
                || channel == 57
                || channel == 59
                || channel == 54
                || channel == 56
                || channel == 58;
    }
}
