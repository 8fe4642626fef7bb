/*
 * Screen for exchanging red stones for diamonds. onCreate shows the diamond count from GiftModel,
 * requests the red-stone balance from ProfitModel, and requests the list of exchange amounts as a
 * comma-separated config value stored under RUBY_KEY. Each list row starts an exchange: it checks
 * the network and a per-user daily flag in SharedPreferences, then asks for confirmation in a
 * MessageBox. On confirm, it checks the balance and sends the exchange request; the reply updates
 * both labels and sets the daily flag. Callbacks are registered during the screen's life and
 * removed in onDestroy.
 */
package com.duowan.makefriends.exchange;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.exchange.data.AccountRevenueData;
import com.duowan.makefriends.gift.GiftModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.Date;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomPluginModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.SmallRoomPluginModelCallback;

public class DiamondExchangeActivity extends MakeFriendsActivity implements Callback.QueryRevenue, SmallRoomPluginModelCallback.SendGetConfigReqCallback {
    /**
     * 兑换红钻数量key值
     */
    public static final String RUBY_KEY = "rubyExchangeList";
    /**
     * Last known red-stone balance, 0 until onQueryRevenueSucc arrives; the confirm button
     * compares against it.
     */
    private int mRubyCount;
    private TextView mDiamond;
    private TextView mRuby;
    private ListView mListView;
    private DiamondExchangeAdapter mDiamondExchangeAdapter;
    private MessageBox tipDialog;
    private GiftModel mGiftModel;
    private ProfitModel mProfitModel;
    /**
     * Amount chosen for the pending exchange, parsed in exchangeRedStone and read when the confirm
     * button is clicked.
     */
    private int mTagAmound;
    /**
     * Preference key whose value is the formatted date of the last successful exchange.
     */
    private String EXCHANGE_RUBY = "EXCHANGE_RUBY";
    /**
     * Backing list for the adapter, with one string per exchange amount, filled from the config
     * reply.
     */
    private ArrayList<String> mRubyValuesList = new ArrayList<String>();

