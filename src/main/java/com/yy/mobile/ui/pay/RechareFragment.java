/*
 * Runs the recharge screen: the user picks a payment way and an amount in two grids, and the
 * fragment starts an order through IPayCore, then handles the pay core's replies. onCreate reads
 * the arguments or saved state. onCreateView gets the pay core, registers the IWXAPI handle,
 * builds both grids through initView (which restores the last way and amount from
 * PreferenceManager2) and may confirm at once. The confirm button runs confirmRecharge, which
 * calls one payXxx method, shows a progress dialog and sets mIsConfirming so that repeated taps
 * are ignored. The @CoreEvent method onRecharge then hands the order off according to the selected
 * way; on success it refreshes the balance and saves the choice. State shared across these paths:
 * both adapters' selected positions, the mutable custom-amount entry, the confirming flag and the
 * remembered amount and product name.
 */
package com.yy.mobile.ui.pay;

import com.garvato.core.user.UserInfoManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.YyImageLoader;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.firstrecharge.core.IFirstRechargeClient;
import com.yy.mobile.ui.firstrecharge.core.FirstRechargeView;
import com.yy.mobile.ui.shortcutRecharge.IShortCutPayClient;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogConfigurator;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.ui.utils.dialog.OkDialogConfigurator;
import com.yy.mobile.ui.utils.dialog.OkListener;
import com.yy.mobile.ui.utils.dialog.ProgressDialogConfigurator;
import com.yy.mobile.ui.widget.NoScrollGridView;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.dialog.SimpleNumberInputDialog;
import com.yy.mobile.ui.widget.dialog.TitleMessageClickableOkCancelDialog;
import com.yy.mobile.ui.widget.dialog.TitleMessageClickableOkDialog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.LoginApi;
import com.garvato.core.BaseEnv;
import com.garvato.core.CoreError;
import com.garvato.core.CoreEvent;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.IAuthProfile;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.mobilelive.MobileLiveUiHost;
import com.garvato.core.pay.IPayClient;
import com.garvato.core.pay.IPayCore;
import com.garvato.core.pay.BalanceResult;
import com.garvato.core.pay.ProductInfo;
import com.garvato.core.statistic.StatisticClient;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RechareFragment extends BaseFragment {
    private SimpleTitleBar mTitleBar;
    private TextView mAccountTv;
    private TextView mBalanceTv;
    private TextView mActvityRedDiamodTv;
    private TextView mActvityRedDiamodTvTip;
    private NoScrollGridView mRechargeWayGrid;
    private NoScrollGridView mRechargeAmountGrid;
    private RechargeWayAdapter<RechargeWay> mRechargeWayAdapter;
    private RechargeAdapter<RechargeAmount> mRechargeAmountAdapter;
    private Button mConfirmBtn;

    private String mNickName;
    private String mPortrait;
    private CircleImageView headView;
    private UserInfo userInfo;
    /**
     * Set true only after a pay request has been sent in confirmRecharge. It is cleared when the
     * progress dialog is dismissed, in onRecharge and in onKickOff. While it is true,
     * confirmRecharge returns without doing anything, so repeated taps cannot start a second
     * order.
     */
    private boolean mIsConfirming = false;
    /**
     * Stored at confirm time together with mRechargingProduct. The success toast in onRecharge
     * (code 1) and in onWXPaySuccess appears only when this is above 0 and the product name is not
     * empty. With the initial values, no toast is shown before any confirm.
     */
    private double mRechargingAmount = 0.0;
    private String mRechargingProduct = "";
    /**
     * Return target from registerURI in onCreate. It is passed unchanged to every payXxx call and
     * to RechargeTest.
     */
    private String mReturnUri;
    /**
     * Filled only by the phone-number dialog of a custom way. The Sms branch of confirmRecharge
     * refuses to pay while this is empty.
     */
    private String mPhoneNumber = "";
    /**
     * Read from "extra_return_refresh" with a default of 0, and written back in
     * onSaveInstanceState.
     */
    private int isReturnRefresh;

    /**
     * The three lists are filled lazily by their getters the first time they are read. After that,
     * each getter returns the same list instance.
     */
    private List<RechargeWay> mRechargeWayList = new ArrayList<RechargeWay>();
    private List<RechargeAmount> mNormalRechargeAmountList = new ArrayList<RechargeAmount>();
    private List<RechargeAmount> mSmsRechargeAmountList = new ArrayList<RechargeAmount>();
    /**
     * The custom-amount cell. Its productInfo is null, and the amount click handler relies on that
     * to recognise it. The same object is the last entry of the normal list, so setCustom and
     * setCustomAmount change the grid's data in place and only need notifyDataSetChanged to show.
     */
    private RechargeAmount mRechargeAmountCustom = new RechargeAmount(null);

    private IPayCore mPayCore;

    private DialogManager mDialogManager;

    private RechargeTest rechargeTest;
    private IWXAPI wxPayApi = null;
    private FirstRechargeView firstRechargeController;
    /**
     * True at start, so the first onResume queries the balance; onResume then sets it false. It is
     * set true again when the screen hands off to the SMS app or to the pay web view, so returning
     * from either one triggers a fresh balance query.
     */
    private boolean mNeedResumeQuery = true;


    /**
     * The threshold that most branches use. A custom amount above 2000 disables the UnionPay cell.
     * It also makes a non-WeiXin confirm with step=true open a large-amount dialog, and splits the
     * branches of the amount input dialog.
     */
    private static final int MAX_RECHARGE_AMOUNT_UNION = 2000; // 2000 YYB
    private static final int MAX_RECHARGE_AMOUNT_ALIPAY_APP = 2000; // 2000 YYB
    /**
     * Upper bound enforced by checkInputAmount for any way. For example, 500001 is rejected with
     * the oversize toast.
     */
    private static final int MAX_RECHARGE_AMOUNT = 500000; // 500000 YYB
    private static final int LARGE_RECHARGE_AMOUNT = 2000; // 2000 YYB
    /**
     * WeiXin threshold in the amount input dialog. Amounts above it are still selected; only the
     * amount statistic is not reported for them.
     */
    private static final int LARGE_RECHARGE_AMOUNT_WX = 3000; // 3000 YYB

    /**
     * Must list the same amounts in the same order as the first five products in
     * getNormalRechargeAmountList. An index returned by isInDefaultMoneys is used directly as an
     * adapter position. For example, 50 gives index 2, which is the "50" product.
     */
    private static int[] defaultRechargeMoneys = new int[]{1, 10, 50, 100, 500};

    public final static String YYRECHARGECENTERTAG = "yyRechargeCenter";

    /**
     * PREF_RECHARGE_AMOUNT holds either a custom amount or a grid position, depending on the
     * boolean stored under PREF_RECHARGE_AMOUNT_CUSTOM. The two keys must therefore always be
     * written together.
     */
    public final static String PREF_RECHARGE_AMOUNT_CUSTOM = "pref_recharge_amount_custom";
    public final static String PREF_RECHARGE_AMOUNT = "pref_recharge_amount";
    public final static String PREF_RECHARGE_WAY = "pref_recharge_way";
    public final static String PREF_IS_ALIAPY_LARGE_AMOUNT_RECHARGE = "pref_is_alipay_large_amount_recharge"; // 支付宝大额充值标记
    private boolean mAutoRechare;


    /**
     * Builds arguments without nickname or portrait. initView then falls back to the values from
     * IAuthProfile.
     */
    public static RechareFragment newInstance(boolean autoRecharge, int isReturnRefresh) {
        RechareFragment fragment = new RechareFragment();
        Bundle args = new Bundle();
        args.putBoolean("extra_auto_recharge", autoRecharge);
        args.putInt("extra_return_refresh", isReturnRefresh);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument factory, but it also passes a nickname and a portrait URL. A
     * non-empty value overrides the IAuthProfile fallback in initView.
     */
    public static RechareFragment newInstance(boolean autoRecharge, int isReturnRefresh, String nickname, String portrait) {
        RechareFragment fragment = new RechareFragment();
        Bundle args = new Bundle();
        args.putBoolean("extra_auto_recharge", autoRecharge);
        args.putInt("extra_return_refresh", isReturnRefresh);
        args.putString("nickName", nickname);
        args.putString("portrait", portrait);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments win whenever they are present. The saved-state branch only applies to an
        // instance created without arguments, and it reads the same four keys that
        // onSaveInstanceState writes.
        if (getArguments() != null) {
            mAutoRechare = getArguments().getBoolean("extra_auto_recharge", false);
            isReturnRefresh = getArguments().getInt("extra_return_refresh", 0);
            mNickName = getArguments().getString("nickName");
            mPortrait = getArguments().getString("portrait");
        } else if (savedInstanceState != null) { //考虑Android机器回收机制
            mAutoRechare = savedInstanceState.getBoolean("extra_auto_recharge", false);
            isReturnRefresh = savedInstanceState.getInt("extra_return_refresh", 0);
            mNickName = savedInstanceState.getString("nickName");
            mPortrait = savedInstanceState.getString("portrait");
        }


        // Registered on every onCreate, and kept as the return target for every pay request this
        // fragment makes.
        mReturnUri = YYBridge.getInstance().registerURI("recharge_session", RechargeActivity.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = null;
        try {
            // Inflated with no parent. On any failure the method returns null before the pay core,
            // IWXAPI and the grids are set up. In that case none of the fields used by the other
            // methods exist.
            rootView = inflater.inflate(R.layout.activity_newrecharge, null);
        } catch (InflateException e) {
            LogFacade.exception(this, "onCreateView", e);
            return rootView;
        } catch (OutOfMemoryError e) {
            LogFacade.exception(this, "onCreateView", e);
            return rootView;
        } catch (Exception e) {
            LogFacade.exception(this, "onCreateView", e);
            return rootView;
        }

        // The pay core and wxPayApi must exist before initView and checkAutoRecharge run.
        // checkAutoRecharge can call confirmRecharge right away, and that method uses both of
        // them.
        mPayCore = CoreManager.getCore(IPayCore.class);
        wxPayApi = WXAPIFactory.createWXAPI(AppConfig.getInstance().getContext(), YYPayUtils.APP_ID_WX);
        wxPayApi.registerApp(YYPayUtils.APP_ID_WX);
        initView(rootView);
        // Runs after initView because confirmRecharge reads the selected way and amount, and
        // setRechargeWayAndAmountPref has just restored them.
        checkAutoRecharge();

        // Only in a test environment does RechargeTest get the root view and the return URI.
        // onDestroy releases it.
        if (BaseEnv.getInstance().isTestEnv()) {
            rechargeTest = new RechargeTest();
            rechargeTest.init(getActivity(), rootView, mReturnUri);
        }
        // The first-recharge view is attached under recharge_root only when the host core exists.
        // onRechargeEffect refreshes it and onDestroy releases it, and both check for null.
        if (CoreManager3.getCore(MobileLiveUiHost.class) != null) {
            firstRechargeController = CoreManager3.getCore(MobileLiveUiHost.class).getFirstRechargeInfo();
            firstRechargeController.showInActivity(getActivity(), (ViewGroup) rootView.findViewById(R.id.recharge_root), 0);
            firstRechargeController.show();
        }
        // Assigned after initView has already run. This cached UserInfo is what initUserInfo reads
        // later.
        userInfo = CoreManager3.getCore(UserInfoManager.class).getCacheUserInfoByUid(LoginUtil.getCurrentUserId());
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("extra_auto_recharge", mAutoRechare);
        outState.putInt("extra_return_refresh", isReturnRefresh);
        outState.putString("nickName", mNickName);
        outState.putString("portrait", mPortrait);
    }

    private void initTitleBar(View rootView) {
    }

    @Override
    public void onResume() {
        super.onResume();
        LogFacade.info(YYRECHARGECENTERTAG, "yyRechargeCenter:come in yyRechargeCenter!");
        // Queries the balance 300 ms after resume, but only when the flag asks for it. It then
        // clears the flag, so an ordinary resume does not query again.
        if (mNeedResumeQuery) {
            queryBalanceDelay(300);
            mNeedResumeQuery = false;
        }
        // Runs on every resume. It only shows a dialog when the persisted continue flag is set.
        checkContinueRecharge();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the chosen way each time the screen pauses. The amount is saved only after a
        // successful payment.
        saveRechargeWay();
    }

    @Override
    public void onDestroy() {
        // Releases the test helper and the first-recharge view before the superclass teardown.
        // Both are null unless onCreateView created them.
        if (rechargeTest != null) {
            rechargeTest.onDestroy();
        }
        if (isReturnRefresh == 1) {
        }
        if(firstRechargeController != null) {
            firstRechargeController.release();
        }
         super.onDestroy();
    }

    @CoreEvent(client = IFirstRechargeClient.class)
    public void onRechargeEffect(String effectText) {
        if(firstRechargeController != null) {
            firstRechargeController.refresh();
        }
    }

    @CoreEvent(client = IUserClient.class)
    public void onRequestDetailUserInfo(long uid, UserInfo userInfo, boolean anchor, CoreError coreError) {
        if (coreError == null && uid == LoginUtil.getCurrentUserId()) {
            updateAccountInfo(userInfo);
        }
    }

    @CoreEvent(client = IAuthClient.class)
    public void onLoginSucceed(long uid) {
        queryBalanceDelay(300);
        updateAccountInfo(CoreManager.getCore(UserInfoManager.class).getCacheLoginUserInfo());
    }


    /**
     * Wires both grids and the confirm button. It then restores the saved way and amount, and
     * fills the nickname and portrait. The order matters: the adapters must exist before
     * setRechargeWayAndAmountPref selects positions in them.
     */
    private void initView(View v) {
        View btn;
        btn = v.findViewById(R.id.help_btn);
        btn.setVisibility(View.GONE);
        mAccountTv = (TextView) v.findViewById(R.id.tv_account);
        mBalanceTv = (TextView) v.findViewById(R.id.tv_balance);
        mActvityRedDiamodTv = (TextView) v.findViewById(R.id.tv_activity_redDiamod);
        mActvityRedDiamodTvTip = (TextView) v.findViewById(R.id.tv_tip_activity_redDiamod);
        headView = (CircleImageView) v.findViewById(R.id.charge_head);
        // Items come from getRechargeWayList in the order AliAppPay, WeiXin, UnionPay. Later code
        // selects by position, so position 0 means AliAppPay.
        mRechargeWayAdapter = new RechargeWayAdapter<RechargeWay>(AppConfig.getInstance().getContext(), getRechargeWayList());
        mRechargeWayGrid = (NoScrollGridView) v.findViewById(R.id.grid_recharge_way);
        mRechargeWayGrid.setSelector(R.drawable.selector_transparent);
        mRechargeWayGrid.setAdapter(mRechargeWayAdapter);
        mRechargeWayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Captured before any selection change, so that cancelling the phone dialog can
                // restore the way that was selected before.
                final int lastRechargePosition = mRechargeWayAdapter.getSelectedPosition();
                final RechargeWay rechargeWay = (RechargeWay) mRechargeWayAdapter.getItem(position);
                // A custom way is selected at once, and then the phone number is asked for.
                // updateRechargeAmount may switch the amount grid to the SMS list. The amount
                // selection is reset to the first cell.
                if (rechargeWay != null && rechargeWay.isCustom()) {
                    mRechargeWayAdapter.setSelectedPosition(position);
                    mRechargeWayAdapter.notifyDataSetChanged();
                    mRechargeAmountCustom.setCustom(false);
                    updateRechargeAmount();
                    mRechargeAmountAdapter.setSelectedPosition(0); // 首先确保钱是充值1元


                    // The confirm callback accepts only input of at least 11 characters that
                    // starts with '1'. For example, "1" followed by ten digits is accepted, while
                    // "2123..." or a 10-character entry only shows a toast and leaves the dialog
                    // open.
                    getLinkDialogManager().showDialog(new SimpleNumberInputDialog(getString(R.string.str_input_phone_num_plz),
                            true, true, 11,
                            new SimpleNumberInputDialog.InputDialogListener() {
                                @Override
                                public void cancel() {
                                    // Puts the earlier way back and rebuilds the amount list to
                                    // match it, then closes the dialog.
                                    mRechargeWayAdapter.setSelectedPosition(lastRechargePosition);
                                    mRechargeWayAdapter.notifyDataSetChanged();
                                    updateRechargeAmount();
                                    getLinkDialogManager().dismissDialog();
                                }

                                @Override
                                public boolean confirm(String number) {
                                    // On valid input the number is kept for the Sms pay call, the
                                    // way is selected again and the amount list is rebuilt. Then
                                    // the mode statistic is reported.
                                    if (number != null && number.length() >= 11 && number.charAt(0) == '1') {
                                        mPhoneNumber = number;
                                        mRechargeWayAdapter.setSelectedPosition(position);
                                        mRechargeWayAdapter.notifyDataSetChanged();
                                        mRechargeAmountCustom.setCustom(false);
                                        updateRechargeAmount();
                                        getLinkDialogManager().dismissDialog();

                                        // 上报手机充值方式
                                        CoreManager2.getCore(StatisticClient.class).
                                                reportEvent(LoginUtil.getCurrentUserId(), "Pay", "Mode:" + rechargeWay.getDisplayName());
                                    } else {
                                        toast(R.string.str_input_right_number_plz);
                                    }
                                    return true;
                                }
                            }));
                } else if (mRechargeWayAdapter.getSelectedPosition() != position) {
                    // Read before the way changes, so the check below uses the amount that was
                    // chosen under the previous way.
                    RechargeAmount currentAmount = (RechargeAmount) mRechargeAmountAdapter.getSelectedItem();

                    mRechargeWayAdapter.setSelectedPosition(position);

                    // For example, with a custom amount of 3000 the UnionPay cell is disabled as
                    // soon as the user switches ways. A fixed product, or a new amount in the
                    // input dialog, turns it back on.
                    if (currentAmount.customAmount > MAX_RECHARGE_AMOUNT_UNION) {
                        mRechargeWayAdapter.setItemState(IPayCore.PayType.UnionPay, false);
                    }

                    mRechargeWayAdapter.notifyDataSetChanged();
                    updateRechargeAmount();

                    if (rechargeWay != null && rechargeWay.payType != IPayCore.PayType.WeiXin) {
                        if ((rechargeWay != null && rechargeWay.payType != IPayCore.PayType.AliAppPay) && (currentAmount != null && currentAmount.isCustom && currentAmount.customAmount > LARGE_RECHARGE_AMOUNT)) {
                        }
                    } else if ((rechargeWay != null && rechargeWay.payType != IPayCore.PayType.AliAppPay) && (currentAmount != null && currentAmount.isCustom && currentAmount.customAmount > LARGE_RECHARGE_AMOUNT_WX)) {
                    }


                    // 上报充值方式
                    CoreManager2.getCore(StatisticClient.class).
                            reportEvent(LoginUtil.getCurrentUserId(), "Pay", "Mode:" + (rechargeWay == null ? "rechargeWay is null" : rechargeWay.getDisplayName()));
                }
            }
        });

        // Starts with the normal list. updateRechargeAmount swaps it for the SMS list when the
        // selected way is Sms.
        mRechargeAmountAdapter = new RechargeAdapter<RechargeAmount>(getContext(), getNormalRechargeAmountList());
        mRechargeAmountGrid = (NoScrollGridView) v.findViewById(R.id.grid_recharge_amount);
        mRechargeAmountGrid.setSelector(R.drawable.selector_transparent);
        mRechargeAmountGrid.setAdapter(mRechargeAmountAdapter);
        mRechargeAmountGrid.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position, long id) {
                        // Two kinds of cell: a fixed product with productInfo, or the custom entry
                        // without one.
                        RechargeAmount rechargeAmount = (RechargeAmount) mRechargeAmountAdapter.getItem(position);
                        if (rechargeAmount != null) {
                            // The custom cell needs a selected way, because the input dialog's
                            // limits depend on it. The custom cell is not selected here;
                            // chooseCustomAmount selects it only after a valid amount has been
                            // entered.
                            if (rechargeAmount.productInfo == null) { // 自定义充值
                                RechargeWay rechargeWay = (RechargeWay) mRechargeWayAdapter.getSelectedItem();
                                if (rechargeWay == null) {
                                    toast(R.string.string_choose_recharge_way);
                                    return;
                                } else {
                                    showAmountInputDialog();
                                }
                            } else {
                                // Fixed products are at most 500, which is below the 2000 limit,
                                // so UnionPay is enabled again whenever one is tapped.
                                if (mRechargeWayAdapter != null) {
                                    mRechargeWayAdapter.setItemState(IPayCore.PayType.UnionPay, true);
                                    mRechargeWayAdapter.notifyDataSetChanged();
                                }
                                // Only a change of cell does anything. Clearing the shared custom
                                // entry's flag means it no longer carries the last custom amount
                                // while a fixed product is selected.
                                if (mRechargeAmountAdapter.getSelectedPosition() != position) {
                                    mRechargeAmountCustom.setCustom(false);
                                    mRechargeAmountAdapter.setSelectedPosition(position);
                                    mRechargeAmountAdapter.notifyDataSetChanged();

                                    // 上报充值金额
                                    CoreManager2.getCore(StatisticClient.class).
                                            reportEvent(LoginUtil.getCurrentUserId(), "Pay", "Amount:" + rechargeAmount.productInfo.amount);
                                }
                            }
                        }
                    }
                });


        // Every tap reports the button statistic. The recharge itself starts only when
        // checkNetToast returns true.
        mConfirmBtn = (Button) v.findViewById(R.id.btn_confirm_recharge);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkNetToast()) {
                    // step=true lets confirmRecharge stop at the large-amount dialog for a big
                    // custom amount.
                    confirmRecharge(true);
                }
                CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "51601", "0003");
            }
        });

        // With no cached login info, this asks for the detail info, and the answer arrives through
        // onRequestDetailUserInfo.
        updateAccountInfo(CoreManager.getCore(UserInfoManager.class).getCacheLoginUserInfo());
        // Must run after both adapters are set, because it selects positions in each of them.
        setRechargeWayAndAmountPref();
        // A nickname or portrait passed in the arguments wins. An empty one is replaced with the
        // value from IAuthProfile.
        if (StringUtils3.isEmpty(mNickName)) {
            mNickName = CoreManager.getCore(IAuthProfile.class).getNickName();
        }
        mAccountTv.setText(mNickName);
        if (StringUtils3.isEmpty(mPortrait)) {
            mPortrait = CoreManager.getCore(IAuthProfile.class).getPortrait();
        }
        YyImageLoader.displayImageDeprecated(mPortrait, headView, ImageConfig.getDefaultConfig(), R.drawable.default_portrait);
    }

    /**
     * Posts the query to the fragment's handler after the delay. The login state is checked when
     * the runnable runs, not when it is posted, so a logout during the delay skips the query.
     */
    private void queryBalanceDelay(long delaMillis) {
        LogFacade.info(this, "queryBalanceDelay " + delaMillis);
        // Sends three requests in a row. The balance shown on screen is updated in
        // onQueryMoneyBalance, which calls updateBalance.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isLogined()) {
                    LogFacade.info(this, "queryBalance " + LoginUtil.getCurrentUserId());
                    ArrayList<Integer> rechargeTypes = new ArrayList<>();
                    rechargeTypes.add(10);
                    mPayCore.queryBalanceWithTypes(LoginUtil.getCurrentUserId(), rechargeTypes);
                    mPayCore.refreshBalance(true);
                    mPayCore.queryMoneyBalance(LoginUtil.getCurrentUserId());
                } else {
                    LogFacade.info(this, "skip queryBalance, is not login state");
                }
            }
        }, delaMillis);
    }

    /**
     * An Sms way is never stored. A restored selection therefore never lands on a way whose
     * confirm needs a phone number entered in this session.
     */
    private void saveRechargeWay() {
        RechargeWay rechargeWay = mRechargeWayAdapter.getSelectedItem();
        if (rechargeWay != null && rechargeWay.payType != IPayCore.PayType.Sms) {
            PreferenceManager2.getInstance().putInt(PREF_RECHARGE_WAY, mRechargeWayAdapter.getSelectedPosition());
        }
    }

    /**
     * Called only after a successful payment, in onRecharge code 1 and in onWXPaySuccess. For
     * example, a custom 3000 stores true and 3000, while the "50" product stores false and
     * position 2.
     */
    private void saveRechargeWayAmountPref() {
        RechargeAmount rechargeAmount = mRechargeAmountAdapter.getSelectedItem();
        if (rechargeAmount != null) {
            if (rechargeAmount.isCustom()) {
                PreferenceManager2.getInstance().putBoolean(PREF_RECHARGE_AMOUNT_CUSTOM, true);
                PreferenceManager2.getInstance().putInt(PREF_RECHARGE_AMOUNT, rechargeAmount.customAmount);
            } else {
                PreferenceManager2.getInstance().putBoolean(PREF_RECHARGE_AMOUNT_CUSTOM, false);
                PreferenceManager2.getInstance().putInt(PREF_RECHARGE_AMOUNT, mRechargeAmountAdapter.getSelectedPosition());
            }
        }
    }

    /**
     * Linear search. It returns the index into defaultRechargeMoneys, or -1 when the amount is not
     * one of the preset values.
     */
    private int isInDefaultMoneys(int money) {
        for (int i = 0; i < defaultRechargeMoneys.length; i++) {
            if (money == defaultRechargeMoneys[i])
                return i;
        }
        return -1;
    }

    /**
     * The way defaults to position 1 when nothing is saved, which is WeiXin in getRechargeWayList.
     * The amount defaults to position 1, the "10" product.
     */
    private void setRechargeWayAndAmountPref() {
        mRechargeWayAdapter.setSelectedPosition(PreferenceManager2.getInstance().getInt(PREF_RECHARGE_WAY, 1));
        // The shortcut-pay flag overrides the saved amount only once, because it is cleared
        // straight away at the start of the else branch.
        if (!PreferenceManager2.getInstance().getBoolean("to_recharge_by_shortcut_pay", false)) {
            boolean custom = PreferenceManager2.getInstance().getBoolean(PREF_RECHARGE_AMOUNT_CUSTOM, false);
            int old = PreferenceManager2.getInstance().getInt(PREF_RECHARGE_AMOUNT, 1);
            if (custom) {
                mRechargeAmountCustom.setCustom(true);
                mRechargeAmountCustom.setCustomAmount(old);
                // size()-1 is index 5, the custom cell, because getNormalRechargeAmountList always
                // appends mRechargeAmountCustom last.
                mRechargeAmountAdapter.setSelectedPosition(getNormalRechargeAmountList().size() - 1); // 默认显示自定义金额
            } else {
                mRechargeAmountAdapter.setSelectedPosition(old);
            }
        } else {
            PreferenceManager2.getInstance().putBoolean("to_recharge_by_shortcut_pay", false);
            int money = PreferenceManager2.getInstance().getInt("to_recharge_by_shortcut_pay_amount");
            int position;
            // Preset amounts select their product cell. For example, 100 gives position 3. Any
            // other amount, such as 300, becomes the custom value on cell 5.
            if ((position = isInDefaultMoneys(money)) >= 0) {
                mRechargeAmountAdapter.setSelectedPosition(position);
            } else {
                mRechargeAmountCustom.setCustom(true);
                mRechargeAmountCustom.setCustomAmount(money);
                mRechargeAmountAdapter.setSelectedPosition(getNormalRechargeAmountList().size() - 1); // 默认显示自定义金额
            }
        }
    }

    /**
     * The order is fixed and other code depends on it. Position 0 (AliAppPay) is the target of the
     * large-amount fallbacks, and position 1 is the default in setRechargeWayAndAmountPref.
     */
    private List<RechargeWay> getRechargeWayList() {
        if (mRechargeWayList.size() == 0) {
            mRechargeWayList.add(new RechargeWay(IPayCore.PayType.AliAppPay, "支付宝"));
            mRechargeWayList.add(new RechargeWay(IPayCore.PayType.WeiXin, "微信"));
            mRechargeWayList.add(new RechargeWay(IPayCore.PayType.UnionPay, "银联"));
        }
        return mRechargeWayList;
    }

    /**
     * Five products in the same order as defaultRechargeMoneys, then the shared custom entry at
     * index 5. chooseCustomAmount relies on that index.
     */
    private List<RechargeAmount> getNormalRechargeAmountList() {
        if (mNormalRechargeAmountList.size() == 0) {
            mNormalRechargeAmountList.add(new RechargeAmount(new ProductInfo("1Y币", "1")));
            mNormalRechargeAmountList.add(new RechargeAmount(new ProductInfo("10Y币", "10")));
            mNormalRechargeAmountList.add(new RechargeAmount(new ProductInfo("50Y币", "50")));
            mNormalRechargeAmountList.add(new RechargeAmount(new ProductInfo("100Y币", "100")));
            mNormalRechargeAmountList.add(new RechargeAmount(new ProductInfo("500Y币", "500")));
            mNormalRechargeAmountList.add(mRechargeAmountCustom);
        }
        return mNormalRechargeAmountList;
    }

    /**
     * Used only while the selected way's payType is Sms. The list has no custom cell, so a custom
     * selection has no matching cell in it.
     */
    private List<RechargeAmount> getSmsRechargeAmountList() {
        if (mSmsRechargeAmountList.size() == 0) {
            mSmsRechargeAmountList.add(new RechargeAmount(new ProductInfo("2.5 Y币", "5")));
            mSmsRechargeAmountList.add(new RechargeAmount(new ProductInfo("5 Y币", "10")));
            mSmsRechargeAmountList.add(new RechargeAmount(new ProductInfo("7.5 Y币", "15")));
            mSmsRechargeAmountList.add(new RechargeAmount(new ProductInfo("10 Y币", "20")));
            mSmsRechargeAmountList.add(new RechargeAmount(new ProductInfo("15 Y币", "30")));
        }
        return mSmsRechargeAmountList;
    }

    /**
     * A null argument asks the user core for fresh details; the reply comes back through
     * onRequestDetailUserInfo. initUserInfo then runs with the cached userInfo field.
     */
    private void updateAccountInfo(UserInfo loginUserInfo) {
        if (loginUserInfo == null) {
            CoreManager.getCore(UserInfoManager.class).requestDetailUserInfo(LoginUtil.getCurrentUserId(), false);
            initUserInfo();
        } else {
            if (loginUserInfo.userId == LoginUtil.getCurrentUserId()) {
                String account = "（" + loginUserInfo.yyId + "）";
                if (loginUserInfo.iconUrl_100_100.equals("") &&
                        loginUserInfo.iconIndex == 0) {
                }
            }
        }
    }

    /**
     * The balance is in hundredths, and the text always has two decimals. For example, 5 gives
     * "0.05", 42 gives "0.42", 1234 gives 12 and 34, so "12.34", and 1205 gives 12 and 5 padded to
     * "12.05". A negative value leaves the text unchanged.
     */
    private void updateBalance(long balance) {
        if (balance >= 0) {
            StringBuilder amount = new StringBuilder();
            if (balance < 10) {
                amount.append("0.0").append(balance);
            } else if (balance < 100) {
                amount.append("0.").append(balance);
            } else {
                // The quotient gives the whole part and the remainder the decimals. A remainder
                // below 10 gets a leading "0" so that it fills two digits.
                long amountInt = balance / 100;
                long amountFloat = balance % 100;
                amount.append(amountInt).append(".").append(amountFloat < 10 ? "0" : "").append(amountFloat);
            }
            mBalanceTv.setText(amount.toString());
        }
    }

    /**
     * Swaps the amount list to match the selected way. The selected position is left as it is, so
     * callers set it when they need to.
     */
    private void updateRechargeAmount() {
        RechargeWay rechargeWay = mRechargeWayAdapter.getSelectedItem();
        if (rechargeWay != null) {
            if (rechargeWay.payType == IPayCore.PayType.Sms) {
                mRechargeAmountAdapter.setData(getSmsRechargeAmountList());
            } else {
                mRechargeAmountAdapter.setData(getNormalRechargeAmountList());
            }
            mRechargeAmountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * step=true comes from the confirm button and allows the large-amount dialog. The dialogs,
     * auto-recharge and continue-recharge pass false, which skips that check; otherwise confirming
     * from the dialog would reopen it.
     */
    private void confirmRecharge(boolean step) {
        if (!mIsConfirming) {
            // A logged-out user is sent to login, and nothing is ordered.
            if (!isLogined()) {
                CoreApiManager.getInstance().getApi(LoginApi.class).goToLogin(getContext());
            } else {
                RechargeWay rechargeWay = (RechargeWay) mRechargeWayAdapter.getSelectedItem();
                if (rechargeWay == null) {
                    toast(R.string.string_choose_recharge_way);
                } else {
                    RechargeAmount rechargeAmount = (RechargeAmount) mRechargeAmountAdapter.getSelectedItem();
                    if (rechargeAmount == null) {
                        toast(R.string.string_choose_recharge_amount);
                    } else {
                        // isWXAppInstalled is checked before any order exists, so a missing app
                        // only shows a toast.
                        if (rechargeWay.payType == IPayCore.PayType.WeiXin && !wxPayApi.isWXAppInstalled()) {
                            toast("手机未安装微信");
                            return;
                        }

                        long uid = LoginUtil.getCurrentUserId();
                        String productName;
                        double amount;

                        // A custom amount is taken as its integer value, and the product name is
                        // formatted from it. For example, 3000 with AliAppPay and step=true opens
                        // the AliAppPay variant of the large dialog and returns. WeiXin never
                        // stops here.
                        if (rechargeAmount.isCustom) {
                            amount = rechargeAmount.customAmount;
                            productName = getString(R.string.format_string_custom_product_name, amount + "");
                            if ((rechargeWay.payType != IPayCore.PayType.WeiXin) && step && (amount > MAX_RECHARGE_AMOUNT_UNION)) {
                                // 大额充值
                                showLargeAmountRechargeDialog((int) amount, rechargeWay.payType == IPayCore.PayType.AliAppPay);
                                return;
                            }

                        } else {
                            productName = rechargeAmount.productInfo.name;
                            // Fixed products carry their amount as a string, so "50" becomes 50.0.
                            amount = Double.valueOf(rechargeAmount.productInfo.amount);
                        }

                        LogFacade.info(YYRECHARGECENTERTAG,
                                "confirmRecharge uid:" + uid + ", payType:" + rechargeWay.payType + ", mProductName:" + productName + ", mRechargeAmount:" + amount + ", mPhoneNumber:" + mPhoneNumber);

                        // Every branch passes the same name, amount, PayUnit.CNY, return URI, uid
                        // and source string. Only the payType decides which IPayCore method is
                        // called. Each reply comes back through onRecharge.
                        switch (rechargeWay.payType) {
                            case AliAppPay:
                                LogFacade.info(YYRECHARGECENTERTAG, "yyRechargeCenter:pay to WayGate time=" + System.currentTimeMillis() + " type=AliAppPay");
                                // 上报支付方式是支付宝（权限页面）
                                CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "0702", "0002");

                                mPayCore.payAliAppPay(productName, amount, IPayCore.PayUnit.CNY, mReturnUri, uid, "kuainan", getActivity());
                                break;
                            case AliaPay:
                                LogFacade.info(YYRECHARGECENTERTAG, "yyRechargeCenter:pay to GateWay time=" + System.currentTimeMillis() + " type=AliaPay");
                                mPayCore.payAliaGateway(productName, amount, IPayCore.PayUnit.CNY, mReturnUri, uid, "kuainan");
                                break;
                            case UnionPay:
                                LogFacade.info(YYRECHARGECENTERTAG, "yyRechargeCenter:pay to GateWay time=" + System.currentTimeMillis() + " type=UnionPay");
                                // 上报支付方式是银联（权限页面）
                                CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "0702", "0003");

                                mPayCore.payUnionPay(productName, amount, IPayCore.PayUnit.CNY, mReturnUri, uid, "kuainan");
                                break;
                            case WeiXin:
                                LogFacade.info(YYRECHARGECENTERTAG, "yyRechargeCenter:pay to GateWay time=" + System.currentTimeMillis() + " type=WeiXin");
                                mPayCore.payWeiXin(productName, amount, IPayCore.PayUnit.CNY, mReturnUri, uid, "kuainan", getActivity());
                                break;
                            case Sms:
                                // Checked again here because a restored Sms way has no phone
                                // number until the phone dialog has been confirmed.
                                if (mPhoneNumber == null || mPhoneNumber.length() == 0) {
                                    toast(R.string.str_input_phone_num_plz);
                                    return;
                                }
                                mPayCore.paySms(productName, amount, IPayCore.PayUnit.CNY, mReturnUri, uid, "kuainan", mPhoneNumber);
                                break;
                            // An unknown payType returns before the progress dialog is shown, so
                            // mIsConfirming stays false.
                            default:
                                return;
                        }
                        // The dismiss listener clears mIsConfirming. Any dismissal of the progress
                        // dialog, including the one in onRecharge, re-enables the button.
                        getLinkDialogManager().showDialog(new ProgressDialogConfigurator(getString(R.string.string_request_recharge_order), false, false, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                mIsConfirming = false;
                            }
                        }));

                        // Set after showDialog. The remembered amount and product name feed the
                        // later success toast.
                        mIsConfirming = true;
                        mRechargingAmount = amount;
                        mRechargingProduct = productName;
                        CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "Pay", "PayConfirm");
                    }
                }
            }
        }
    }

    @CoreEvent(client = IPayClient.class)
    public void onQueryMoneyBalance(int code, BalanceResult rslt) {
        LogFacade.info(this, "wwd onBalance code: " + code);
        if (code == 0 && rslt != null) {
            LogFacade.info(this, "wwd balance:" + rslt.balance);
            updateBalance(rslt.balance);
        }
    }

    @CoreEvent(client = IPayClient.class)
    public void onRecharge(IPayCore.PayType payType, int resultCode, String orderId, String content, String statusMsg) {
        LogFacade.info(this, "yyRechargeCenter onRecharge payType:" + payType + ", code: " + resultCode + ", orderId: " + orderId + ", payUrl: " + content + ", statusMsg: " + statusMsg);
        onRecharge(resultCode, orderId, content, statusMsg);
    }

    @CoreEvent(client = IAuthClient.class)
    public void onKickOff(byte[] context, int reason) {
        if (checkActivityValid() && mIsConfirming) {
            getLinkDialogManager().dismissDialog();
            mIsConfirming = false;
        }
    }

    /**
     * The dialog is dismissed and the guard cleared first, for every result code. Code -2 means
     * the order was created and must be handed off, -1 is a failure, -3 triggers checkNetToast,
     * and 1 is success.
     */
    public void onRecharge(int resultCode, String orderId, String paramUrl, String statusMsg) {
        getLinkDialogManager().dismissDialog();
        mIsConfirming = false;

        RechargeWay rechargeWay = mRechargeWayAdapter.getSelectedItem();
        // The hand-off branch depends on the selected way's payType.
        if (resultCode == -2) {
            LogFacade.info(YYRECHARGECENTERTAG, "yyRechargeCenter:gateWay return success!");
            if (rechargeWay.payType == IPayCore.PayType.Sms) {
                // paramUrl is JSON. Its "content" is the message body and its "des" is the
                // recipient. The send dialog appears only when both can be read.
                if (!StringUtils2.isEmpty(paramUrl)) {
                    final String content = parseSmsContent(paramUrl);
                    final String des = parseSmsDes(paramUrl);
                    if (!StringUtils2.isEmpty(content)
                            && !StringUtils2.isEmpty(des)) {
                        // The recipient is built as an "smsto:" URI, which ACTION_SENDTO opens in
                        // the SMS app with the body in "sms_body".
                        final String desTo = String.format("smsto:%s", des);
                        String message = String.format(getString(R.string.str_sms_pay_msg), mPhoneNumber, content, des);
                        getLinkDialogManager().showDialog(
                                new OkCancelDialogConfigurator(message,
                                        getString(R.string.str_send_sms),
                                        getString(R.string.str_cancel),
                                        false,
                                        new OkCancelListener() {
                                            @Override
                                            public void onCancel() {
                                                return;
                                            }

                                            @Override
                                            public void onConfirm() {
                                                Uri uri = Uri.parse(desTo);
                                                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                                                intent.putExtra("sms_body", content);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                getContext().startActivity(intent);
                                                // Set after leaving for the SMS app, so the balance
                                                // is queried when the user returns.
                                                mNeedResumeQuery = true;
                                            }
                                        }));
                    }
                }
            } else if (rechargeWay.payType == IPayCore.PayType.AliAppPay) {
                // nothing to start here for the Alipay app
            } else if (rechargeWay.payType == IPayCore.PayType.WeiXin) {
                // paramUrl is JSON. When it has "retcode", no payment is started. Otherwise the
                // listed fields fill a PayReq that wxPayApi.sendReq sends. A missing field or bad
                // JSON throws, and the catch only logs it.
                try {
                    JSONObject param = new JSONObject(paramUrl);
                    if (param != null) {
                        if (!param.has("retcode")) {
                            PayReq req = new PayReq();
                            req.appId = param.getString("appid");
                            req.partnerId = param.getString("partnerid");
                            req.prepayId = param.getString("prepayid");
                            req.nonceStr = param.getString("noncestr");
                            req.timeStamp = param.getString("timestamp");
                            req.packageValue = param.getString("package");
                            req.sign = param.getString("sign");
                            req.extData = "app data";
                            wxPayApi.sendReq(req);
                            LogFacade.info(this, "winxinPay start success");
                        } else {
                            return;
                        }
                    }
                } catch (Exception e) {
                    LogFacade.info(this, "winxinPay start error");
                }
            } else {
                // UnionPay, AliaPay and any other way reach this branch. The order ID is stored
                // and paramUrl is opened as page_url in the web view activity.
                YYPayUtils.getInstance().setOrderId(orderId);
                Intent intent = new Intent(getActivity(), YYPayWebviewActivity.class);
                intent.putExtra("page_url", paramUrl);
                getContext().startActivity(intent);
                mNeedResumeQuery = true;
                LogFacade.info(this, "union pay start success");
            }

        } else if (resultCode == -1) {
            LogFacade.info(YYRECHARGECENTERTAG, "yyRechargeCenter:gateWay return failure  code:" + resultCode + " statusMsg:" + statusMsg);
            // Failures show statusMsg in a dialog. AliAppPay failures only get the log line above.
            if (rechargeWay.payType != IPayCore.PayType.AliAppPay) {
                showMessageDialog(statusMsg);
            }
        } else if (resultCode == -3) {
            checkNetToast();
        } else if (resultCode == 1) { //通过支付宝充值Y币
            LogFacade.info(YYRECHARGECENTERTAG, "yyRechargeCenter:third pay success by alipay!");
            // 上报支付成功结果
            CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "51601", "0006");

            // Success refreshes the balance after 300 ms. The toast uses the product name
            // remembered at confirm time.
            queryBalanceDelay(300);
            if (mRechargingAmount > 0 && !StringUtils2.isEmpty(mRechargingProduct)) {
                toast(getString(R.string.str_success_recharge_amount, mRechargingProduct));
            }

            // The way and amount are saved only after a successful payment.
            saveRechargeWayAmountPref();
        }
    }

    @CoreEvent(client = IShortCutPayClient.class)
    public void onWXPaySuccess(int status) {
        LogFacade.info(this, "wwd PayCompleted Success by weixin");
        // 上报支付成功结果
        CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "51601", "0006");
        saveRechargeWayAmountPref();
        queryBalanceDelay(300);
        if (mRechargingAmount > 0 && !StringUtils2.isEmpty(mRechargingProduct)) {
            toast(getString(R.string.str_success_recharge_amount, mRechargingProduct));
        }
    }

    private RechargeWay getCurrentRechargeWay() {
        return mRechargeWayAdapter.getSelectedItem();
    }

    private int getMaxRechargeAmount() {
        int amount = 0;
        RechargeWay way = getCurrentRechargeWay();
        if (way != null) {
            if (way.payType == IPayCore.PayType.AliAppPay) {
                amount = MAX_RECHARGE_AMOUNT_ALIPAY_APP;
            } else if (way.payType == IPayCore.PayType.UnionPay) {
                amount = MAX_RECHARGE_AMOUNT_UNION;
            }
        }
        return amount;
    }

    /**
     * Returns 0 for any invalid input, after a toast. For example, " 250 " gives 250, "abc" fails
     * the parse and gives 0, "0" gives 0, and 600000 gives 0 with the oversize toast.
     */
    private int checkInputAmount(String amountInput) {
        int amount = 0;
        if (amountInput == null) {
            toast(R.string.string_pls_input_correct_recharge_amount);
        } else {
            String trimAmountStr = amountInput.trim();
            try {
                amount = Integer.parseInt(trimAmountStr);
            } catch (Exception e) {
                toast(R.string.string_pls_input_correct_recharge_amount);
                return 0;
            }
            if (amount <= 0) {
                toast(R.string.string_pls_input_correct_recharge_amount);
            } else if (amount > MAX_RECHARGE_AMOUNT) {
                toast(getString(R.string.string_pay_error_oversize, MAX_RECHARGE_AMOUNT));
            } else {
                return amount;
            }
        }
        return 0;
    }

    /**
     * Returns null when paramUrl is not JSON or has no "content" key, because getString throws
     * JSONException for a missing key.
     */
    private String parseSmsContent(String paramUrl) {
        String content = null;
        try {
            JSONObject obj = new JSONObject(paramUrl);
            content = obj.getString("content");
        } catch (JSONException e) {
            LogFacade.exception(this, "parseSmsContent error: %s", e);
        }
        return content;
    }

    /**
     * Same rule as parseSmsContent, for the "des" key.
     */
    private String parseSmsDes(String paramUrl) {
        String des = null;
        try {
            JSONObject obj = new JSONObject(paramUrl);
            des = obj.getString("des");
        } catch (JSONException e) {
            LogFacade.exception(this, "parseSmsDes error: %s", e);
        }
        return des;
    }

    /**
     * One known server message is replaced with a local string. Any other text, including null,
     * goes straight into the dialog.
     */
    private void showMessageDialog(String errorMsg) {
        LogFacade.debug(this, "showMessageDialog:" + errorMsg);
        if (errorMsg != null) {
            if (errorMsg.equals("ticket verify error")) {
                errorMsg = getString(R.string.str_pay_ticket_verify_error);
            }
        }

        getLinkDialogManager().showDialog(new OkDialogConfigurator(errorMsg, true, new OkListener() {
            @Override
            public void onOk() {
                getLinkDialogManager().dismissDialog();
            }
        }));
    }

    /**
     * Index 5 is the custom cell's position in the normal list. The custom flag and amount are set
     * on the shared entry before the grid is notified.
     */
    private void chooseCustomAmount(int amount) {
        mRechargeAmountCustom.setCustom(true);
        mRechargeAmountCustom.setCustomAmount(amount);
        mRechargeAmountAdapter.setSelectedPosition(5);
        mRechargeAmountAdapter.notifyDataSetChanged();
    }

    /**
     * Opened only for a selected way that is not Sms. The result depends on the amount and the
     * way. For example, UnionPay with 2500 selects 2500, shows the UnionPay notice, switches to
     * position 0 (AliAppPay) and disables UnionPay.
     */
    private void showAmountInputDialog() {
        final RechargeWay rechargeWay = mRechargeWayAdapter.getSelectedItem();

        if (rechargeWay != null && mRechargeAmountCustom != null && rechargeWay.payType != IPayCore.PayType.Sms) {
            String tips = getString(R.string.string_recharge_max_amount_hint);
            getLinkDialogManager().showDialog(new SimpleNumberInputDialog(tips, true, true, 6, new SimpleNumberInputDialog.InputDialogListener() {
                @Override
                public void cancel() {
                    getLinkDialogManager().dismissDialog();
                }

                @Override
                public boolean confirm(String amountInput) {
                    // A return value of 0 means checkInputAmount has already shown a toast. The
                    // dialog stays open and nothing changes.
                    int amount = checkInputAmount(amountInput);
                    if (amount > 0) {
                        // For the ways that are not WeiXin, amounts up to 2000 are selected
                        // directly. Larger AliAppPay amounts go to the large dialog without being
                        // selected yet. Larger amounts on other ways, such as AliaPay, are not
                        // selected.
                        if (rechargeWay.payType != IPayCore.PayType.WeiXin) {
                            if (amount <= MAX_RECHARGE_AMOUNT_UNION) {
                                chooseCustomAmount(amount);
                                getLinkDialogManager().dismissDialog();

                                // 上报金额
                                CoreManager2.getCore(StatisticClient.class).
                                        reportEvent(LoginUtil.getCurrentUserId(), "Pay", "Amount:" + amount);
                            } else if (rechargeWay.payType == IPayCore.PayType.AliAppPay) {
                                showLargeAmountRechargeDialog(amount, true);
                            } else if (rechargeWay.payType == IPayCore.PayType.UnionPay) {
                                getLinkDialogManager().dismissDialog();
                                chooseCustomAmount(amount);
                                showUnionLargeAmountDialog();

                                if (mRechargeWayAdapter != null) {
                                    mRechargeWayAdapter.setSelectedPosition(0);
                                    mRechargeWayAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // For WeiXin every valid amount is selected. Only amounts up to 3000
                            // report the amount statistic.
                            if (amount <= LARGE_RECHARGE_AMOUNT_WX) {
                                chooseCustomAmount(amount);
                                getLinkDialogManager().dismissDialog();

                                // 上报金额
                                CoreManager2.getCore(StatisticClient.class).
                                        reportEvent(LoginUtil.getCurrentUserId(), "Pay", "Amount:" + amount);
                            } else {
                                chooseCustomAmount(amount);
                                getLinkDialogManager().dismissDialog();
                            }
                        }
                        // Runs for any valid amount. UnionPay is enabled exactly when the amount
                        // is at most 2000, so for example 2001 disables it and 2000 enables it.
                        if (amount > MAX_RECHARGE_AMOUNT_UNION) {
                            mRechargeWayAdapter.setItemState(IPayCore.PayType.UnionPay, false);
                            mRechargeWayAdapter.notifyDataSetChanged();
                        } else {
                            mRechargeWayAdapter.setItemState(IPayCore.PayType.UnionPay, true);
                            mRechargeWayAdapter.notifyDataSetChanged();
                        }
                    }
                    return true;
                }
            }));
        }
    }

    /**
     * An information dialog that shows the UnionPay limit. Its OK button only closes it.
     */
    private void showUnionLargeAmountDialog() {
        getLinkDialogManager().showDialog(new TitleMessageClickableOkDialog("大额充值", true, false, Html.fromHtml(getString(R.string.str_union_large_amount_message2, MAX_RECHARGE_AMOUNT_UNION)), false, "我知道了", true, true, new OkListener() {
            @Override
            public void onOk() {
                getLinkDialogManager().dismissDialog();
            }
        }));
    }

    /**
     * Two variants. With the AliAppPay flag, confirming selects the amount and pays at once.
     * Without it, confirming switches to position 0 (AliAppPay) before paying, and cancelling
     * reopens the amount input.
     */
    private void showLargeAmountRechargeDialog(final int amount, boolean isAliAppPay) {
        if (isAliAppPay) {
            getLinkDialogManager().showDialog(new TitleMessageClickableOkCancelDialog(getString(R.string.str_large_amount_recharge), Html.fromHtml(getString(R.string.str_alipay_large_amount_message, amount)), false, "确认充值",
                    "取消", true, true, new OkCancelListener() {
                @Override
                public void onCancel() {
                    // Cancelling still keeps the amount as the custom selection, so the user can
                    // confirm later from the main button.
                    chooseCustomAmount(amount);
                    getLinkDialogManager().dismissDialog();

                    // 上报金额框所有按钮的统计，按钮的点击效果统计。（权限页面）
                    CoreManager2.getCore(StatisticClient.class).
                            reportEvent(LoginUtil.getCurrentUserId(), "0701", "03");
                }

                @Override
                public void onConfirm() {
                    getLinkDialogManager().dismissDialog();
                    chooseCustomAmount(amount);
                    // step=false makes confirmRecharge skip the large-amount check that led here,
                    // so the payment goes out without the dialog reopening.
                    confirmRecharge(false);

                    // 上报金额框所有按钮的统计，按钮的点击效果统计。（权限页面）
                    CoreManager2.getCore(StatisticClient.class).
                            reportEvent(LoginUtil.getCurrentUserId(), "0701", "02");
                }
            }));

            // 上报大额推荐框展现（权限页面）
            CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "0701", "01");
        } else {
            // The UnionPay limit and the entered amount are shown in the message. The two buttons
            // either pay with AliAppPay or go back to change the amount.
            getLinkDialogManager().showDialog(new TitleMessageClickableOkCancelDialog(getString(R.string.str_large_amount_recharge), Html.fromHtml(getString(R.string.str_union_large_amount_message, MAX_RECHARGE_AMOUNT_UNION, amount)), getString(R.string.str_use_alipay_recharge), getString(R.string.str_modify_recharge_amount), true, true, new OkCancelListener() {
                @Override
                public void onCancel() {
                    showAmountInputDialog();

                    // 上报金额框所有按钮的统计，按钮的点击效果统计。（权限页面）
                    CoreManager2.getCore(StatisticClient.class).
                            reportEvent(LoginUtil.getCurrentUserId(), "0701", "08");
                }

                @Override
                public void onConfirm() {
                    getLinkDialogManager().dismissDialog();
                    chooseCustomAmount(amount);
                    // Position 0 is AliAppPay in getRechargeWayList, so the payment that follows
                    // uses payAliAppPay.
                    mRechargeWayAdapter.setSelectedPosition(0);
                    mRechargeWayAdapter.notifyDataSetChanged();
                    confirmRecharge(false);

                    // 上报金额框所有按钮的统计，按钮的点击效果统计。（权限页面）
                    CoreManager2.getCore(StatisticClient.class).
                            reportEvent(LoginUtil.getCurrentUserId(), "0701", "09");
                }
            }));

            // 上报大额推荐框展现（权限页面）
            CoreManager2.getCore(StatisticClient.class).reportEvent(LoginUtil.getCurrentUserId(), "0701", "07");
        }
    }

    private void showLargeAmountRechargeDialogByWeiXin(final int amount) {
        getLinkDialogManager().showDialog(new TitleMessageClickableOkCancelDialog(getString(R.string.str_large_amount_recharge), Html.fromHtml(getString(R.string.str_weixin_large_amount_message, LARGE_RECHARGE_AMOUNT_WX, amount)), getString(R.string.str_use_alipay_recharge), getString(R.string.str_modify_recharge_amount), true, true, new OkCancelListener() {
            @Override
            public void onCancel() {
                showAmountInputDialog();
            }

            @Override
            public void onConfirm() {
                getLinkDialogManager().dismissDialog();
                chooseCustomAmount(amount);
                mRechargeWayAdapter.setSelectedPosition(0);
                mRechargeWayAdapter.notifyDataSetChanged();
                confirmRecharge(false);
            }
        }));
    }

    private boolean isExistAlipay() {
        if (!checkActivityValid()) {
            return false;
        }
        boolean isExistAlipay = false;
        try {
            getContext().getPackageManager().getPackageInfo(ALIPAY_PACKAGE_NAME,
                    PackageManager.GET_META_DATA);
            isExistAlipay = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return isExistAlipay;
    }

    public static final String ALIPAY_PACKAGE_NAME = "com.eg.android.AlipayGphone";

    private void gotoAlipay() {
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(ALIPAY_PACKAGE_NAME);
        try {
            startActivity(intent);
        } catch (Exception e) {
            LogFacade.error(this, " open alipay error");
        }
        PreferenceManager2.getInstance().putBoolean(PREF_IS_ALIAPY_LARGE_AMOUNT_RECHARGE, true);
    }

    /**
     * Called once from onCreateView after initView. With the flag set, it pays with the restored
     * selection and skips the large-amount dialog.
     */
    private void checkAutoRecharge() {
        if (mAutoRechare) {
            confirmRecharge(false);
        }
    }

    /**
     * The flag is persisted, so the dialog appears on any resume while it is set. Both buttons
     * clear the flag, which keeps the dialog from coming back.
     */
    private void checkContinueRecharge() {
        if (PreferenceManager2.getInstance().getBoolean(PREF_IS_ALIAPY_LARGE_AMOUNT_RECHARGE, false)) {
            getLinkDialogManager().showDialog(new OkCancelDialogConfigurator(getString(R.string.str_whether_continue_recharge),
                    getString(R.string.str_continue_recharge_yes),
                    0,
                    getString(R.string.str_continue_recharge_no),
                    getResources().getColor(R.color.common_color_12),
                    false, false, new OkCancelListener() {
                @Override
                public void onCancel() {
                    PreferenceManager2.getInstance().putBoolean(PREF_IS_ALIAPY_LARGE_AMOUNT_RECHARGE, false);

                    // 上报支付确认默愿页面，按钮事件（权限页面）
                    CoreManager2.getCore(StatisticClient.class).
                            reportEvent(LoginUtil.getCurrentUserId(), "0701", "06");
                }

                @Override
                public void onConfirm() {
                    // Pays with the current selection and skips the large-amount check, then
                    // clears the flag.
                    confirmRecharge(false);
                    PreferenceManager2.getInstance().putBoolean(PREF_IS_ALIAPY_LARGE_AMOUNT_RECHARGE, false);

                    // 上报支付确认默愿页面，按钮事件（权限页面）
                    CoreManager2.getCore(StatisticClient.class).
                            reportEvent(LoginUtil.getCurrentUserId(), "0701", "05");
                }
            }));

            // 上报支付成功页面（权限页面）
            CoreManager2.getCore(StatisticClient.class).
                    reportEvent(LoginUtil.getCurrentUserId(), "0701", "04");
        }
    }


    private void initUserInfo() {
        if (userInfo != null) {
            String iconUrl;
            if (userInfo.iconIndex != 10001 && userInfo.iconIndex != 32767) {
                iconUrl = getFriendHeadUrl(userInfo.iconUrl_100_100, userInfo.iconIndex);
                LogFacade.debug(this, "anchor icon url=%s", iconUrl);
            }
        }
    }

    /**
     * A positive index other than 999 builds a URL from the format string. Any other index returns
     * the given URL unchanged.
     */
    private String getFriendHeadUrl(String playigUrl, int index) {
        if (index != 999 && index > 0) {
            return getResources().getString(R.string.str_friend_head_index_url_format, index);
        }
        return playigUrl;
    }


    @Override
    public DialogManager getDialogManager() {
        if (mDialogManager == null) {
            mDialogManager = new DialogManager(getActivity());
        }
        return mDialogManager;
    }

    @Override
    public void onDestroyView() {
        // Any open dialog is closed and the manager dropped together with the view.
        super.onDestroyView();
        if (mDialogManager != null){
            mDialogManager.dismissDialog();
            mDialogManager = null;
        }
    }
}
