/*
 * Declares the gift module's API: void methods send gift, prop and query requests or open the
 * recharge screen, while the getters hand back gift configs, bag contents, coupons and the diamond
 * balance directly. It extends ICoreApi, and IGiftProvider_ImplHelper binds it to
 * GiftProviderProviderImpl.
 */
package com.duowan.makefriends.common.provider.gift.api;

import android.arch.lifecycle.LiveData;
import android.content.Context;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.gift.data.CouponData;
import com.duowan.makefriends.common.provider.gift.data.GiftInfo;
import com.duowan.makefriends.common.provider.gift.data.PKGiftData;
import com.duowan.makefriends.common.provider.gift.data.PackageGiftInfo;
import com.duowan.makefriends.common.provider.gift.data.UserGiftDetail;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Gifts, props, coupons and the happy-diamond balance of the signed-in user.
 */
public interface IGiftProvider extends ICoreApi {

    void showRechargeActivity(Context activity);

    void onSvcReady();

    void queryGiftPackageData();

    /**
     * The prop's details go in json as one string, next to the room id and bottom score.
     */
    void sendPKGameProp(long roomId, long bottomScore, String json);

    void sendPKGameGift(long giftId, long score, String extra);

    void sendVoiceRoomGift(long giftId, long groupCode, int giftNum, int giftVer, long promotionId);

    void sendXhRoomGift(long channelId, long uid, int giftId, long gid);

    /**
     * Takes a Set of receivers, so one gift goes to each uid at most once; sendXhRoomGift above
     * sends it to a single uid.
     */
    void sendMultiXhRoomGift(long channelId, Set<Long> uids, int giftId, long gid);

    PKGiftData getPKSpoofGiftData(long id);

    /**
     * Read with setPkSpoofLastSendTime below; the interface fixes no unit for the stored time.
     */
    long getPkSpoofLastSendTime();

    void setPkSpoofLastSendTime(long lastSendTime);

    List<PKGiftData> getPKGiftData();

    List<GiftInfo> getGiftInfosByUserChannel(int appid);

    /**
     * Observers get the whole map, keyed by gift id, each time the LiveData changes.
     */
    LiveData<Map<Long, GiftInfo>> allXhGiftByGiftId();

    List<PackageGiftInfo> getGiftPackagesByAppId(int appId);

    /**
     * Takes a long id, while GiftInfo.propsId is an int.
     */
    GiftInfo getGiftConfig(long giftId);

    long getHappyDiamondCount();

    List<CouponData> getCouponList();

    void sendQueryMyProps();

    String getRechargeMsg();

    SafeLiveData<List<UserGiftDetail>> giftRecords();

    void queryGiftRecord(long uid);

    void sendQueryCharm(long uid);

    void sendQueryMyCoupon();
}
