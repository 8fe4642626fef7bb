/*
 * Shows the user's revenue balance and yesterday's income, and sends the withdraw button through a
 * chain of account checks. On create it registers with NotificationCenter, asks ProfitModel for
 * revenue info, queries the family-manager link and inflates the profit-record entry. ProfitModel
 * answers through the Callback.QueryRevenue and Callback.QueryUserSignContractCallback methods
 * implemented here. The latest revenue data is cached in mAccountRevenueData and later read by the
 * sign-contract handler to decide whether phone binding may start. Withdrawal continues across web
 * pages launched for result, and onActivityResult picks the next step from the returned code.
 */
package com.duowan.makefriends.exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.web.JavascriptProxy;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.dialog.DialogHelper;
import com.duowan.makefriends.exchange.data.AccountRevenueData;
import com.duowan.makefriends.realnameauth.RealNameAuthModel;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLActivity;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomUserModelCallback;

public class ProfitExchangeActivity extends MakeFriendsActivity implements Callback.QueryRevenue, Callback.QueryUserSignContractCallback {

    /**
     * Also opened from the empty view of ProfitListActivity.
     */
    public static final String GET_MONEY = "http://mp.weixin.qq.com/s?__biz=MzIyNTI0OTAwMQ==&mid=2247483684&idx=1&sn=212fb3204500d90db6a957bf207b1fa0#rd";
    public static final String GET_PROFIT = "http://dwz.cn/2y377t";

    /**
     * Format template with three %s slots filled in order by onQueryUserSignContract: the app id,
     * the web token used as ticket, and the own uid.
     */
    private static final String BIND_MOB_URL = "https://account.example/p/mb/mob/m/index.do?appid=%s&busiurl=&action=1&ticket=%s&ticketType=0&ticketAppid=YOUR_TICKET_APP_ID&yyuid=%s&deviceId=";

    /**
     * Last successful revenue result; it stays null until onQueryRevenueSucc runs, and the
     * withdraw check treats null as data not loaded yet.
     */
    private AccountRevenueData mAccountRevenueData;
    private TextView totalMoneyCount;
    private TextView redTotalDiamondsCount;
    private TextView lastDayDiamondsCount;
    private View mProfitRecord;
    /**
     * Inflated lazily from a ViewStub on the first family query reply; null until then.
     */
    private View mFamilyManager;
    /**
     * Target of the family-manager button, set by each family query reply to either the server URL
     * or URL_FAMILY_LIST.
     */
    private String mJumpUrl;

    /**
     * Currently registered family query callback, kept so it can be unregistered before a new
     * query and in onDestroy.
     */
    private SmallRoomUserModelCallback.SendQueryFamilyCallback mSendQueryFamilyCallback;

    private TextView lastMoney;

    /**
     * Request codes that tell onActivityResult which web page has returned.
     */
    private static final int REQUEST_CODE_REAL_NAME_ACTIVITY = 101;
    private static final int REQUEST_CODE_WITH_DRAW_ACTIVITY = 103;

    private static final String TAG = "ProfitExchangeActivity";

