/*
 * Shows the current user's sign-in history for one month. onCreate builds the views, sends a
 * history query through MobileLiveCore and shows a progress dialog. The reply arrives in
 * onSignHistoryResp, which hides the dialog and passes the data to updateView. updateView fills
 * the header texts and turns the response into a week-aligned list of cells with caculateCalendar.
 * It hands that list to DayOfMonthGridAdapter and sizes the grid so every row fits.
 */
package com.yy.mobile.ui.channel;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginHelper;
import com.yy.mobile.config.ConfigCenter;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.utils.ToastUtils;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.signin.ISignInClient;
import com.garvato.core.signin.info.SignHistoryRespInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class SignDetailsActivity extends BaseActivity {

    public static final String HISTORY_MONTH_FROMAT = "%s年%s月";

    /**
     * HTML template in which %d is the current streak length. It is rendered through Html.fromHtml
     * in updateView.
     */
    public static final String TITLE_FROMAT = "本轮已连签<font color='#ff8900' size='26px'>%d</font><font color='#333333'/>天";

    /**
     * Cells per grid row, one per weekday. The row count and the grid height are derived from it.
     */
    public static final int COW = 7;

    private TextView mTvHistoryTitle;

    private TextView mTvHistoryMonth;

    private TextView mTvHistoryDetail;

    private TextView mTvHistoryRuleTitle;

    private GridView mGridDayOfMonth;

    private DayOfMonthGridAdapter mAdapter;

    private View mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_details);
        SimpleTitleBar titleBar = (SimpleTitleBar)findViewById(R.id.title_bar);
        titleBar.setTitlte(getString(R.string.title_sign_details));
        titleBar.setLeftImageBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
        // mRootView must be set before a response can reach updateView, which reads its
        // visibility.
        mRootView =  findViewById(R.id.root);
        reqSignHistory();
        getDialogManager().showProgressDialog(getApplicationContext(), "");
    }

    @CoreEvent(coreClientClass = ISignInClient.class)
    public void onSignHistoryResp(boolean result, SignHistoryRespInfo resp, Map<String,String> extendInfo) {
        getDialogManager().hideProgressDialog();
        Logger.info(this, "onSignHistoryResp result:" + result + "resp:" + resp);
        if (result) {
            if (resp != null) {
                updateView(resp);
            } else {
                /**
                 * 走到这里说明没有签到历史记录
                 */
                showNoData();
            }
        }
    }

    private void initView(){
        mTvHistoryTitle = (TextView) findViewById(R.id.tv_history_title);
        mTvHistoryMonth = (TextView) findViewById(R.id.tv_history_month);
        mTvHistoryDetail = (TextView) findViewById(R.id.tv_history_rule_details);
        mTvHistoryRuleTitle = (TextView) findViewById(R.id.tv_history_rule_title);
        mGridDayOfMonth = (GridView) findViewById(R.id.grid_day_of_month);
        mAdapter = new DayOfMonthGridAdapter(this);
        mGridDayOfMonth.setAdapter(mAdapter);
    }

    private void updateView(SignHistoryRespInfo data) {
        // isShown is also false when an ancestor is hidden, but only the root itself is made
        // visible here.
        if(!mRootView.isShown()){
            mRootView.setVisibility(View.VISIBLE);
        }
        String title = String.format(TITLE_FROMAT, data.sign_long_times_in_this_turn);
        mTvHistoryTitle.setText(Html.fromHtml(title));
        String month = String.format(HISTORY_MONTH_FROMAT, data.year, data.month);
        mTvHistoryMonth.setText(month);
        mTvHistoryDetail.setText(Html.fromHtml(data.rule_detail));
        mTvHistoryRuleTitle.setText(Html.fromHtml(data.rule_title));

        List<DayOfMonthGridAdapter.SignDayInfo> signDayOfMonth = caculateCalendar(data);
        mAdapter.setData(signDayOfMonth);

        int size = mAdapter.getCount();
        // Ceiling division by COW: 35 cells give 5 rows, and 36 would give 6.
        int rowCount = size / COW ;
        if (size % COW > 0){
            rowCount = rowCount + 1;
        }

        ViewGroup.LayoutParams layoutParams = mGridDayOfMonth.getLayoutParams();
        // The grid's height is fixed to the row count times the item height plus the divider, so
        // all rows are laid out at once.
        layoutParams.height = rowCount * (getResources().getDimensionPixelSize(R.dimen.item_height_sign_day) + getResources().getDimensionPixelSize(R.dimen.divider_hight));
        mGridDayOfMonth.setLayoutParams(layoutParams);
    }

    /**
     * 查询签到历史记录
     */
    public void reqSignHistory() {
        // With no network the query is skipped and only a toast is shown.
        if (!isNetworkAvailable()) {
            ToastUtils.showToast(ConfigCenter.getInstance().getAppContext(), R.string.network_error);
            return;
        }
        if (CoreManager.getCore(MobileLiveCore.class) != null) {
            // The uid comes from LoginHelper, and the reply comes back later through
            // onSignHistoryResp.
            CoreManager.getCore(MobileLiveCore.class).querySignHistory(getUid());
        }
    }


    private long getUid() {
        return LoginHelper.getUserId();
    }

    /**
     * 计算日历时间
     */
    private List<DayOfMonthGridAdapter.SignDayInfo> caculateCalendar(SignHistoryRespInfo data){
        Calendar.getInstance();
        List<DayOfMonthGridAdapter.SignDayInfo> result = new ArrayList<DayOfMonthGridAdapter.SignDayInfo>();
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        // data.month is 1-based while Calendar months are 0-based, hence the minus one. A year or
        // month of zero or less falls back to the current one. The day is set to 1 so that
        // DAY_OF_WEEK below gives the weekday the month starts on.
        cal.set(data.year > 0 ? data.year:year, data.month > 0 ? data.month -1:month, 1);
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so this is the number of blank cells
        // before day 1 in a Sunday-first row. For example, a month starting on Wednesday (4) gets
        // 3 blanks.
        int firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
        for(int i=0;i<firstDayOfWeek;i++){
            DayOfMonthGridAdapter.SignDayInfo signDayInfo = mAdapter.getEmptyInfo();
            result.add(signDayInfo);
        }
        int dayNums = cal.getActualMaximum(Calendar.DATE);
        List<Integer> signDays = data.sign_days;
        for(int i=1;i <= dayNums;i++){
            DayOfMonthGridAdapter.SignDayInfo signDayInfo = new DayOfMonthGridAdapter.SignDayInfo();
            signDayInfo.displayType = DayOfMonthGridAdapter.DISPLAY_TYPE_NORMAL;
            signDayInfo.isSign = false;
            // The day equal to data.today shows the display_today string instead of its number. A
            // today of 0 or less marks no day.
            if(data.today > 0 && i == data.today){
                signDayInfo.dayOfMonth = getString(R.string.display_today);
            }else{
                signDayInfo.dayOfMonth = String.valueOf(i);
            }
            // Linear search of sign_days for this day. A repeated entry still marks the day only
            // once.
            for(int signIndex=0;signIndex < signDays.size();signIndex++){
                if(i == signDays.get(signIndex)){
                    signDayInfo.isSign = true;
                    break;
                }
            }
            result.add(signDayInfo);
        }
        // Pads the last row with blanks up to a multiple of 7. For example, 3 leading blanks plus
        // 31 days make 34 cells, the remainder is 6, and 1 blank is added for 35.
        int remainder = result.size() % 7;
        if(remainder > 0){
            int count = 7 - remainder;
            for(int i=0;i < count;i++){
                DayOfMonthGridAdapter.SignDayInfo signDayInfo = mAdapter.getEmptyInfo();
                result.add(signDayInfo);
            }
        }
        return result;
    }
}
