/*
 * Declares the listener groups for ent gift events, split by concern so an implementer takes only
 * the groups it needs: flower info changes, gift lists becoming ready, paid and free gift
 * broadcasts, combo effects, and replies to sending a gift.
 */
package com.yy.sdk.callback;

import com.yy.sdk.TypeInfo;

/** Listeners for the ent events Core dispatches (ids 40001+). */
public interface EntCallback {

    interface Flower {
        void onFlowerInfoUpdate();
    }

    interface GiftReady {
        void onPaidGiftsReady();
        void onFreeGiftsReady();
        void onAllGiftsReady();
    }

    interface GiftBroadcast {
        /**
         * The receiver's uid comes last, after the gift info, while the sender's uid comes first.
         */
        void onEntPaidGiftBroadcast(long fromUid, String fromNick, String toNick, TypeInfo.EntGiftInfo giftInfo, long toUid);
        void onEntFreeGiftBroadcast(long fromUid, String fromNick, String toNick, TypeInfo.EntGiftInfo giftInfo, long toUid);
    }

    interface ComboFloatEffects {
        void onEntComboFloatEffectsMobBC(TypeInfo.EntComboGiftInfo comboGiftInfo);
    }

    interface ComboFloatAllChannelNotify {
        void onEntComboAllChannelNotifyMobBC(TypeInfo.EntComboAllGiftInfo comboAllGiftInfo);
    }

    interface SendGiftRsp {
        /**
         * Each reply carries a result typed by gift kind, plus the gift and the receiver uid.
         */
        void onEntSendPaidGiftRsp(TypeInfo.EntPaidGiftResult result, TypeInfo.EntGiftInfo giftInfo, long toUid);
        void onEntSendFreeGiftRsp(TypeInfo.EntFreeGiftResult result, TypeInfo.EntGiftInfo giftInfo, long toUid);
        void onEntMoneyConfirm(TypeInfo.EntGiftMoneyConfig moneyConfig);
    }
}
