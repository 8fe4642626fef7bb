/*
 * Drives the recharge flow for the gift module. It caches the charge options, sends charge
 * requests through GiftDispatcher, and turns the server's acknowledgement into a hand-off of the
 * returned pay URL to the matching payment channel. The sending methods record the pay type in a
 * field that handleRechargeResult later reads, so a request must go out before its result is
 * handled, and a newer request overwrites the type for any reply still pending. A coupon id kept
 * by recharge is cleared once a successful result arrives. Loading is shown when
 * sendRechargeRequest sends and hidden when any result, even null, comes back.
 */
package com.duowan.makefriends.gift.model;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider;
import com.duowan.makefriends.common.provider.gift.api.IRechargeProvider;
import com.duowan.makefriends.common.provider.gift.callback.IGiftCallbacks;
import com.duowan.makefriends.common.provider.gift.data.ChargeInfo;
import com.duowan.makefriends.common.provider.qqwallet.IQQWalletProvider;
import com.duowan.makefriends.common.provider.wxapi.IWxApiProvider;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.gift.IRecharge;
import com.duowan.makefriends.gift.R;
import com.duowan.makefriends.gift.data.RechargeAck;
import com.duowan.makefriends.gift.data.RechargeCouponExpand;
import com.duowan.makefriends.gift.data.RechargeExpand;
import com.duowan.makefriends.gift.dispatcher.GiftDispatcher;
import com.duowan.makefriends.gift.ui.PayActivity;
import com.duowan.makefriends.gift.ui.RechargeDialog;
import com.duowan.makefriends.gift.ui.RechargeFragment;
import com.duowan.makefriends.gift.ui.VoucherDialog;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.silencedut.hub_annotation.HubInject;

import java.util.List;

@HubInject(api = {IRecharge.class, IRechargeProvider.class})
public class IRechargeImpl implements IRechargeProvider, IRecharge {

    // Set by sendChargeActGift before its checks, or by sendRechargeRequest once the channel is
    // resolved; handleRechargeResult reads it to pick the payment route, and the default 0 falls
    // to the failure branch.
    private int payType;
    // Null until the first onGetChargeCurrencyConfigList call, then the list reference as given.
    private List<ChargeInfo> chargeConfigList;
    // Coupon id from the last recharge with a positive id; it survives failed results and goes
    // back to 0 only after a result of 1.
    private long couponId;

    @Override
    public List<ChargeInfo> getChargeConfigList() {
        return chargeConfigList;
    }

    @Override
    public void showPayActivity(Context context, String payUrl) {
        // Any Throwable from starting the page, not only exceptions, is logged with the URL and
        // swallowed, so the caller gets no failure signal.
        try {
            PayActivity.startPayActivity(context, payUrl);
        } catch (Throwable e) {
            SLog.error("IRechargeImpl", "EPaymentTypeZhiFuBao url ＝ " + payUrl + "  Exception = " + e.getMessage());
        }
    }

    @Override
    public void showRechargeDialog(FragmentActivity context, ChargeInfo info) {
        RechargeDialog.showDialog(context, info);
    }

    @Override
    public void showVoucherDialog(IFragmentSupport fragment, ChargeInfo info) {
        VoucherDialog.show(fragment, info);
    }

    @Override
    public void onGetChargeCurrencyConfigList(List<ChargeInfo> chargeInfoList) {
        // Stored before notifying so a listener that calls getChargeConfigList already sees the
        // new list.
        this.chargeConfigList = chargeInfoList;
        Transfer.getCallback(IGiftCallbacks.IGetChargeConfigListCallback.class).onGetChargeConfigList();
    }

