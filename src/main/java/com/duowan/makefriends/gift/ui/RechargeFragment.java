/*
 * Shows the user's diamond count, a banner strip and a grid of recharge packages, and routes a
 * tapped package to payment. initViews binds the views, subscribes this fragment to Transfer,
 * starts the banner load through the view model, renders whatever charge list and count are
 * already held, and then asks IRecharge to refresh both. Each package is compared with type-1
 * coupons to decide whether its voucher tag shows. Tapping a package opens VoucherDialog if the
 * tag shows, otherwise RechargeDialog. The Alipay callback opens PayActivity with the given order
 * string, and the loading callbacks show or hide a tip box.
 */
package com.duowan.makefriends.gift.ui;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayout;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.feedback.IFeedback;
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider;
import com.duowan.makefriends.common.provider.gift.callback.IGiftCallback;
import com.duowan.makefriends.common.provider.gift.callback.IGiftCallbacks;
import com.duowan.makefriends.common.provider.gift.data.ChargeInfo;
import com.duowan.makefriends.common.provider.gift.data.CouponData;
import com.duowan.makefriends.common.provider.http.bannerconfig.BannerData;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.dialog.LoadingTipBox;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.gift.ui.widget.AutoScrollViewPager;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ImeUtil;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.gift.IGift;
import com.duowan.makefriends.gift.IRecharge;
import com.duowan.makefriends.gift.R;
import com.duowan.makefriends.gift.adapter.BannerPagerAdapter;
import com.duowan.makefriends.gift.ui.viewmodel.RechargeFragmentViewModel;

import java.util.ArrayList;
import java.util.List;

