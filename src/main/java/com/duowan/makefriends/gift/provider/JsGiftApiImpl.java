/*
 * Lets web pages ask for fresh gift balances: each refresh posts its queries to the main handler
 * with a one-second delay, so back-to-back calls queue separate queries rather than merging.
 */
package com.duowan.makefriends.gift.provider;

import com.duowan.makefriends.common.provider.gift.api.IGiftProvider;
import com.duowan.makefriends.common.provider.js.IJsGiftApi;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.gift.dispatcher.GiftDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

@HubInject(api = IJsGiftApi.class)
public class JsGiftApiImpl implements IJsGiftApi {
    @Override
    public void refreshMyProps() {
        // A props refresh also re-queries coin, with props going through IGiftProvider and coin
        // straight to GiftDispatcher.
        TaskScheduler.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Transfer.getImpl(IGiftProvider.class).sendQueryMyProps();
                SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).queryMyCoin();
            }
        }, 1000);
    }

    @Override
    public void refreshCoin() {
        // Coin only, after the same 1000 ms delay.
        TaskScheduler.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).queryMyCoin();
            }
        }, 1000);
    }

    @Override
    public void refreshCoupon() {
        // Coupons only, also after 1000 ms.
        TaskScheduler.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).queryMyCoupon();
            }
        }, 1000);
    }

    @Override
    public void onCreate() {

    }
}
