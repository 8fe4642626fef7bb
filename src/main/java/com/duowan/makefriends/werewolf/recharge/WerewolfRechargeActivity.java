/*
 * Recharge screen that shows the user's happy diamond balance, a grid of charge options, a banner
 * and a help link. onCreate first shows whatever the gift model already holds by calling
 * onCoinQueried and onGetChargeConfigList itself, then asks the model to refresh both; those
 * methods are also the IWWGiftCallback methods this class implements. The banner is filled from
 * cached and network config through updateBanner, and its auto scroll stops in onPause and
 * restarts in onResume. Tapping an option in the grid opens WerewolfRechargeDialog through the
 * adapter.
 */
package com.duowan.makefriends.werewolf.recharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.clientservices.MachineServicesActivity;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.config.AppConfigManager;
import com.duowan.makefriends.config.pojo.WWActivityGift;
import com.duowan.makefriends.httputil.api.HttpUrl;
import com.duowan.makefriends.main.data.BannerData;
import com.duowan.makefriends.main.data.Result;
import com.duowan.makefriends.main.widget.AutoScrollViewPager;
import com.duowan.makefriends.main.widget.BannerPagerAdapter;
import com.duowan.makefriends.scheduler.TaskCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.dialog.WerewolfRechargeSuccessDialog;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.gift.WerewolfGiftModel;
import com.yy.mobile.ui.widget.NoScrollGridView;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

