/*
 * Declares the gift service API: gift and package lists per user channel, cached MD5 values, PK
 * gift data, balances, coupons, props and incoming gift notifications. It extends ICoreApi, and
 * IGift_ImplHelper registers IGiftImpl as the class that serves it.
 */
package com.duowan.makefriends.gift;

import android.arch.lifecycle.LiveData;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.gift.data.CouponData;
import com.duowan.makefriends.common.provider.gift.data.GiftInfo;
import com.duowan.makefriends.common.provider.gift.data.PKGiftData;
import com.duowan.makefriends.common.provider.gift.data.PackageGiftInfo;
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift;
import com.duowan.makefriends.gift.data.AccountMoneyAck;
import com.duowan.makefriends.gift.data.GiftSendAck;
import com.duowan.makefriends.gift.data.PropsAck;

import java.util.List;
import java.util.Map;

public interface IGift extends ICoreApi {
    void parseGiftConfig(String content);
    List<GiftInfo> getGiftInfosByUserChannel(int type);
    List<PackageGiftInfo> getGiftPackagesByUserChannel(int type);
    void loadMD5Cache();
    boolean containsPackager(int type, long giftGiftId);
    String lastMD5(int userChannel);
    List<PKGiftData> getPKGiftData();
    void updatePkGiftData(List<GiftInfo> giftInfos, int type);
    PKGiftData getPKSpoofGiftData(long phasantId);

    /**
     * 当礼物，表情，气泡送出
     */
    void onConsumeAndUse(GiftSendAck giftSendAck);

    void updateMyMoney(AccountMoneyAck accountMoneyAck);
    List<CouponData> getCouponList();
    void updateMyCoupon(List<CouponData> couponData);

    /**
     * 通知返回的
     */
    void onGiftNotification(ReceiveGift giftNotify, String channelId);

    GiftInfo getGiftConfig(long id);
    /**
     * Returned as LiveData of a map keyed by gift id, so callers can observe changes instead of
     * polling.
     */
    LiveData<Map<Long, GiftInfo>> allXhGiftByGiftIdData();
    void updateMyProps(PropsAck propsData);
    int getLevel(long ownerUid, long giftUid, boolean b, int point);
    long getHappyDiamondCount();
}
