/*
 * Declares the listener interfaces that gift code calls back through: recharge results, gift list
 * updates, send results including payment-confirmation and low-balance cases, first-charge and
 * charge-activity queries, gift messages in a room, and send and receive history results. Each
 * group is a separate nested interface, so a listener implements only the ones it needs.
 */
package com.duowan.makefriends.gift;

import com.duowan.makefriends.gift.bean.ExchangeGiftInfo;
import com.duowan.makefriends.gift.bean.GiftPayConfirmData;
import com.duowan.makefriends.gift.bean.SendGiftInfo;

import java.util.List;

public interface GiftCallback {

    interface Recharge{
        void onRechargeSuccess();
        void onRechargeFail(String reason);
        void onRechargeCancel();
    }

    interface GiftUpdate{
        void onGiftUpdate();
    }

    interface SendGift{
        void onSendGiftSuccess();
        void onSendGiftFail(String reason);
        void onSendGiftByYB(GiftPayConfirmData giftPayData);
        void onNoEnoughBalance();
    }

    interface QueryFirstChargeCallback{
        void onQueryFirstCharge();
        void onQueryFirstChargeHasPackage(boolean hasPaickage);
    }

    interface QueryFirstChargeActivityStatusCallback{
        void onQueryFirstChargeActivityStatus(String status);
    }

    interface QueryChargeActivityInfoCallback{
        void onQueryChargeActivityInfo(String bigIconUrl, String smallIconUrl);
    }

    /**
     * 房间里礼物消息回调
     */
    interface RoomSendGift{
        void onRoomSendGift(SendGiftInfo sendGift);
    }

    interface ExchangeGiftInfoCallback {
        void onQuerySendGiftInfo(List<ExchangeGiftInfo> sends);
        void onQueryRecvGiftInfo(List<ExchangeGiftInfo> recvs);
        void onSaveExchangeInfo(boolean isSuccess , int totalCount);
    }
}
