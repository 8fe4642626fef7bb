package com.duowan.makefriends.common.provider.gift.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.gift.data.ChargeInfo;

import java.util.List;

/**
 * Recharge offers and the pay, recharge and voucher screens.
 */
public interface IRechargeProvider extends ICoreApi {

    List<ChargeInfo> getChargeConfigList();

    void sendGetChargeConfigList();

    void showPayActivity(Context context, String payUrl);

    void showRechargeDialog(FragmentActivity context, ChargeInfo info);

    void showVoucherDialog(IFragmentSupport fragment, ChargeInfo info);

    /**
     * Told when the balance is too low for the gift just sent.
     */
    interface INotifyChargeTipsCallback {
        void onNotifyChargeTips();
    }
}
