/*
 * Declares the recharge API: requesting and receiving the charge configuration list, starting a
 * recharge, handling its result and querying the user's coin balance. IRecharge_ImplHelper maps it
 * to IRechargeImpl.
 */
package com.duowan.makefriends.gift;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.gift.data.ChargeInfo;
import com.duowan.makefriends.gift.data.RechargeAck;

import java.util.List;

public interface IRecharge extends ICoreApi {

    void sendGetChargeConfigList();
    void sendChargeActGift(long id, int chargePrice);

    void onGetChargeCurrencyConfigList(List<ChargeInfo> ack);

    void recharge(int supplyId, float chargeMoney, int chargeType, long id);
    void handleRechargeResult(RechargeAck chargeRet);

    void sendQueryMyCoin();

    List<ChargeInfo> getChargeConfigList();
}