    public static void navigateFrom(Context context)    {
        context.startActivity(new Intent(context, ProfitExchangeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers so that ProfitModel's notifications reach the Callback methods; paired with
        // removeObserver in onDestroy.
        NotificationCenter.INSTANCE.addObserver(this);
        setContentView(R.layout.ww_profit_exchange_activity);
        MFTitle title = (MFTitle) findViewById(R.id.mf_title);
        title.setTitle(R.string.ww_profit_exchange);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        totalMoneyCount = (TextView) findViewById(R.id.tv_money_count);
        redTotalDiamondsCount = (TextView) findViewById(R.id.tv_total_red_diamond_count);
        lastDayDiamondsCount = (TextView) findViewById(R.id.tv_last_day_red_diamond_count);
        lastMoney = (TextView) findViewById(R.id.tv_last_money);
        findViewById(R.id.tv_profit_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v3.0_Profitlist_Profit");
                ProfitListActivity.navigateFrom(ProfitExchangeActivity.this);
            }
        });
        findViewById(R.id.tv_gift_exchange_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GiftExchangeActivity.navigateFrom(ProfitExchangeActivity.this);
            }
        });
        findViewById(R.id.btn_exchange_diamonds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the click does nothing.
                if(NetworkUtils.isNetworkAvailable(ProfitExchangeActivity.this)) {
                    DiamondExchangeActivity.navigateFrom(ProfitExchangeActivity.this);
                }

            }
        });
        findViewById(R.id.btn_exchange_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsLogic.getInstance().reportEvent("v3.0_Getprofit_Profit");
                // Opens nothing directly; the reply arrives in onQueryUserSignContract, which
                // picks the next page.
                getModel(ProfitModel.class).sendQueryUserSignContractReq();
            }
        });

        // First revenue query; the result comes back asynchronously through onQueryRevenueSucc or
        // onQueryRevenueFail.
        query();
        runFamilyManagerLogic();
        showProfitRecord();
    }

    private void query() {
        ProfitModel model = getModel(ProfitModel.class);
        // If getModel returns null, nothing is queried and the labels keep their layout text.
        if(model != null) {
            model.queryAccountRevenueInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
        // Unregisters the pending family callback so a late reply does not touch this finished
        // activity.
        SmallRoomUserModel.removeCallback(mSendQueryFamilyCallback);
    }

    @Override
    protected void onResume() {
        // Hides the button until a fresh family reply arrives, so a stale link is not shown while
        // the query runs.
        if (mFamilyManager != null) {
            mFamilyManager.setVisibility(View.GONE);
        }
        runFamilyManagerLogic();
        super.onResume();

    }

    @Override
    public void onQueryRevenueSucc(AccountRevenueData accountRevenueData) {
        mAccountRevenueData = accountRevenueData;
        updateView(accountRevenueData);
    }

    private void updateView(AccountRevenueData accountRevenueData) {
        if(accountRevenueData != null)  {
            // account and income are integer counts; money is shown as the count divided by 1000
            // with two decimals, e.g. account 123456 becomes 123.46 and income 2500 becomes +2.50,
            // while the diamond labels show the raw counts.
            totalMoneyCount.setText(String.format("%.2f", accountRevenueData.account / 1000f));
            lastMoney.setText(String.format("+%.2f", accountRevenueData.income / 1000f));
            redTotalDiamondsCount.setText(String.valueOf(accountRevenueData.account));
            lastDayDiamondsCount.setText(String.format("(昨天+%s)", accountRevenueData.income));
        }
    }

    @Override
    public void onQueryRevenueFail(String msg) {
        // Shows the message from ProfitModel, either the server's msg or its fixed server-error
        // text; the labels keep their previous values.
        ToastUtil.show(msg);
    }


    /**
     * Sends the family query, first dropping any callback still waiting from an earlier call so
     * only the latest reply is handled.
     */
    private void runFamilyManagerLogic() {
        if (mSendQueryFamilyCallback != null) {
            SmallRoomUserModel.removeCallback(mSendQueryFamilyCallback);
        }
        mSendQueryFamilyCallback = new SmallRoomUserModelCallback.SendQueryFamilyCallback() {
            @Override
            public void sendQueryFamily(Types.TRoomResultType result, String jumpUrl) {
                // One-shot: the callback unregisters itself on its first reply.
                SmallRoomUserModel.removeCallback(this);
                // A non-OK result or an empty URL falls back to URL_FAMILY_LIST, so the button has
                // a target after every handled reply.
                if (result == Types.TRoomResultType.kRoomResultTypeOk && !jumpUrl.isEmpty()) {
                    mJumpUrl = jumpUrl;
                } else {
                    LogFacade.error(TAG, "sendQueryFamily with result:%s, url:%s", result.name(), jumpUrl);
                    mJumpUrl = ProfitModel.URL_FAMILY_LIST;
                }

                // A ViewStub can inflate only once and is no longer found by findViewById
                // afterwards, so the inflated view is kept in mFamilyManager and reused on later
                // replies.
                if (mFamilyManager == null) {
                    ViewStub viewStub = (ViewStub) findViewById(R.id.viewstub_family_manager_area);
                    if (viewStub != null) {
                        mFamilyManager = viewStub.inflate().findViewById(R.id.tv_family_manager);
                        mFamilyManager.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Read at click time, so the URL from the latest reply is used.
                                if (!FP.empty(mJumpUrl)) {
                                    WebActivity.navigateFrom(v.getContext(), mJumpUrl);
                                }
                            }
                        });
                    }
                }
                if (mFamilyManager != null) {
                    mFamilyManager.setVisibility(View.VISIBLE);
                }
            }
        };
        SmallRoomUserModel.sendQueryFamily(mSendQueryFamilyCallback);
    }

    /**
     * Same lazy ViewStub pattern as the family button, but with a fixed record page and no query,
     * so the entry appears as soon as the activity is created.
     */
    private void showProfitRecord() {
        if (mProfitRecord == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.vs_profit_record);
            if (viewStub != null) {
                mProfitRecord = viewStub.inflate().findViewById(R.id.tv_profit_record);
                mProfitRecord.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.navigateFrom(v.getContext(), ProfitModel.URL_PROFIT_RECORD);
                    }
                });
            }
        }
    }

    @Override
    public void onQueryUserSignContract(boolean isHasUdbPhone, String jumpUrl, boolean curSignStatus, boolean isUdbRealNameCertified) {
        LogFacade.info(this, "onQueryUserSignContract hasUdbPhone=" + isHasUdbPhone + " sign=" + curSignStatus + " isCertified=" + isUdbRealNameCertified + " url=" + jumpUrl);
        // Decision order: no bound phone is checked first, then an unsigned contract, then missing
        // real-name certification, and only when all pass is the withdraw page opened.
        if (!isHasUdbPhone) {
            if (mAccountRevenueData == null) {
                Toast.makeText(this, R.string.ww_data_load_try_later, Toast.LENGTH_SHORT).show();
            } else if (mAccountRevenueData.account < 100000) {
                Toast.makeText(this, R.string.ww_account_not_enough, Toast.LENGTH_LONG).show();
            } else {
                //跳转到绑定手机号页面
                String url = String.format(BIND_MOB_URL,
                        "YOUR_APP_ID", SdkWrapper.instance().getWebToken(),
                        NativeMapModel.myUid());
                // Passes JavascriptProxy's class name and the string "external" on to WebActivity
                // together with the formatted URL.
                WebActivity.navigateFrom(this, url, JavascriptProxy.class.getName(), "external");
            }
        } else {
            if (!curSignStatus) {
                if (getActivityState() == VLActivity.ActivityState.ActivityResumed) {//仅在界面处于前台时显示对话框
                    DialogHelper.showNoSignDialog(this, jumpUrl);
                }
            } else if (!isUdbRealNameCertified) {
                // Opens real-name auth for result; a 502 return continues straight to withdraw in
                // onActivityResult.
                onRealNameAuth();
            } else {
                onWithDrawWeb();
            }
        }
    }

    public void onRealNameAuth() {
        RealNameAuthModel.openWebRealNameAuth(this, REQUEST_CODE_REAL_NAME_ACTIVITY, true);
    }

    public void onWithDrawWeb() {
        RealNameAuthModel.openWebWithDraw(this, REQUEST_CODE_WITH_DRAW_ACTIVITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_REAL_NAME_ACTIVITY:
                switch (resultCode) {
                    // From real-name auth only 502 moves on to withdraw; any other result ends the
                    // flow.
                    case 502:
                        onWithDrawWeb();
                        break;
                }
                break;
            case REQUEST_CODE_WITH_DRAW_ACTIVITY:
                switch (resultCode) {
                    // After withdraw, 502 leaves the figures as they are, and every other result
                    // re-queries revenue so the balance is refreshed.
                    case 502:
                        break;
                    default:
                        query();
                        break;
                }
                break;
        }

    }
}
