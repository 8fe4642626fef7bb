/*
 * Holds more gift-module listeners: coin queries, charge offers, recharge loading and results, and
 * Alipay payment URLs.
 */
package com.duowan.makefriends.common.provider.gift.callback;

public interface IGiftCallbacks {

    interface ICoinCallback {
        void onCoinQueried();
    }

    interface IGetChargeConfigListCallback {
        void onGetChargeConfigList();
    }

    interface IRechargLoadingCallback {
        void showRechargLoading();

        void hideRechargLoading();
    }

    /**
     * Neither method takes arguments, so no reason or amount is passed.
     */
    interface IRechargeCallback {
        void onChargeSucc();

        void onChargeFail();
    }

    /**
     * The payment address arrives as a string; the listener decides how to open it.
     */
    interface IAliPayRechargCallback {
        void onAliPayRechargeCallback(String url);
    }
}