public class RechargeFragment  extends BaseSupportFragment implements
        IGiftCallback.IVoucherCallback, IGiftCallbacks.IAliPayRechargCallback, IGiftCallbacks.ICoinCallback,
        IGiftCallbacks.IGetChargeConfigListCallback, IGiftCallbacks.IRechargLoadingCallback,
        IGiftCallbacks.IRechargeCallback {

    @BindView(R.id.tv_my_werewolf_ticket)
    TextView tvMyWerewolfTicket;
    @BindView(R.id.tv_werewolf_recharge_help)
    TextView tvWerewolfRechargeHelp;

    @BindView(R.id.price_panel)
    GridLayout gridLayout;

    @BindView(R.id.werewolf_recharge_banner)
    AutoScrollViewPager werewolfRechargeBanner;
    @BindView(R.id.mf_title)
    MFTitle mfTitle;
    @BindView(R.id.recharge_tips_tv)
    View mRechargeTipsTv;
    @BindView(R.id.voucher_tips_tv)
    TextView mVoucherTipsTv;

    private BannerPagerAdapter bannerAdapter;
    private boolean bannerShown = false;

    private CountDownTimer countDownTimer;

    private LoadingTipBox loadingBox;

    /**
     * Last list read from IRecharge. It is kept so onVoucherQueried can re-render with new coupons
     * without asking for the list again.
     */
    private List<ChargeInfo> chargeInfos;

    /**
     * Static, shared by all instances, and reset to 0 whenever any instance's view is destroyed.
     */
    public static int activeCount;

    private RechargeFragmentViewModel viewModel;
    /**
     * One background per grid cell, picked by the charge's position. The charge list must
     * therefore hold at most six entries, and the grid must have at least as many children.
     */
    private int[] suitBackgrounds = new int[]{
            R.drawable.gift_recharge_suit_1_bg,
            R.drawable.gift_recharge_suit_2_bg,
            R.drawable.gift_recharge_suit_3_bg,
            R.drawable.gift_recharge_suit_4_bg,
            R.drawable.gift_recharge_suit_5_bg,
            R.drawable.gift_recharge_suit_6_bg};

    /**
     * The context must implement IFragmentSupport, or the cast throws ClassCastException.
     */
    public static void openRecharge(Context context) {
        pushFragment((IFragmentSupport) context, null);
    }

    private static void pushFragment(IFragmentSupport fragmentActivity, Bundle args) {

        RechargeFragment fragment = new RechargeFragment();
        fragment.setArguments(args);
        fragmentActivity.start(fragment);
    }

    private void initViews4(View parent) {
        ButterKnife.bind(parent);
        setBlockClickArg();
        // Registers this fragment for the callback interfaces it implements. It is paired with
        // unsubscribe in onDestroyView.
        Transfer.subscribe(this);

        mfTitle.setTitle(R.string.gift_recharge);
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popSelf();
            }
        });

        SpannableStringBuilder spanString = new SpannableStringBuilder(getString(R.string.gift_were_charge_help_2));
        // Styles the first four characters, so the help string needs at least four. 0x21 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge stays unstyled.
        spanString.setSpan(new UnderlineSpan(), 0, 4, 0x21);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#42a4ff")), 0, 4, 0x21);
        tvWerewolfRechargeHelp.setText(spanString);

        bannerAdapter = new BannerPagerAdapter();
        werewolfRechargeBanner.setAdapter(bannerAdapter);

        viewModel = ModelProvider.getModel(this, RechargeFragmentViewModel.class);
        viewModel.loadBanner();
        // Must come after viewModel is assigned, because it observes the view model's banner data.
        getTargetDelegate();

        // These are the same methods the callback interfaces invoke. Calling them directly renders
        // what is already cached before the refresh requests below go out.
        onGetChargeConfigList();
        onCoinQueried();
        Transfer.getImpl(IRecharge.class).sendGetChargeConfigList();
        Transfer.getImpl(IRecharge.class).sendQueryMyCoin();

        // Cell size depends on the grid's measured width, which is known only after layout. Width
        // is (gridWidth - 2 * spacing) / 3 in integer division, and height is width * 1.3084112,
        // truncated. For example, with a 1080 px grid and 30 px spacing: (1080 - 60) / 3 = 340,
        // and the height is 444 (from 444.86).
        gridLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int layoutWidth = gridLayout.getWidth();
                for (int i = 0; i < gridLayout.getChildCount(); i++) {
                    View itemView = gridLayout.getChildAt(i);
                    ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                    float width = (layoutWidth - 2 * getResources().getDimensionPixelSize(R.dimen.recharge_item_spacing)) / 3;
                    layoutParams.width = (int) width;
                    layoutParams.height = (int) (width * 1.3084112f);
                    itemView.setLayoutParams(layoutParams);
                }
                // Removed after the first pass so that later layouts, including those caused by
                // the setLayoutParams calls above, do not resize the cells again. Below API 16
                // only the older method name exists.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    gridLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    gridLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void getTargetDelegate() {
        // The Observer is raw, so the value is cast to BannerData before it is forwarded to
        // updateBanner.
        viewModel.getBannerData().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object bannerData) {
                onBannerChanged((BannerData) bannerData);
            }

            public void onBannerChanged(@Nullable BannerData bannerData) {
                updateBanner(bannerData);
            }
        });
    }

    private void setBlockClickArg() {
        tvWerewolfRechargeHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Transfer.getImpl(IFeedback.class).showMachineServicesActivity(RechargeFragment.this);
            }
        });
    }

    /**
     * Shows the banner only when the data is present, its code is 1, the list is non-empty and the
     * adapter exists. Every other case hides it. Any exception thrown while reading the data is
     * logged and leaves the banner as it was.
     */
    private void updateBanner(BannerData bannerData) {
        try {
            if (bannerData != null
                    && bannerData.getData() != null
                    && bannerData.getData().getCode() == 1) {
                if (!FP.empty(bannerData.getData().getbannerList())
                        && bannerAdapter != null) {
                    bannerAdapter.setBanners(bannerData.getData().getbannerList());
                    setBannerPlaying(true);
                    werewolfRechargeBanner.setVisibility(View.VISIBLE);
                } else {
                    setBannerPlaying(false);
                    werewolfRechargeBanner.setVisibility(View.GONE);
                }
            } else {
                setBannerPlaying(false);
                werewolfRechargeBanner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            SLog.info("AppConfigManager", "parse WEREWOLF_RECHARGE_BANNER error");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setBannerPlaying(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes auto-scrolling only if the adapter already holds banners.
        if (bannerAdapter != null && bannerAdapter.getCount() > 0) {
            setBannerPlaying(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Transfer.unsubscribe(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        RechargeFragment.activeCount = 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gift_activity_recharge;
    }

    @Override
    protected void initViews(View view) {
        initViews4(view);
    }

    private void setBannerPlaying(boolean playing) {
        if (werewolfRechargeBanner != null) {
            if (playing) {
                werewolfRechargeBanner.startAutoScroll();
            }
        }
    }

    @Override
    public void onCoinQueried() {
        long tickets = Transfer.getImpl(IGift.class).getHappyDiamondCount();
        // Guarded because this callback can arrive when the view field is not bound.
        if (tvMyWerewolfTicket != null) {
            tvMyWerewolfTicket.setText(String.valueOf(tickets));
        }
    }

    @Override
    public void onGetChargeConfigList() {
        // Stored even when empty, but only a non-empty list is rendered, so an empty result leaves
        // the cells drawn earlier unchanged.
        chargeInfos = Transfer.getImpl(IRecharge.class).getChargeConfigList();
        List<CouponData> allCoupons = Transfer.getImpl(IGiftProvider.class).getCouponList();
        if (!FP.empty(chargeInfos)) {
            renderCharges(chargeInfos, allCoupons);
        }
    }

    private void renderCharges(List<ChargeInfo> infos, List<CouponData> allCoupons) {
        List<ChargeItemInfo> chargeItemList = buildChargeItems(infos, allCoupons);
        renderChargeItems(chargeItemList);
    }

    private void renderChargeItems(List<ChargeItemInfo> chargeItems) {
        // Fills grid cells by index and makes each used cell visible. Cells beyond the list keep
        // their previous visibility.
        for (int i = 0; i < chargeItems.size(); i++) {
            final ChargeItemInfo itemInfo = chargeItems.get(i);
            final ChargeInfo chargeInfo = itemInfo.chargeInfo;
            View itemView = gridLayout.getChildAt(i);
            itemView.setVisibility(View.VISIBLE);
            TextView zuanNum = itemView.findViewById(R.id.zuan_num);
            TextView tvPrice = itemView.findViewById(R.id.item_price);
            ImageView itemBg = itemView.findViewById(R.id.item_bg);
            View vipJackpotPanel = itemView.findViewById(R.id.item_bounds);
            TextView vipJackpotZuan = itemView.findViewById(R.id.bounds_num);
            View voucherTag = itemView.findViewById(R.id.voucher_tag);
            itemBg.setBackgroundResource(suitBackgrounds[i]);
            zuanNum.setText(chargeInfo.destAmount + "开心钻");
            // The price is cast to int, so 6.0 shows as "￥6" and a fractional amount such as 6.5
            // also shows "￥6".
            tvPrice.setText("￥" + (int) (chargeInfo.srcAmount));

            // The bonus panel appears only for offersType 2 with a positive offersRate, and it
            // shows that rate.
            if (chargeInfo.offersRate > 0 && chargeInfo.offersType == 2) {
                vipJackpotPanel.setVisibility(View.VISIBLE);
                vipJackpotZuan.setText(String.valueOf(chargeInfo.offersRate));
            } else {
                vipJackpotPanel.setVisibility(View.GONE);
            }
            voucherTag.setVisibility(itemInfo.voucherAvailable ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before VoucherDialog opens, any coupon id left on this shared ChargeInfo is
                    // cleared. Otherwise RechargeDialog opens, and its cast requires the clicked
                    // view's context to be a BaseSupportActivity.
                    if (itemInfo.voucherAvailable) {
                        chargeInfo.userCouponId = 0;
                        VoucherDialog.show(RechargeFragment.this, chargeInfo);
                    } else {
                        RechargeDialog.showDialog((BaseSupportActivity) v.getContext(), chargeInfo);
                    }
                }
            });
        }
    }

    @Override
    public void onChargeSucc() {
        ToastUtil.show(R.string.gift_recharge_suc);
    }

    @Override
    public void onChargeFail() {
        ToastUtil.show(R.string.gift_recharge_fail);
    }

    @Override
    public void onAliPayRechargeCallback(String url) {
        try {
            // A failure to start PayActivity is logged with the url, and the error does not
            // propagate.
            PayActivity.startPayActivity(getContext(), url);
        } catch (Exception e) {
            SLog.e("WerewolfRechargeActivity", "EPaymentTypeZhiFuBao url ＝ " + url +"  Exception = "+e.getMessage());
        }
    }

    @Override
    public void showRechargLoading() {
        showLoading();
    }

    @Override
    public void hideRechargLoading() {
        hideLoading();
    }

    private void showLoading() {
        SLog.info("WerewolfRechargeActivity", "showLoadingDialog");
        // Created lazily and reused until hideLoading drops it, after which the next call builds a
        // new box.
        if (loadingBox == null) {
            loadingBox = new LoadingTipBox(getContext());
        }
        loadingBox.setTipText("跳转中");
        loadingBox.setTipCancelable(true);
        loadingBox.showWithTimeout(0);
    }

    private void hideLoading() {
        SLog.info("WerewolfRechargeActivity", "hideLoadingDialog");
        if (loadingBox != null) {
            loadingBox.dismissNow();
            loadingBox = null;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        ImeUtil.hideIME(mfTitle);
    }


    /**
     * Pairs a package with a flag that is true when at least one type-1 coupon applies to it.
     */
    class ChargeItemInfo {
        ChargeInfo chargeInfo;
        public boolean voucherAvailable;

        ChargeItemInfo(ChargeInfo chargeInfo) {
            this.chargeInfo = chargeInfo;
        }
    }

    /**
     * Keeps only coupons with couponType 1 and flags a package when its srcAmount is at least any
     * such coupon's couponLimitAmount. For example, limits of 30 and 100 flag a 50 package but not
     * a 6 package. As a side effect it swaps the recharge tip for the voucher tip if any package
     * is flagged. allCoupons must not be null, or the first loop throws NullPointerException.
     */
    private List<ChargeItemInfo> buildChargeItems(List<ChargeInfo> infos, List<CouponData> allCoupons) {
        List<ChargeItemInfo> chargeItemInfos = new ArrayList<>();
        boolean hasVoucher = false;
        List<CouponData> voucherCoupons = new ArrayList<>();
        for (CouponData couponData : allCoupons) {
            if (couponData.couponType == 1) {
                voucherCoupons.add(couponData);
            }
        }

        for (ChargeInfo chargeInfo : infos) {
            ChargeItemInfo itemInfo = new ChargeItemInfo(chargeInfo);
            float itemPrice = chargeInfo.srcAmount;
            for (CouponData couponData : voucherCoupons) {
                if (itemPrice >= couponData.couponLimitAmount) {
                    itemInfo.voucherAvailable = true;
                    hasVoucher = true;
                }
            }
            chargeItemInfos.add(itemInfo);
        }
        if (hasVoucher) {
            mRechargeTipsTv.setVisibility(View.GONE);
            mVoucherTipsTv.setVisibility(View.VISIBLE);
        } else {
            mRechargeTipsTv.setVisibility(View.VISIBLE);
            mVoucherTipsTv.setVisibility(View.GONE);
        }

        return  chargeItemInfos;
    }

    @Override
    public void onVoucherQueried(List<CouponData> coupons) {
        // Re-renders with the coupons passed in here, not the provider's list, and only once a
        // non-empty charge list is cached.
        if (coupons != null && !FP.empty(chargeInfos)) {
            renderCharges(chargeInfos, coupons);
        }
    }
}
