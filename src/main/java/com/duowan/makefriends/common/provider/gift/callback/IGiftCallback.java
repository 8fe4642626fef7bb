/*
 * Groups single-method listener interfaces for gift events, so a listener implements only the
 * events it handles.
 */
package com.duowan.makefriends.common.provider.gift.callback;

import com.duowan.makefriends.common.provider.gift.data.CouponData;
import com.duowan.makefriends.common.provider.gift.data.GiftCharmBean;
import com.duowan.makefriends.common.provider.gift.data.GiftInfo;
import com.duowan.makefriends.common.provider.gift.data.ReceiveGift;
import com.duowan.makefriends.common.provider.gift.data.UserGiftDetailAck;

import java.util.List;

public interface IGiftCallback {

    /**
     * Carries no value, unlike IVoucherCallback below which passes the coupon list.
     */
    interface ICoinCallback {
        void onCoinQueried();
    }

    interface IVoucherCallback {
        void onVoucherQueried(List<CouponData> coupons);
    }

    interface IPKUpdateGiftPanelCallback {
        void onUpdateGiftPanel();
    }

    interface IQueryGiftCharmCallback {
        /**
         * Gets the charm as GiftCharmBean, whose value is an Integer and so may be null.
         */
        void onQueryGiftChard(GiftCharmBean gift);
    }

    interface OnGiftRecord {
        void onGiftRecord(UserGiftDetailAck ack);
    }

    interface SendGiftNotification {
        /**
         * comboHits arrives as its own argument, besides the comboInfo inside receiveGift.
         */
        void onSendGift(long fromUid, long toUid, GiftInfo giftInfo, ReceiveGift receiveGift, int comboHits);
    }
}
