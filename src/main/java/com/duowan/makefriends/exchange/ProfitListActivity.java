/*
 * Lists monthly settlement records in a VLListView hosted by a LoadingAnimator, which switches
 * between loading, content, empty and failure views. Records are fetched through
 * ProfitModel.queryMonthSettle and come back via the Callback.QueryMonthSettle methods, so the
 * activity registers with NotificationCenter on create and unregisters on destroy. The reload hook
 * of the view factory restarts the same query. VLProfitListType builds and fills one row per
 * ProfitData.
 */
package com.duowan.makefriends.exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.exchange.data.ProfitData;
import com.duowan.makefriends.main.widget.CommonViewFactory;
import com.duowan.makefriends.main.widget.LoadingAnimator;
import com.duowan.makefriends.vl.VLListView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ProfitListActivity extends MakeFriendsActivity implements Callback.QueryMonthSettle {

    private VLListView vlListView;
    private LoadingAnimator loadingAnimator;
    public static void navigateFrom(Context context) {
        context.startActivity(new Intent(context, ProfitListActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationCenter.INSTANCE.addObserver(this);
        // The layout holds only the title and the loading animator; the list view is created in
        // code and handed over through createContentView.
        setContentView(R.layout.ww_loading_animator);
        MFTitle title = (MFTitle) findViewById(R.id.title);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setTitle(R.string.ww_month_account_record);
        vlListView = new VLListView(this);
        vlListView.listView().setSelector(R.drawable.ww_common_empty_list_selector);
        vlListView.listView().setDrawSelectorOnTop(false);
        vlListView.listView().setCacheColorHint(getResources().getColor(R.color.ww_transparent));
        vlListView.listView().setDivider(null);
        vlListView.setBackgroundColor(getResources().getColor(R.color.ww_common_bg_default));
        vlListView.listView().setScrollingCacheEnabled(false);
        loadingAnimator = (LoadingAnimator) findViewById(R.id.list_loading_animator);
        loadingAnimator.setViewFactory(new CommonViewFactory(this) {
            @Override
            protected void reload() {
                // Reload from the failure view shows the spinner again before repeating the query.
                loadingAnimator.showLoading();
                query();
            }

            @Override
            protected View createContentView(Context context) {
                return vlListView;
            }

            @Override
            protected View createEmptyView(Context context) {
                // The empty view offers a button that opens ProfitExchangeActivity's GET_MONEY
                // page.
                View emptyView = LayoutInflater.from(context).inflate(R.layout.ww_layout_profit_list_empty, null);
                emptyView.findViewById(R.id.btn_exchange_quick).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebActivity.navigateFrom(ProfitListActivity.this, ProfitExchangeActivity.GET_MONEY);
                    }
                });
                return emptyView;
            }
        });
        loadingAnimator.showLoading();
        query();
    }

    private void query() {
        ProfitModel model = getModel(ProfitModel.class);
        if(model != null) {
            model.queryMonthSettle();
        }
    }


    private void dataSuccess(List<ProfitData> profitDatas) {
        // Null and empty lists both show the empty view; a non-empty list replaces all current
        // rows and commits them.
        if(!FP.empty(profitDatas))  {
            loadingAnimator.showContent();
            vlListView.dataClear();
            vlListView.datasAddTail(VLProfitListType.class, profitDatas);
            vlListView.dataCommit(0);
        } else {
            loadingAnimator.showEmpty();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onQueryMonthSettleSucc(List<ProfitData> profitDatas) {
        dataSuccess(profitDatas);
    }

    @Override
    public void onQueryMonthSettleFail(String msg) {
        // Passing null first switches to the empty view; when the list holds no rows, that is then
        // replaced by the failure view, whose reload repeats the query.
        dataSuccess(null);
        ToastUtil.show(msg);
        if(vlListView.getDataCount() <= 0) {
            loadingAnimator.showFailure();
        }
    }

    public static class VLProfitListType implements VLListView.VLListViewType<ProfitData> {

        /**
         * Parses each record's date string; only the month is used from the result.
         */
        private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        @Override
        public View onViewCreate(VLListView vlListView, int position, LayoutInflater inflator, ProfitData data, Object param) {
            // Holder caches the three text views on the row's tag so onViewUpdate can fill them
            // without lookups.
            Holder holder = new Holder();
            View convertView = inflator.inflate(R.layout.ww_profit_list_item, null);
            holder.month = (TextView) convertView.findViewById(R.id.tv_month);
            holder.money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.apply = (TextView) convertView.findViewById(R.id.tv_apply);
            convertView.setTag(holder);
            return  convertView;
        }

        @Override
        public void onViewUpdate(VLListView vlListView, int position, View itemView, ProfitData data, Object param) {
            // Rows without a Holder tag, or with null data, are left untouched.
            if(itemView != null && itemView.getTag() instanceof Holder && data != null)  {
                Holder holder = (Holder) itemView.getTag();
                // Amount with two decimals plus a currency suffix, e.g. 12.5 shows as 12.50.
                holder.money.setText(String.format("%.2f元", data.count));
                // An empty status keeps whatever text the row already has.
                if(!StringUtils.isNullOrEmpty(data.status))   {
                    holder.apply.setText(data.status);
                }
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(sdf.parse(data.date));
                    // Calendar.MONTH is zero-based, so a month value of 2 is shown as 3.
                    int month = calendar.get(Calendar.MONTH);
                    holder.month.setText(String.format("%s月收益", month + 1));
                } catch(Exception e) {
                    LogFacade.error("VLProfitListType", "parse error");
                }
            }
        }

        static class Holder  {
            TextView month;
            TextView money;
            TextView apply;
        }
    }

}
