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
        void onEntPaidGiftBroadcast(long p0, String p1, String p2, TypeInfo.EntGiftInfo p3, long p4);
        void onEntFreeGiftBroadcast(long p0, String p1, String p2, TypeInfo.EntGiftInfo p3, long p4);
    }

    interface ComboFloatEffects {
        void onEntComboFloatEffectsMobBC(TypeInfo.EntComboGiftInfo p0);
    }

    interface ComboFloatAllChannelNotify {
        void onEntComboAllChannelNotifyMobBC(TypeInfo.EntComboAllGiftInfo p0);
    }

    interface SendGiftRsp {
        void onEntSendPaidGiftRsp(TypeInfo.EntPaidGiftResult p0, TypeInfo.EntGiftInfo p1, long p2);
        void onEntSendFreeGiftRsp(TypeInfo.EntFreeGiftResult p0, TypeInfo.EntGiftInfo p1, long p2);
        void onEntMoneyConfirm(TypeInfo.EntGiftMoneyConfig p0);
    }
}
