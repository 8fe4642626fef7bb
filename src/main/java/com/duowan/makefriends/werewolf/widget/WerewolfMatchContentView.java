/*
 * A panel that lists matched players in up to three rows, with a counter of elapsed seconds.
 * setDatas keeps the given list and rebuilds the rows, adding one WerewolfMatchManView per
 * non-null entry. Each rebuild restarts the counter from zero, and it then ticks once a second
 * until the view is detached.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.werewolf.data.MatchData;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

public class WerewolfMatchContentView extends FrameLayout {
    private static final String TAG = "WerewolfMatchContentVie";
    LinearLayout mFirstLayout;
    LinearLayout mSecondLayout;
    LinearLayout mThirdLayout;
    TextView mTimeView;
    List<MatchData> mDatas = new ArrayList<>();
    Context mContext;
    View mRootView;
    /**
     * Built without a looper, so it posts to the looper of the thread that constructs this view.
     */
    Handler mHandler = new Handler();
    Runnable mMatchTimeRunnable;
    int time;

    public WerewolfMatchContentView(@NonNull Context context) {
        this(context, null);
    }

    public WerewolfMatchContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WerewolfMatchContentView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.ww_werewolf_match_content_layou, this, true);
        findView(mRootView);
    }

    private void findView(View root) {
        mFirstLayout = (LinearLayout) root.findViewById(R.id.ww_match_first_group);
        mSecondLayout = (LinearLayout) root.findViewById(R.id.ww_match_second_group);
        mThirdLayout = (LinearLayout) root.findViewById(R.id.ww_match_third_group);
        mTimeView = (TextView) root.findViewById(R.id.ww_match_time);
    }

    public void setDatas(List<MatchData> datas) {
        // Keeps the caller's list, not a copy, so a later showDatas shows any changes the caller
        // made.
        this.mDatas = datas;
        showDatas();
    }

    /**
     * Rows take indices 0–3, 4–7 and 8 onward, so 10 entries give 4, 4 and 2 views, and the third
     * row has no cap. A null entry is skipped but keeps its slot. Any exception, including one
     * from a null list, is logged, and the rows keep what was added before it.
     */
    public void showDatas() {
        try {
            mFirstLayout.removeAllViews();
            mSecondLayout.removeAllViews();
            mThirdLayout.removeAllViews();
            int firstCount = mDatas.size() >= 4 ? 4 : mDatas.size();
            for (int i = 0; i < firstCount; i++) {
                if (mDatas.get(i) == null)continue;
                WerewolfMatchManView matchManView = new WerewolfMatchManView(mContext);
                matchManView.setData(mDatas.get(i).uid);
                mFirstLayout.addView(matchManView);
            }
            if (mDatas.size() > 4) {
                int secondCount = mDatas.size() >= 8 ? 8 : mDatas.size();
                for (int i = 4; i < secondCount; i++) {
                    if (mDatas.get(i) == null)continue;
                    WerewolfMatchManView matchManView = new WerewolfMatchManView(mContext);
                    matchManView.setData(mDatas.get(i).uid);
                    mSecondLayout.addView(matchManView);
                }
            }
            if (mDatas.size() > 8) {
                for (int i = 8; i < mDatas.size(); i++) {
                    if (mDatas.get(i) == null)continue;
                    WerewolfMatchManView matchManView = new WerewolfMatchManView(mContext);
                    matchManView.setData(mDatas.get(i).uid);
                    mThirdLayout.addView(matchManView);
                }
            }
        }catch (Exception e){
            LogFacade.info(TAG,"WerewolfGroupMatchView data error");
        }
        // Shows 00:00 at once, because the first tick lands only after one second.
        mTimeView.setText("00:00");
        updateTimeView();
    }

    /**
     * Removing the queued runnable first keeps a single tick chain; otherwise each rebuild would
     * add a chain, and time would advance faster than once a second.
     */
    private void updateTimeView(){
        mHandler.removeCallbacks(mMatchTimeRunnable);
        time = 0;
        mMatchTimeRunnable = new Runnable() {
            @Override
            public void run() {
                time ++;
                // time counts whole seconds, converted to milliseconds for TimeUtil; e.g. the 65th
                // tick passes 65000.
                mTimeView.setText(TimeUtil.getMinSecTimeTip(time * 1000));
                mHandler.postDelayed(mMatchTimeRunnable,1000);
            }
        };
        mHandler.postDelayed(mMatchTimeRunnable,1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tick chain so the queued runnable no longer updates the text or keeps this
        // view referenced.
        mHandler.removeCallbacks(mMatchTimeRunnable);
        super.onDetachedFromWindow();
    }
}