    @Override
    public void sendGetChargeConfigList() {
        SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).queryChargeConfig();
    }

    @Override
    public void sendQueryMyCoin() {
        SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).queryMyCoin();
    }

    @Override
    public void sendChargeActGift(long uid, int payType) {
        // Stored before the checks below, so a send aborted for a missing app or wallet still
        // leaves this pay type for handleRechargeResult.
        this.payType = payType;
        // Type 9 needs the WeChat app installed; otherwise the user gets a toast and nothing is
        // sent.
        if (payType == 9 && !Transfer.getImpl(IWxApiProvider.class).isWXAppInstalled()) {
            MFToast.showToast(R.string.gift_not_install_weixin);
            return;
        }
        if (payType == 27) {
            // Type 27 goes on only if QQ Wallet setup reports success; failure returns silently.
            if (!Transfer.getImpl(IQQWalletProvider.class).initQQWallet()) {
                return;
            }
        }
        // Sends with room 0, the flag true, source 10002 and an empty message, whereas the gift
        // sends in ISendImpl pass false for that flag.
        SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class)
                .sendGiftAndCharge(uid, 0, payType, true, 10002, "");
    }

    @Override
    public void recharge(int price, float priceRmb, int payType, long couponId) {
        // Only a positive id selects the coupon expansion and is remembered; 0 or a negative id
        // sends a plain RechargeExpand and leaves any earlier couponId as it was.
        if (couponId > 0) {
            this.couponId = couponId;
            RechargeCouponExpand expand = new RechargeCouponExpand();
            expand.userCouponId = couponId;
            prepareRecharge(price, priceRmb, payType, expand);
        } else {
            prepareRecharge(price, priceRmb, payType, new RechargeExpand());
        }

    }

    private void prepareRecharge(int price, float priceRmb, int payType, RechargeExpand rechargeExpand) {
        // Chooses src from RechargeFragment.activeCount: 5 gives src 6, 6 gives src 5, and any
        // other count, 0 included, gives 0.
        if (RechargeFragment.activeCount == 5) {
            rechargeExpand.src = 6;
        } else if (RechargeFragment.activeCount == 6) {
            rechargeExpand.src = 5;
        } else {
            rechargeExpand.src = 0;
        }
        sendRechargeRequest(price, priceRmb, payType, rechargeExpand);
    }


    private void sendRechargeRequest(int payType, float priceRmb, int itemId, @Nullable RechargeExpand expand) {
        // Same install and wallet gates as sendChargeActGift, checked against this method's
        // payType parameter.
        if (payType == 9 && !Transfer.getImpl(IWxApiProvider.class).isWXAppInstalled()) {
            MFToast.showToast(R.string.gift_not_install_weixin);
            return;
        }
        if (payType == 27) {
            if (!Transfer.getImpl(IQQWalletProvider.class).initQQWallet()) {
                return;
            }
        }
        String channel = "";
        String provider = "";
        // Maps the pay type to a channel, all with provider WapApp: 9 to Weixin, 6 to Zfb, 27 to
        // Qq.
        if (payType == 9) {
            channel = "Weixin";
            provider = "WapApp";

        } else if (payType == 6) {
            channel = "Zfb";
            provider = "WapApp";

        } else if (payType == 27) {
            channel = "Qq";
            provider = "WapApp";

        }
        // Any other pay type leaves the channel empty and returns with no toast, no loading and no
        // change to the stored payType.
        if (channel.length() == 0) {
            return;
        }
        // Saved only once the type is known to map to a channel, so handleRechargeResult routes
        // the reply the same way.
        this.payType = payType;
        // Shown here and hidden first thing in handleRechargeResult.
        Transfer.getCallback(IGiftCallbacks.IRechargLoadingCallback.class).showRechargLoading();

        SvcDispatcher.INSTANCE.getDispatcher(GiftDispatcher.class).recharge(priceRmb, itemId, expand, channel, provider);
    }


    @Override
    public void handleRechargeResult(RechargeAck ack) {
        // Hidden before the null check so a null ack still clears the loading state.
        Transfer.getCallback(IGiftCallbacks.IRechargLoadingCallback.class).hideRechargLoading();
        if (ack == null) {
            return;
        }
        // Result 1 means the order was accepted and payUrl is handed to the route chosen by the
        // stored payType.
        if (ack.result == 1) {
            // 验证成功，开始走支付流程
            if (payType == 6) {
                // An exception from this callback is only logged; unlike the WeChat and QQ
                // branches it does not report onChargeFail.
                try {
                    Transfer.getCallback(IGiftCallbacks.IAliPayRechargCallback.class).onAliPayRechargeCallback(ack.payUrl);

                } catch (Exception e) {
                    SLog.error("IRechargeImpl", "EPaymentTypeZhiFuBao url ＝ " + ack.payUrl + "  Exception = " + e.getMessage());
                }


            } else if (payType == 9) {
                //微信支付
                try {
                    Transfer.getImpl(IWxApiProvider.class).sendPay(ack.payUrl);
                } catch (Exception e) {
                    SLog.error("IRechargeImpl", "[recharge]" + e);
                    Transfer.getCallback(IGiftCallbacks.IRechargeCallback.class).onChargeFail();
                }
            } else if (payType == 27) {
                //QQ钱包支付
                try {
                    // A false return and a thrown exception both report onChargeFail.
                    boolean success = Transfer.getImpl(IQQWalletProvider.class).exePayApi(ack.payUrl);
                    if (!success) {
                        SLog.error("IRechargeImpl", "QQWallet charge error, url=" + ack.payUrl);
                        Transfer.getCallback(IGiftCallbacks.IRechargeCallback.class).onChargeFail();
                    }
                } catch (Exception e) {
                    SLog.error("IRechargeImpl", "[recharge]" + e);
                    Transfer.getCallback(IGiftCallbacks.IRechargeCallback.class).onChargeFail();
                }
            } else {
                // A stored type matching no route, such as 0 before any send, counts as a charge
                // failure.
                Transfer.getCallback(IGiftCallbacks.IRechargeCallback.class).onChargeFail();
            }
            // Coupons are re-queried after every accepted order, and once more when a coupon was
            // used, after which couponId returns to 0 so the next order starts without it.
            Transfer.getImpl(IGiftProvider.class).sendQueryMyCoupon();
            if (couponId > 0) {
                Transfer.getImpl(IGiftProvider.class).sendQueryMyCoupon();
                couponId = 0;
            }
        } else if (ack.result == -400) {
            ToastUtil.show("参数错误，请重试！");
            Transfer.getImpl(IGiftProvider.class).sendQueryMyCoupon();
        } else {
            ToastUtil.show("充值失败，请重试！");
        }
    }

    @Override
    public void onCreate() {
    }
}
