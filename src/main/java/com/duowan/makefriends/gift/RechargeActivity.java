/*
 * Shows the diamond recharge screen: the current diamond balance, a list of recharge packages,
 * four payment-method buttons, a promotion tip and a first-charge banner. onCreate fills the list
 * and balance from GiftModel's cached data, restores the last payment type and fires the
 * activity-info query; onResume refreshes the props info and the first-charge state. Results come
 * back through the GiftCallback and NativeMapModelCallback methods, which update the same views.
 * The selected payment type is kept both in the payType field and in GiftModel, so a package tap
 * always recharges with the method last chosen.
 */
package com.duowan.makefriends.gift;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.gift.adapter.RechargeAdapter;
import com.duowan.makefriends.gift.bean.RechargeInfo;
import com.duowan.makefriends.person.dialog.PersonSelectRechargeDialog;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * Registered with NotificationCenter in onCreate and removed in onDestroy, so the GiftCallback
 * methods below only reach a live screen.
 */
public class RechargeActivity extends MakeFriendsActivity implements View.OnClickListener, GiftCallback.QueryChargeActivityInfoCallback,
        GiftCallback.QueryFirstChargeCallback, GiftCallback.Recharge, NativeMapModelCallback.PriceListFetchedNotification, NativeMapModelCallback.QueryMyPropsInfoCallback {


    private TextView tvDiamond;
    private LinearLayout weixinPay;
    /**
     * Each PayData pairs one payment button with its normal and selected look; refreshPayTypeBtn
     * toggles all four together.
     */
    private PayData weixinPayData;
    private LinearLayout aliPay;
    private PayData aliPayData;
    private LinearLayout unionPay;
    private PayData unionPayData;
    private LinearLayout ybiPay;
    private PayData ybiPayData;
    private TextView tipView;
    private RechargeAdapter adapter;
    private ListView rechargeList;
    private GiftModel giftModel;
    private PersonSelectRechargeDialog dialog;
    private MFTitle mfTitle;
    /**
     * Link for the promotion tip; only set by onQueryChargeActivityInfo when a non-empty url
     * arrives, and read by onClick.
     */
    private String url;
    /**
     * Current payment method, mirrored into GiftModel by refreshPayTypeBtn and read when a package
     * is tapped.
     */
    private Types.TPaymentType payType;
    private ImageView firstChargeBanner;
    private TextView myRoomIdView;

    /**
     * Starts the screen with a plain Intent and no extras, so all data comes from the models.
     */
    public static void navigateFrom(Context context) {
        Intent it = new Intent(context, RechargeActivity.class);
        context.startActivity(it);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_recharge);
        NotificationCenter.INSTANCE.addObserver(this);

        ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
        // Starts the scroll view at the top so the balance and banner are visible first.
        scrollView.smoothScrollTo(0, 0);

        firstChargeBanner = (ImageView) findViewById(R.id.iv_first_charge_banner);
        LinearLayout.LayoutParams rlParams = (LinearLayout.LayoutParams) firstChargeBanner.getLayoutParams();
        // Banner height follows screen width at a fixed ratio: a 1080 px wide screen gives 1080 *
        // 0.24 = 259.2, truncated to 259 px.
        rlParams.height = (int) (getResources().getDisplayMetrics().widthPixels * 0.24);
        firstChargeBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.navigateFrom(RechargeActivity.this, "http://pages.example/xh_fcharge_package/index.html");
            }
        });

        myRoomIdView = (TextView) findViewById(R.id.tv_my_room_id);

        rechargeList = (ListView) findViewById(R.id.lv_charge_list);
        tvDiamond = (TextView) findViewById(R.id.tv_recharge_diamond);
        tipView = (TextView) findViewById(R.id.tv_recharge_tip_promotion);

        mfTitle = (MFTitle) findViewById(R.id.mf_title);
        mfTitle.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mfTitle.setTitle(R.string.ww_recharge);

        weixinPay = (LinearLayout) findViewById(R.id.weixin_pay);
        weixinPayData = new PayData(Types.TPaymentType.EPaymentTypeWechat, weixinPay);
        weixinPay.setOnClickListener(this);
        aliPay = (LinearLayout) findViewById(R.id.ali_pay);
        aliPayData = new PayData(Types.TPaymentType.EPaymentTypeZhiFuBao, aliPay);
        aliPay.setOnClickListener(this);
        unionPay = (LinearLayout) findViewById(R.id.union_pay);
        unionPayData = new PayData(Types.TPaymentType.EPaymentTypeUnionPay, unionPay);
        unionPay.setOnClickListener(this);
        ybiPay = (LinearLayout) findViewById(R.id.ybi_pay);
        //ybi 沿用微信图标
        ybiPayData = new PayData(Types.TPaymentType.EPaymentTypeWechat, ybiPay);
        ybiPay.setOnClickListener(this);

        adapter = new RechargeAdapter();
        rechargeList.setAdapter(adapter);
        rechargeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // The statistic is reported before the network check, so taps made while offline
                // are still counted; offline taps then return without any message.
                LogFacade.info("RechargeActivity", "onitemclick" + adapter.getItem(position).getPrice());
                StatisticsLogic.getInstance().reportEvent("v3.0_Tobuy_Buy");
                if (!NetworkUtils.isNetworkAvailable(RechargeActivity.this)) {
                    return;
                }
                final RechargeInfo info = adapter.getItem(position);
                // Every method except Y-coin recharges at once; Y-coin first asks for
                // confirmation, showing the price cast to int and the diamond amount.
                if (Types.TPaymentType.EPaymentTypeYCoin != payType) {
                    giftModel.recharge(payType, info);
                } else { // 易币充值提示
                    final MessageBox msgbox = new MessageBox(RechargeActivity.this);
                    msgbox.setText(getResources().getString(R.string.ww_common_tips), getString(R.string.ww_recharge_ybi_tip, (int) info.getPrice(), info.getDiamondAmount()));
                    msgbox.setButtonText(getResources().getString(R.string.ww_recharge_buy), new View.OnClickListener() {
                        @Override
                        public void onClick(View btn) {
                            // Uses the payType field as it is when the button is pressed, not when
                            // the dialog opened.
                            giftModel.recharge(payType, info);
                            msgbox.hideMsgBox();
                        }
                    }, getResources().getString(R.string.ww_common_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View btn) {
                            msgbox.hideMsgBox();
                        }
                    });
                    msgbox.showMsgBox();
                }

            }
        });

        // giftModel must be assigned before refreshPayTypeBtn, which writes the type back into it.
        giftModel = getModel(GiftModel.class);
        payType = giftModel.getPaymentType();
        refreshPayTypeBtn(payType);
        List<RechargeInfo> rechargeInfoList = giftModel.getRechargeInfoList();
        adapter.setItems(rechargeInfoList);
        // Shows the tip as soon as one cached package is a promotion; the loop stops at the first
        // match, and an empty list leaves the tip as laid out.
        for (RechargeInfo info : rechargeInfoList) {
            if (info.isPromotion()) {
                tipView.setVisibility(View.VISIBLE);
                break;
            }
        }
        tvDiamond.setText(getString(R.string.ww_remain_diamond, String.valueOf(giftModel.getDiamondAmount())));

        // The reply arrives in onQueryChargeActivityInfo, which can replace the tip text and make
        // it clickable.
        giftModel.queryChargeActivityInfo();

        RoomModel roomModel = VLApplication.instance().getModel(RoomModel.class);
        long myRoomId = roomModel.getMyRoomId();
        // A room id of 0 is treated as not yet known and shows the loading text instead of a
        // number.
        if (myRoomId == 0) {
            myRoomIdView.setText(getString(R.string.ww_my_room_id_loading));
        } else {
            myRoomIdView.setText(getString(R.string.ww_my_room_id, String.valueOf(myRoomId)));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this as callback for the props query; queryMyPropsInfo removes it again after
        // the first reply. The same 19 is matched in onPriceListFetchedNotification.
        NativeMapModel.queryMyPropsInfo(19, this);
        // Shows the banner at once from the local flag, then sendQueryFirstChargeReq lets the
        // server reply correct it through the first-charge callbacks.
        refreshBanner(!giftModel.isLocalFirstChargeFinished());
        giftModel.sendQueryFirstChargeReq();
    }

    /**
     * Does nothing for a null package; otherwise a new dialog replaces the dialog field each time.
     */
    private void showSelectRechargeTypeDialog(final RechargeInfo info) {
        if (info != null) {
            dialog = new PersonSelectRechargeDialog();
            dialog.setSelectRechargeTypeListener(new PersonSelectRechargeDialog.OnSelectRechargeTypeListener() {

                @Override
                public void onSelectRechargeType(Types.TPaymentType type) {
                    if (type == Types.TPaymentType.EPaymentTypeZhiFuBao || type == Types.TPaymentType.EPaymentTypeUnionPay) {
                        if (NetworkUtils.isNetworkAvailable(RechargeActivity.this)) {
                            giftModel.recharge(Types.TPaymentType.EPaymentTypeWechat, info);
                        }
                    }
                }
            });
            dialog.show(this);
        }
    }

    @Override
    public void onRechargeSuccess() {
        // Posted to the main handler so the toast and balance text are updated on the main thread.
        MakeFriendsApplication.instance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                MFToast.showOK(RechargeActivity.this, R.string.ww_recharge_diamond_success);
                tvDiamond.setText(getString(R.string.ww_remain_diamond, String.valueOf(giftModel.getDiamondAmount())));
            }
        });
    }

    @Override
    public void onRechargeFail(String msg) {
        // An empty message falls back to the generic failure string; otherwise the message is
        // shown as given.
        if (FP.empty(msg)) {
            MFToast.showError(this, R.string.ww_recharge_diamond_fail);
        } else {
            MFToast.showError(this, msg);
        }
    }

    @Override
    public void onRechargeCancel() {
        MFToast.showError(this, R.string.ww_recharge_cancel);
    }

    /**
     * Resets all four buttons to the normal look and then selects the one matching payType, so
     * exactly one of them is highlighted for these four types. For example, tapping ali_pay leaves
     * only aliPayData selected and stores ZhiFuBao in GiftModel, so the next onCreate restores it.
     */
    private void refreshPayTypeBtn(Types.TPaymentType payType) {
        weixinPayData.updateState(false);
        aliPayData.updateState(false);
        unionPayData.updateState(false);
        ybiPayData.updateState(false);

        this.payType = payType;
        giftModel.setPaymentType(payType);
        switch (this.payType) {
            case EPaymentTypeUnionPay:
                unionPayData.updateState(true);
                break;
            case EPaymentTypeZhiFuBao:
                aliPayData.updateState(true);
                break;
            case EPaymentTypeWechat:
                weixinPayData.updateState(true);
                break;
            case EPaymentTypeYCoin:
                ybiPayData.updateState(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the four payment buttons and the promotion tip; the tip only has this listener
        // after a non-empty url was received.
        int id = v.getId();
        if (id == R.id.weixin_pay) {
            refreshPayTypeBtn(Types.TPaymentType.EPaymentTypeWechat);
        } else if (id == R.id.ali_pay) {
            refreshPayTypeBtn(Types.TPaymentType.EPaymentTypeZhiFuBao);
        } else if (id == R.id.union_pay) {
            refreshPayTypeBtn(Types.TPaymentType.EPaymentTypeUnionPay);
        } else if (id == R.id.ybi_pay) {
            refreshPayTypeBtn(Types.TPaymentType.EPaymentTypeYCoin);
        } else if (id == R.id.tv_recharge_tip_promotion) {
            WebActivity.navigateFrom(this, url);
        }
    }


    /**
     * View state of one payment button: its text view is the first child of the layout and carries
     * the method icon as a left compound drawable.
     */
    class PayData {
        Types.TPaymentType payType;
        LinearLayout payView;
        int normalColor;
        int selectColor;
        int normalBg;
        int selectBg;
        TextView payTxt;

        Drawable normalDrawable;
        Drawable selectDrawable;

        public PayData(Types.TPaymentType type, LinearLayout view) {
            payType = type;
            payView = view;
            payTxt = (TextView) view.getChildAt(0);
            // Both colors read the same resource, so selection changes only the background and the
            // icon, not the text color.
            normalColor = getResources().getColor(R.color.ww_default_btn);
            selectColor = getResources().getColor(R.color.ww_default_btn);
            normalBg = R.color.ww_white;
            selectBg = R.color.ww_primary_color;

            // type must be one of the four listed cases; otherwise both drawables stay null when
            // setBounds is called below.
            switch (type) {
                case EPaymentTypeZhiFuBao:
                    normalDrawable = getResources().getDrawable(R.drawable.ww_recharge_ali);
                    selectDrawable = getResources().getDrawable(R.drawable.ww_recharge_ali_select);
                    break;
                case EPaymentTypeUnionPay:
                    normalDrawable = getResources().getDrawable(R.drawable.ww_recharge_union);
                    selectDrawable = getResources().getDrawable(R.drawable.ww_recharge_union_select);
                    break;
                case EPaymentTypeWechat:
                    normalDrawable = getResources().getDrawable(R.drawable.ww_recharge_weixin);
                    selectDrawable = getResources().getDrawable(R.drawable.ww_recharge_weixin_select);
                    break;
                case EPaymentTypeYCoin:
                    normalDrawable = getResources().getDrawable(R.drawable.ww_recharge_ybi);
                    selectDrawable = getResources().getDrawable(R.drawable.ww_recharge_ybi_select);
                    break;
            }
            // setCompoundDrawables draws with each drawable's existing bounds, so they are set to
            // the intrinsic size here once.
            normalDrawable.setBounds(0, 0, normalDrawable.getIntrinsicWidth(), normalDrawable.getIntrinsicHeight());
            selectDrawable.setBounds(0, 0, selectDrawable.getIntrinsicWidth(), selectDrawable.getIntrinsicHeight());

        }

        public void updateState(boolean isSelect) {
            if (isSelect) {
                payTxt.setTextColor(selectColor);
                payView.setBackgroundResource(selectBg);
                payTxt.setCompoundDrawables(selectDrawable, null, null, null);
            } else {
                payTxt.setTextColor(normalColor);
                payView.setBackgroundResource(normalBg);
                payTxt.setCompoundDrawables(normalDrawable, null, null, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
        // Also removes the props-info callback in case the screen closes before queryMyPropsInfo
        // replied.
        NativeMapModel.removeCallback(this);
    }

    @Override
    public void onQueryChargeActivityInfo(String msg, String url) {
        // An empty message leaves the tip as onCreate set it, including its visibility.
        if (FP.empty(msg)) {
            return;
        }
        tipView.setTextColor(getResources().getColor(R.color.ww_primary_color));
        tipView.setText(getString(R.string.ww_recharge_activity_tip, msg));
        tipView.setVisibility(View.VISIBLE);
        if (!FP.empty(url)) {
            this.url = url;
            tipView.setOnClickListener(this);
        }
    }

    @Override
    public void onPriceListFetchedNotification(int type) {
        // Only the price list type 19, the same value queried in onResume, refreshes the adapter
        // from GiftModel.
        if (type == 19) {
            adapter.setItems(giftModel.getRechargeInfoList());
        }
    }

    @Override
    public void queryMyPropsInfo() {
        // Guarded because the reply can arrive while the text view is not yet bound; the callback
        // is then unregistered so later replies are ignored.
        if (tvDiamond != null) {
            tvDiamond.setText(getString(R.string.ww_remain_diamond, String.valueOf(giftModel.getDiamondAmount())));
        }
        NativeMapModel.removeCallback(this);
    }

    @Override
    public void onQueryFirstChargeHasPackage(boolean hasPackage) {
        // The server's answer overrides the banner state set from the local flag in onResume.
        refreshBanner(hasPackage);
    }

    @Override
    public void onQueryFirstCharge() {
        refreshBanner(true);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden banner takes up no layout space.
     */
    private void refreshBanner(boolean hasPackage) {
        if (hasPackage) {
            firstChargeBanner.setVisibility(View.VISIBLE);
        } else {
            firstChargeBanner.setVisibility(View.GONE);
        }
    }
}
