/*
 * Shows the local player's competition score, rank and player count, and keeps them current by
 * polling. The constructor inflates the layout, registers with NotificationCenter and starts a
 * Timer that sends a panel-info request at once and then every QUERY_TIME ms. Replies reach
 * onCompetitionGetPanelInfo, which updates the text views and the remaining-games subtitle.
 * setData supplies a first CompetitionData for showData, and later replies write into that same
 * object. Detaching stops the timer and removes the observer. A touch listener on the tip icon
 * tells a TipActionListener to show a tip while the icon is pressed and to hide it on release,
 * cancel or a drag.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.competition.CompetitionModel;
import com.duowan.makefriends.competition.ICompetitionCallBack;
import com.duowan.makefriends.werewolf.data.CompetitionData;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

import java.util.Timer;
import java.util.TimerTask;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class WerewolfNextContentView extends FrameLayout implements ICompetitionCallBack.ICompetitionGetPanelInfo {

    private static final String TAG = "WerewolfNextContentView";
    /**
     * Poll period in milliseconds. It is read when startTimer schedules the task, so changing this
     * static only affects timers started afterwards.
     */
    public static int QUERY_TIME = 10000;
    TextView mScoreTextView;
    TextView mCurrentRankTextView;
    TextView mTotalRankTextView;
    TextView mWaitNotice;
    /**
     * Set by setData. Poll replies overwrite its currentCount, totalCount and myScore, so the
     * caller's object is changed in place.
     */
    CompetitionData mData;
    /**
     * Null whenever no polling runs; startTimer and stopTimer use that null check so neither
     * creates nor cancels a timer twice.
     */
    Timer mTimer;
    Context mContext;
    WerewolfMatchManView mWerewolfMatchManView;
    View mRootView;
    View mMatchTipIconView;
    TextView mSubtitleView;
    TextView mTitleView;

    /**
     * May stay null; every call in TipTouchListener checks it first.
     */
    TipActionListener mTipActionListener;

    public interface TipActionListener {
        void onShowTip();

        void onHideTip();
    }

    public WerewolfNextContentView(@NonNull Context context) {
        this(context, null);
    }

    public WerewolfNextContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WerewolfNextContentView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.ww_werewolf_next_content_layou, this, true);
        findView(mRootView);
        // Paired with removeObserver in onDetachedFromWindow.
        NotificationCenter.INSTANCE.addObserver(this);
        // The first request goes out with no delay, so a reply can arrive before setData is ever
        // called.
        startTimer();

        mMatchTipIconView.setOnTouchListener(new TipTouchListener(getContext()));

        // Title and subtitle visibility are chosen once here from the match mode. In eliminate
        // mode the subtitle starts GONE, but showRemainGame can still make it visible when a reply
        // reports games above zero.
        int titleRes;
        if (CompetitionModel.instance.isEliminate()) {
            titleRes = R.string.ww_eliminate_match_title;
            mSubtitleView.setVisibility(GONE);
        } else {
            titleRes = R.string.ww_points_race_title;
            mSubtitleView.setVisibility(VISIBLE);
        }
        mTitleView.setText(titleRes);
    }

    private void findView(View root) {
        mScoreTextView = (TextView) root.findViewById(R.id.ww_competition_score);
        mCurrentRankTextView = (TextView) root.findViewById(R.id.ww_competition_my_rank);
        mTotalRankTextView = (TextView) root.findViewById(R.id.ww_competition_total_rank);
        mWerewolfMatchManView = (WerewolfMatchManView) root.findViewById(R.id.ww_next_me);
        // Binds the player widget to the local user's uid once, at inflate time.
        mWerewolfMatchManView.setData(NativeMapModel.myUid());
        mWaitNotice = (TextView) root.findViewById(R.id.ww_competition_wait_notice);
        mMatchTipIconView = root.findViewById(R.id.match_tip_icon);
        mSubtitleView = (TextView) root.findViewById(R.id.match_sub_title);
        mTitleView = (TextView) root.findViewById(R.id.ww_next_title);
    }

    public void setData(CompetitionData data) {
        mData = data;
        showData();
    }

    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
            // run executes on the Timer's own background thread, not the main thread, so the
            // request is sent from there.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    CompetitionModel.instance.sendCompetitionGetPanelInfoReq();
                }
            };
            mTimer.schedule(timerTask, 0, QUERY_TIME);
        }
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Does nothing while mData is null. The notice is replaced only when non-empty, so an empty or
     * null notice leaves the text already shown.
     */
    public void showData() {
        if (mData != null) {
            mScoreTextView.setText(String.valueOf(mData.myScore));
            mCurrentRankTextView.setText(String.valueOf(mData.currentCount));
            // The total count goes into a formatted string resource, for example totalCount 120 is
            // inserted as the format argument.
            mTotalRankTextView.setText(getContext().getString(R.string.ww_next_competition_rank, mData.totalCount));
            if (!StringUtils.isNullOrEmpty(mData.notice)) {
                mWaitNotice.setText(mData.notice);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // After this the timer is null, and only the constructor starts it.
        stopTimer();
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDetachedFromWindow();
    }

    /**
     * On success, rank goes to the current-rank text, playerCount to the total text, score to the
     * score text and gameingCount to the subtitle through showRemainGame.
     */
    @Override
    public void onCompetitionGetPanelInfo(Types.TRoomResultType resultType, Types.SCompetitionPanelInfoResult result) {
        // Failed or empty replies change nothing. A good reply is also written back into mData when
        // it is set, so a later showData shows the newest values.
        if (resultType == Types.TRoomResultType.kRoomResultTypeOk && result != null) {
            if (mData != null) {
                mData.currentCount = result.rank;
                mData.totalCount = result.playerCount;
                mData.myScore = result.score;
            }
            mScoreTextView.setText(String.valueOf(result.score));
            mCurrentRankTextView.setText(String.valueOf(result.rank));
            mTotalRankTextView.setText(getContext().getString(R.string.ww_next_competition_rank, result.playerCount));
            showRemainGame(result.gameingCount);
        }
    }

    /**
     * Any count above zero shows the subtitle with the count inserted into an HTML-formatted
     * string; zero or a negative count hides it. For example 3 shows the subtitle and 0 sets it
     * GONE. Each call is logged.
     */
    public void showRemainGame(int remain) {
        Logger.info(this, "[showRemainGame] remain: %d", remain);
        if (remain > 0) {
            mSubtitleView.setVisibility(VISIBLE);
            mSubtitleView.setText(Html.fromHtml(CommonUtils.getString(R.string.ww_remain_game, remain)));
        } else {
            mSubtitleView.setVisibility(GONE);
        }
    }

    /**
     * Keeps the press start point in raw screen coordinates and the platform's scaled touch slop
     * in pixels, used to tell a drag from a steady press.
     */
    class TipTouchListener implements OnTouchListener {
        float lastX;
        float lastY;
        int slop;

        public TipTouchListener(Context context){
            ViewConfiguration configuration = ViewConfiguration.get(context);
            slop = configuration.getScaledTouchSlop();
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    if (mTipActionListener != null) {
                        mTipActionListener.onShowTip();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mTipActionListener != null) {
                        mTipActionListener.onHideTip();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float offsetX = Math.abs(event.getRawX() - lastX);
                    float offsetY = Math.abs(event.getRawY() - lastY);
                    // Either axis alone can cancel. With slop 16, a 20 px horizontal move hides
                    // the tip and a 10 px move keeps it. Every further move past slop sends
                    // onHideTip again.
                    boolean needCancel = offsetX > slop || offsetY > slop;
                    if (needCancel && mTipActionListener != null) {
                        mTipActionListener.onHideTip();
                    }
                    break;
            }

            // Consuming every event, including ACTION_DOWN, is what keeps MOVE, UP and CANCEL
            // coming to this listener after the press.
            return true;
        }
    }

    public void setTipActionListener(TipActionListener tipActionListener){
        mTipActionListener = tipActionListener;
    }
}