public class WerewolfRechargeActivity extends MakeFriendsActivity implements
        View.OnClickListener,
        IWWGiftCallback.ICoinCallback,
        IWWGiftCallback.IGetChargeConfigListCallback,
        IWWGiftCallback.IRechargeCallback{
    private static final String TAG = "WerewolfRechargeActivity";
    /**
     * Static, so it is shared by every instance; onDestroy puts it back to 0 whenever this screen
     * closes.
     */
    public static int chargeReportType = 0;

    @BindView(R.id.mf_title)
    MFTitle mfTitle;
    @BindView(R.id.tv_my_werewolf_ticket)
    TextView tvMyWerewolfTicket;
    @BindView(R.id.tv_werewolf_recharge_help)
    TextView tvWerewolfRechargeHelp;
    @BindView(R.id.grid_view_recharge)
    NoScrollGridView gridViewRecharge;
    @BindView(R.id.werewolf_recharge_banner)
    AutoScrollViewPager werewolfRechargeBanner;

    private BannerPagerAdapter bannerPagerAdapter;
    private WerewolfRechargeAdapter werewolfRechargeAdapter;
    /**
     * Countdown that onDestroy cancels and clears if it has been set.
     */
    private CountDownTimer mTimer;
    private TextView timeTv;
    private boolean isNewUser = false;
    private WWActivityGift.EntrancesBean entrancesBean;

    public static void navigateFrom(Context ctx) {
        Intent intent = new Intent(ctx, WerewolfRechargeActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_werewolf_recharge);
        // Binding must come before any use of the bound view fields below, which are null until
        // then.
        ButterKnife.bind(this);
        mfTitle.setTitle(R.string.ww_recharge);
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.ww_were_charge_help_2));
        // Underlines and colours the first four characters of the help string, so that string
        // resource must be at least four characters long or setSpan throws.
        spannableStringBuilder.setSpan(new UnderlineSpan(), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#42a4ff")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWerewolfRechargeHelp.setText(spannableStringBuilder);

        bannerPagerAdapter = new BannerPagerAdapter();
        werewolfRechargeBanner.setAdapter(bannerPagerAdapter);
        // The market channel id goes into the request; onCacheHit and onSuccess both route to
        // updateBanner, so whichever result arrives last decides what the banner shows.
        AppConfigManager.getFromCacheAndNet(HttpUrl.httpUrl("getWerwolfChargeBanner", "", HttpUrl.httpData("market", MakeFriendsApplication.getMarketChannelId())),
                "rechargeBanner", new TaskCallback.CacheAndNetCallBack<Result<BannerData>>() {

            @Override
            public void onCacheHit(Result<BannerData> result) {
                updateBanner(result);
            }

            @Override
            public void onSuccess(Result<BannerData> result) {
                updateBanner(result);
            }
        });

        // The adapter has to exist before onGetChargeConfigList runs, because that method calls
        // setItems on it without a null check.
        werewolfRechargeAdapter = new WerewolfRechargeAdapter();
        gridViewRecharge.setAdapter(werewolfRechargeAdapter);

        // Shows the model's current values right away; the two sends below request fresh ones.
        onGetChargeConfigList();
        onCoinQueried();
        WerewolfModel.instance.giftModel().sendQueryWerewolfCoin();
        WerewolfModel.instance.giftModel().sendGetChargeConfigList();
    }

    /**
     * Hides the banner and stops its scrolling when the result is missing, failed, has no data or
     * an empty bannerList_1_2; otherwise loads that list into the pager and starts auto scroll.
     * Any exception is only logged, leaving the banner as it was.
     */
    private void updateBanner(Result<BannerData> result) {
        try {
            if (result == null || !result.isSuccess() || result.getData() == null) {
                startAuto(false);
                werewolfRechargeBanner.setVisibility(View.GONE);
                return;
            }
            if (!StringUtils2.isEmpty(result.getData().bannerList_1_2) && bannerPagerAdapter != null) {
                bannerPagerAdapter.setItems(result.getData().bannerList_1_2);
                startAuto(true);
                werewolfRechargeBanner.setVisibility(View.VISIBLE);
            } else {
                startAuto(false);
                werewolfRechargeBanner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogFacade.info("AppConfigManager", "parse WEREWOLF_RECHARGE_BANNER error");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        startAuto(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only restarts scrolling when the pager has pages, so an empty or hidden banner stays
        // still.
        if (bannerPagerAdapter != null && bannerPagerAdapter.getCount() > 0) {
            startAuto(true);
        }

        // Shows WerewolfRechargeSuccessDialog on each resume while the gift model's
        // showedActRecharge reports false.
        if (!WerewolfModel.instance.giftModel().showedActRecharge()) {
            WerewolfRechargeSuccessDialog.show(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        chargeReportType = 0;
    }

    /**
     * Always stops first, so true restarts the scroll and false only stops it; nothing happens
     * while the pager field is null.
     */
    private void startAuto(boolean start) {
        if (werewolfRechargeBanner != null) {
            werewolfRechargeBanner.stopAutoScroll();
            if (start) {
                werewolfRechargeBanner.startAutoScroll();
            }
        }
    }

    @OnClick(R.id.tv_werewolf_recharge_help)
    @Override
    public void onClick(View view) {
        // Only the help text is wired to this handler through @OnClick; it opens
        // MachineServicesActivity.
        switch (view.getId()) {
            case R.id.tv_werewolf_recharge_help:
                MachineServicesActivity.navigateFrom(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCoinQueried() {
        // Reads the count from the model rather than from the callback, and skips the update when
        // the text view field is null.
        long happyDiamond = WerewolfModel.instance.giftModel().getWerewolfHappyDiamondCount();
        if (tvMyWerewolfTicket != null) {
            tvMyWerewolfTicket.setText(String.valueOf(happyDiamond));
        }
    }


    @Override
    public void onGetChargeConfigList() {
        List<WerewolfGiftModel.WerewolfChargeInfo> chargeConfigList = WerewolfModel.instance.giftModel().getChargeConfigList();
        // When StringUtils2.isEmpty reports the list empty, the grid keeps the items it already
        // shows.
        if (!StringUtils2.isEmpty(chargeConfigList)) {
            werewolfRechargeAdapter.setItems(chargeConfigList);
        }
    }

    @Override
    public void onChargeSucc() {
        ToastUtil.show(R.string.ww_recharge_suc);
    }

    @Override
    public void onChargeFail() {
        ToastUtil.show(R.string.ww_recharge_fail);
    }
}
