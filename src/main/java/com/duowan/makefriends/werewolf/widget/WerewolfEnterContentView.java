/*
 * Shows how many players have entered a competition against how many are needed, plus an optional
 * notice. For game type 2, setData swaps the notice for a team member list inflated from a
 * ViewStub and polls the gaming room every 10 seconds. Player-count and race notifications,
 * received through the NotificationCenter registration made in the constructor, update the counts
 * and members in place. Detaching removes that registration and stops the timer.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.competition.ICompetitionCallBack;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.tribe.competition.callback.ITribeCompetitionCallback;
import com.duowan.makefriends.tribe.competition.widget.TribeCompetitionMembersView;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.data.CompetitionData;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

import java.util.Timer;
import java.util.TimerTask;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class WerewolfEnterContentView extends FrameLayout
        implements ICompetitionCallBack.ICompetitionPlayerCountCallback, ITribeCompetitionCallback.ITryToRaceNotify {
    private static final String TAG = "WerewolfMatchContentVie";
    /**
     * Milliseconds between gaming room requests, so requests go out at 0, 10 s, 20 s and so on.
     */
    private final int GAMING_TIMER_INTERVAL = 10000;
    @NonNull
    Context mContext;

    @Nullable
    CompetitionData mData;

    View mRootView;

    TextView mCurrentTextView;
    TextView mTotalTextView;
    TextView mEnterNotice;

    /**
     * Non-null only while polling. stopTimer clears it so that a later start creates a new timer.
     */
    Timer mGamingTimer;

    TribeCompetitionMembersView tribeCompetitionMembersView;

    public WerewolfEnterContentView(@NonNull Context context) {
        this(context, null);
    }

    public WerewolfEnterContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WerewolfEnterContentView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.ww_werewolf_enter_content_layou, this, true);
        findView(mRootView);
        NotificationCenter.INSTANCE.addObserver(this);
    }

    private void findView(View view) {
        mCurrentTextView = view.findViewById(R.id.ww_enter_current);
        mTotalTextView = view.findViewById(R.id.ww_enter_total);
        mEnterNotice = view.findViewById(R.id.ww_competition_enter_notice);
    }

    public void setData(final CompetitionData data) {
        mData = data;
        showData();
    }

    /**
     * The notice is made visible first and hidden again for game type 2, where the member list
     * takes its place.
     */
    public void showData() {
        if (mData != null) {
            mCurrentTextView.setText(String.valueOf(mData.currentCount));
            mTotalTextView.setText(getContext().getString(R.string.ww_competition_enter_total,mData.totalCount));
            if (!StringUtils.isNullOrEmpty(mData.notice)) {
                mEnterNotice.setText(mData.notice);
            }
            mEnterNotice.setVisibility(VISIBLE);
            if (mData.gameType == 2) {
                initMemberView();
                mEnterNotice.setVisibility(GONE);
                startGamingTimer();
            }
        }
    }

    /**
     * java.util.Timer runs the task on its own background thread, once at once and then every
     * GAMING_TIMER_INTERVAL. A second call while a timer exists only logs.
     */
    private void startGamingTimer() {
        if (mGamingTimer == null) {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // 获取房间信息
                    WerewolfModel.instance.sendGetGamingRoom(NativeMapModel.myUid());
                }
            };
            mGamingTimer = new Timer();
            mGamingTimer.schedule(task, 0, GAMING_TIMER_INTERVAL);
        } else {
            Logger.debug(this,"[startGamingTimer] timer is running");
        }
    }

    private void stopTimer() {
        if (mGamingTimer != null) {
            // A cancelled Timer cannot be scheduled again, so the field is dropped and
            // startGamingTimer will build a fresh one.
            mGamingTimer.cancel();
            mGamingTimer = null;
        }
    }

    /**
     * A ViewStub leaves the hierarchy once inflated, so a second lookup would find nothing. The
     * inflated view is kept and only its data is refreshed on later calls. Both callers check that
     * mData is non-null first.
     */
    private void initMemberView() {
        if (tribeCompetitionMembersView == null) {
            ViewStub viewStub = mRootView.findViewById(R.id.view_stub_members_view);
            tribeCompetitionMembersView = (TribeCompetitionMembersView) viewStub.inflate();
        }
        tribeCompetitionMembersView.setData(mData.members);
    }

    @Override
    protected void onDetachedFromWindow() {
        NotificationCenter.INSTANCE.removeObserver(this);
        stopTimer();
        super.onDetachedFromWindow();
    }

    @Override
    public void onCompetitionPlayerCountCallback(final Types.SPlayCountNotify info) {
        Logger.info(TAG,"onCompetitionPlayerCountCallback:%s",JsonHelper.toJson(info));
        if (info != null) {
            updatePlayerView(info.playCount,info.needPlayerCount);
        }
    }

    /**
     * The counts are written back into mData so a later showData keeps them. Before setData is
     * called, the update is dropped.
     */
    private void updatePlayerView(int playerCount, int needPlayerCount) {
        if (mData != null && mCurrentTextView != null) {
            mData.currentCount = playerCount;
            mData.totalCount = needPlayerCount;
            mCurrentTextView.setText(String.valueOf(playerCount));
            mTotalTextView.setText(getContext().getString(R.string.ww_competition_enter_total,needPlayerCount));
        }
    }

    @Override
    public void onTryToRace(Types.SGroupRaceToRaceInfo info) {
        if (info != null) {
            updatePlayerView(info.waitingPlayerCount,info.needPlayerCount);
            if (mData != null) {
                mData.members = info.teamUids;
                initMemberView();
            }
        }
    }

}