    public static void navigateFrom(Context from) {
        from.startActivity(new Intent(from, DiamondExchangeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_exchange_diamond);
        NotificationCenter.INSTANCE.addObserver(this);
        mGiftModel = getModel(GiftModel.class);
        mProfitModel = getModel(ProfitModel.class);
        //标题
        MFTitle titleBar = ((MFTitle) findViewById(R.id.mf_title));
        titleBar.setTitle(R.string.ww_profit_exchange_make_diamond);
        titleBar.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mDiamond = ((TextView) findViewById(R.id.tv_diamond));
        mRuby = ((TextView) findViewById(R.id.tv_red_stone));
        mListView = ((ListView) findViewById(R.id.diamond_ruby_lv));
        /*
        设置钻石数量
         */
        mDiamond.setText(String.format(getString(R.string.ww_profit_exchange_diamond), mGiftModel.getDiamondAmount()));
        // Shows the starting balance of 0; onQueryRevenueSucc replaces it.
        mRuby.setText(String.format(getString(R.string.ww_profit_exchange_ruby), mRubyCount));
        mDiamondExchangeAdapter = new DiamondExchangeAdapter(this);
        mListView.setAdapter(mDiamondExchangeAdapter);
        // Both requests are fired without waiting for each other, and their replies arrive through
        // the callbacks below.
        queryRuby();
        queryRubyList();
    }

    /**
     * 查询红钻数量
     */
    private void queryRuby() {
        if (mProfitModel != null) {
            mProfitModel.queryAccountRevenueInfo();
        }
    }

    /**
     * 查询兑换红钻数量列表
     */
    private void queryRubyList() {
        SmallRoomPluginModel.sendGetConfigReq(RUBY_KEY, this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
        NativeMapModel.removeCallback(this);
        // Unregisters from all three sources, including exchange callbacks that have not yet
        // replied.
        SmallRoomPluginModel.removeCallback(this);
    }

    /**
     * 查询红钻回调
     */
    @Override
    public void onQueryRevenueSucc(AccountRevenueData data) {
        // Updates the balance that later confirm checks compare against, not only the label.
        mRubyCount = data.account;
        mRuby.setText(String.format(getString(R.string.ww_profit_exchange_ruby), mRubyCount));
    }

    @Override
    public void onQueryRevenueFail(String error) {

    }

    /**
     * 兑换红钻数量列表回调
     */
    @Override
    public void sendGetConfigReq(Types.TRoomResultType result, String key, String value) {
        // Replies that are not OK, or that carry another key, are ignored. A value such as
        // "10,50,100" adds three rows, appended to any entries already in the list.
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            if (RUBY_KEY.equals(key)) {
                String[] values = value.split(",");
                for (int i = 0; i < values.length; i++) {
                    mRubyValuesList.add(values[i]);
                }
                mDiamondExchangeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 兑换红钻
     */
    private void exchangeRedStone(final String count) {

        // With no network, or a null count, the method returns without any message.
        if (!NetworkUtils.isNetworkAvailable(this))
            return;
        if (count == null) return;
        // A successful exchange already recorded today shows a toast instead of the confirmation
        // box.
        if (hadExchangeRedStoneDaily()) {
            ToastUtil.show(getString(R.string.ww_profit_exchange_ruby_already_daily));
        } else {
            tipDialog = new MessageBox(this);
            tipDialog.setText(getString(R.string.ww_profit_exchange_tip, count, count));
            tipDialog.setButtonText(getResources().getString(R.string.ww_profit_simple_exchange), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For example, choosing 100 with a balance of 50 only shows the not-enough
                    // toast and sends no request. The box is hidden in both branches.
                    if (mTagAmound > mRubyCount) {
                        ToastUtil.show(getString(R.string.ww_profit_exchange_not_enough));
                    } else {
                        NativeMapModel.sendExchangeRedDiamond(mTagAmound, new NativeMapModelCallback.SendExchangeRedDiamondCallback() {
                            @Override
                            public void sendExchangeRedDiamond(boolean result, int diamond, int red, String tips) {
                                // The listener removes itself on its first reply, so each request
                                // receives one answer.
                                NativeMapModel.removeCallback(this);
                                if (result) {
                                    // Both labels take the values returned by the server rather
                                    // than local arithmetic.
                                    mDiamond.setText(String.format(getString(R.string.ww_profit_exchange_diamond), diamond));
                                    mRuby.setText(String.format(getString(R.string.ww_profit_exchange_ruby), red));
                                    setHadExchangeRedStoneDaily();
                                    ToastUtil.show(R.string.ww_profit_exchange_success);
                                } else {
                                    String msg = getString(R.string.ww_profit_exchange_fail);
                                    // A non-empty tips string from the server is preferred over
                                    // the generic failure text.
                                    ToastUtil.show(StringUtils.isNullOrEmpty(tips) ? msg : tips);
                                }
                            }
                        });
                    }
                    tipDialog.hideMsgBox();
                }
            }, getResources().getString(R.string.ww_common_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipDialog.hideMsgBox();
                }
            });
            tipDialog.showMsgBox();
            // Runs after the box is shown, but before any button can be clicked, so confirm sees
            // this amount. A non-numeric count throws here, and the row's click handler catches it
            // and shows a failure toast.
            mTagAmound = Integer.parseInt(count);
        }
    }

    private SharedPreferences getPreference() {
        // The file name is the current user's uid, so each account on the device keeps its own
        // daily flag.
        return getApplication().getSharedPreferences(Long.toString(NativeMapModel.myUid()), Context.MODE_PRIVATE);
    }

    public boolean hadExchangeRedStoneDaily() {
        // True only when the stored date string equals today's formatted date; a value stored on
        // an earlier day no longer matches, and a missing value defaults to "".
        String time = (String) DateFormat.format("yy-MM-dd", new Date());
        return getPreference().getString(EXCHANGE_RUBY, "").equals(time);
    }

    public void setHadExchangeRedStoneDaily() {
        String time = (String) DateFormat.format("yy-MM-dd", new Date());
        // apply() writes asynchronously, while the in-memory preferences update immediately, so
        // the next hadExchangeRedStoneDaily call already sees today's date.
        getPreference().edit().putString(EXCHANGE_RUBY, time).apply();
    }

    public class DiamondExchangeAdapter extends BaseAdapter {

        private Context mContext;

        public DiamondExchangeAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mRubyValuesList.size();
        }

        @Override
        public Object getItem(int position) {
            return mRubyValuesList.get(position);
        }

        @Override
        public long getItemId(int id) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(final int postion, View convertView, ViewGroup root) {
            // A new row is inflated on every call and convertView is not reused.
            View view = LayoutInflater.from(mContext).inflate(R.layout.ww_item_diamond_exchange, root, false);
            final TextView diamond = ((TextView) view.findViewById(R.id.diamond_tv));
            final TextView amoundTv = ((TextView) view.findViewById(R.id.ruby_tv));
            diamond.setText(mRubyValuesList.get(postion));
            // Both text views show the same config value, and the click handler reads its amount
            // back from the second one.
            amoundTv.setText(mRubyValuesList.get(postion));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (amoundTv.getText() != null) {
                        try {
                            exchangeRedStone(amoundTv.getText().toString());
                        } catch (Exception e) {
                            MFToast.showError(DiamondExchangeActivity.this, R.string.ww_profit_exchange_fail);
                        }
                    }
                }
            });
            return view;
        }
    }
}
