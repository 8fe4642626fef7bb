/*
 * Runs a full-screen screen that cannot be backed out of, shown to a tribe group-race player
 * between rounds; it picks a waiting, eliminated, promoted or spectator-info layout from the
 * player's game info and member status. initData reads the animation flag and the model's cached
 * game info, and initView passes that info through dealWithGameInfo to set mShowingType. Model
 * callbacks then update mGameInfo and the transition view, with mShowingType acting as a small
 * state machine that gates which round-result animation may play. Two Timers poll the server: one
 * for the gaming room after the title countdown ends, and one for game info while in info mode. A
 * successful game join stops polling and may close the screen with a fade.
 */
package com.duowan.makefriends.tribe.competition.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.view.ViewStub;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.tribe.competition.TribeCompetitionModel;
import com.duowan.makefriends.tribe.competition.callback.ITribeCompetitionCallback;
import com.duowan.makefriends.tribe.competition.widget.TribeCompetitionOutRuleView;
import com.duowan.makefriends.tribe.competition.widget.TribeCompetitionOutView;
import com.duowan.makefriends.tribe.competition.widget.TribeCompetitionTransitionView;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.widget.WerewolfGroupMatchView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Timer;
import java.util.TimerTask;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * Implements the competition and werewolf callback interfaces so model notifications and
 * transition-view actions reach this screen; most handlers act according to the current
 * mShowingType.
 */
public class TribeCompetitionWaitingActivity extends MakeFriendsActivity implements
        ITribeCompetitionCallback.ICompetitionGameInfoCallback, ITribeCompetitionCallback.ICompetitionRoundResultCallback,
        ITribeCompetitionCallback.ITeamResultNotify,
        ITribeCompetitionCallback.ITribeCompRefreshIntervalChangeCallback,
        ITribeCompetitionCallback.ITribeCompetitionJoinNotifyCallback,
        ITribeCompetitionCallback.ITribeCompetitionTeamResultShowCallback,
        TribeCompetitionTransitionView.OnTransitionViewActionListener, IWWCallback.IWWGameEvent {

    private static final String TAG = "TribeCompetitionWaiting";

    /**
     * WAITING is both the start state and the only state from which a round-result animation may
     * begin; INFO is used when the user is not a member of the race.
     */
    public static final int SHOWING_TYPE_WAITING = 0;
    public static final int SHOWING_TYPE_ELIMINATE = 1;
    public static final int SHOWING_TYPE_INFO = 2;
    public static final int SHOWING_TYPE_PROMOTION = 3;

    @IntDef({SHOWING_TYPE_WAITING, SHOWING_TYPE_ELIMINATE, SHOWING_TYPE_INFO, SHOWING_TYPE_PROMOTION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowingType {}

    private static final String KEY_ENABLE_ANIM = "key_enable_anim";

    /**
     * Process-wide flag, set in onResume and cleared only in onDestroy, so show() will not start a
     * second instance while one exists, even a stopped one.
     */
    private static boolean isShowing = false;

    /**
     * Fade length of the match view; finishWithAnim waits the same 1000 ms before finishing.
     */
    final int ANIM_DURATION = 1000;
    final int ANIM_INTERVAL = 300;

    boolean enableAnim;
    /**
     * Cleared by dealWithGameInfo for spectators before initView reads it, so the match view is
     * never inflated in info mode.
     */
    boolean enableMatchView = true;
    /**
     * Separates the first onResume, which may play the appear animation, from later ones, which
     * may refetch game info.
     */
    boolean hasResumed = false;

    int mShowingType = SHOWING_TYPE_WAITING;
    Types.SGroupRaceGameInfo mGameInfo;
    WerewolfGroupMatchView mMatchView;
    /**
     * Both runnables are created lazily, reused, and kept as fields so onDestroy can remove any
     * pending delayed run.
     */
    Runnable mEliminationAnimRunnable;
    Runnable mPromotionAnimRunnable;

    @BindView(R.id.competition_transition_view)
    TribeCompetitionTransitionView mTransitionView;

    @BindView(R.id.competition_out)
    TribeCompetitionOutView mOutView;

    @BindView(R.id.competition_rule)
    TribeCompetitionOutRuleView mOutRuleView;

    /**
     * Nulled after inflation because a ViewStub can only be inflated once.
     */
    @BindView(R.id.stub_match_view)
    ViewStub mMatchViewStub;

    //获取游戏状态timer
    final int GET_GAMING_TIMER_INTERVAL = 10 * 1000;
    /**
     * Polls for the user's gaming room every 10 s; runs from the title countdown's end until a
     * join succeeds or the screen is destroyed.
     */
    Timer mGetGamingTimer;

    /**
     * Periodic game-info fetch used only in info mode, running only between onResume and onStop.
     */
    Timer mRefreshTimer;

    /**
     * Launches from the current foreground activity; does nothing but log if an instance is
     * already showing or there is no live activity. On launch it also asks observers to dismiss
     * the game result dialog.
     */
    public static void show(boolean enableAnim) {
        if (!isShowing) {
            Activity activity = MakeFriendsApplication.instance().getCurrentActivity();
            if (activity != null && !activity.isFinishing()) {
                navigateFrom(activity, enableAnim);
                //隐藏战绩窗口
                NotificationCenter.INSTANCE.getObserver(IWWCallback.IDismissGameResultDialogCallback.class).onDismissGameResultDialog();
            } else {
                Logger.error(TAG, "[show] null activity");
            }
        } else {
            Logger.error(TAG, "[show] is showing");
        }
    }

    public static void navigateFrom(Context from, boolean enableAnim) {
        Logger.debug(TAG, "[navigateFrom] enable: %b", enableAnim);
        Intent intent = new Intent(from, TribeCompetitionWaitingActivity.class);
        intent.putExtra(TribeCompetitionWaitingActivity.KEY_ENABLE_ANIM, enableAnim);
        from.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_dialog_tribe_competition_waiting);
        // Forces the window to fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        // initData must run first: dealWithGameInfo needs mGameInfo, and initView reads
        // enableAnim.
        initData();
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        isShowing = true;
        //恢复索引
        TribeCompetitionModel.instance.setWatchedUserUid(0);
        TribeCompetitionModel.instance.stopRefreshTribeWatcherPanelInfo();

        // Without animation, initView has already shown the transition view, so only a first,
        // animated resume starts the appear animation.
        if (!hasResumed && enableAnim) {
            startAppearAnim();
        }

        // In info mode a later resume fetches once by hand when the interval is 0 or less, since
        // no timer will start then. The timer is stopped before starting because startRefreshTimer
        // does nothing while a timer exists.
        if (mShowingType == SHOWING_TYPE_INFO) {
            if (mGameInfo != null && hasResumed) {
                if (TribeCompetitionModel.instance.getRefreshInterval() <= 0) {
                    TribeCompetitionModel.instance.sendGetGroupRaceGameInfo(mGameInfo.teamId);
                }
            }
            stopRefreshTimer();
            startRefreshTimer();
        }

        hasResumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the refresh timer stops here; the gaming-room timer keeps polling until a join or
        // onDestroy.
        stopRefreshTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag lets show() open a new instance.
        isShowing = false;
        if (mEliminationAnimRunnable != null) {
            TaskScheduler.removeUICallback(mEliminationAnimRunnable);
        }
        if (mPromotionAnimRunnable != null) {
            TaskScheduler.removeUICallback(mPromotionAnimRunnable);
        }
        stopGetGamingTimer();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to no animation when the extra is missing.
            enableAnim = intent.getBooleanExtra(KEY_ENABLE_ANIM, false);
        }
        mGameInfo = TribeCompetitionModel.instance.getMyGameInfo();
    }

    private void initView() {
        mTransitionView.setActionListener(this);

        dealWithGameInfo();

        // Inflated only when dealWithGameInfo found the user among the members.
        if (enableMatchView && mMatchViewStub != null) {
            mMatchView = (WerewolfGroupMatchView) mMatchViewStub.inflate();
            mMatchViewStub = null;
        }
        // With animation, onResume shows the view through startAppearAnim instead.
        if (!enableAnim) {
            mTransitionView.show();
        }
    }

    /**
     * 根据game info确定显示类型
     */
    private void dealWithGameInfo() {
        // Decision table: a member with status 3 is always eliminated; otherwise no games left
        // means promotion and some games left means waiting. For example, leftGameCount 2 and
        // status 1 give waiting. If the user is not a member, info is shown. If game info is null,
        // the type stays WAITING and the view gets no data.
        if (mGameInfo != null) {
            Types.SGroupRaceMember member = TribeCompetitionModel.getMyMember(mGameInfo);
            if (member != null) {
                if (mGameInfo.leftGameCount == 0) {
                    if (member.status == 3) {
                        showElimination();
                    } else {
                        showPromotion();
                    }
                } else {
                    if (member.status == 3) {
                        showElimination();
                    } else {
                        showWaiting();
                    }
                }

            } else {
                showInfo();
                enableMatchView = false;
            }
        } else {
            Logger.error(this, "[dealWithGameInfo] null gameInfo");
        }
    }

    /**
     * Fades the match view toward full alpha over 1000 ms and starts its own animation only when
     * the fade ends; the transition view animates with a 300 ms interval.
     */
    private void startAppearAnim() {
        if (mMatchView != null) {
            //显示匹配视图
            ObjectAnimator anim = ObjectAnimator.ofFloat(mMatchView, "alpha", 1);
            anim.setDuration(ANIM_DURATION);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mMatchView.startAnim();
                }
            });
            anim.start();
        }
        mTransitionView.startAppearAnim(ANIM_INTERVAL);
    }

    private void startDisappearAnim() {
        if (mMatchView != null) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(mMatchView, "alpha", 0);
            anim.setDuration(ANIM_DURATION);
            anim.start();
        }
        mTransitionView.startDisappearAnim();
    }

    /**
     * Plays the disappear animations and finishes after 1000 ms, so the match-view fade can
     * complete first.
     */
    public void finishWithAnim() {
        startDisappearAnim();
        TaskScheduler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * Shows the current round and the number of games left, with no result animation.
     */
    private void showWaiting() {
        if (mGameInfo != null) {
            mShowingType = SHOWING_TYPE_WAITING;
            mTransitionView.setData(mGameInfo);
            mTransitionView.setWaitingTitle(mGameInfo.currentRound, mGameInfo.leftGameCount);
        }
    }

    /**
     * 显示比赛信息，自己不在参赛成员中
     */
    private void showInfo() {
        if (mGameInfo != null) {
            mShowingType = SHOWING_TYPE_INFO;
            mTransitionView.setData(mGameInfo);
            mTransitionView.setInfoTitle(mGameInfo.currentRound);
            mTransitionView.showEliminateBg();
            mTransitionView.showQuitBtn();
        } else {
            Logger.error(this, "[showInfo] null game info");
        }
    }

    /**
     * 显示晋级信息
     */
    private void showPromotion() {
        // Only valid from WAITING. It first shows the waiting title, then after 2 s resets to
        // WAITING and calls onCompetitionRoundResult(false). That call acts only from WAITING, and
        // it moves to PROMOTION and plays the result animation. A repeat call while in PROMOTION
        // only refreshes data.
        if (mGameInfo != null) {
            if (mShowingType == SHOWING_TYPE_WAITING) {
                mShowingType = SHOWING_TYPE_PROMOTION;
                mTransitionView.setData(mGameInfo);
                mTransitionView.setWaitingTitle(mGameInfo.currentRound, mGameInfo.leftGameCount);

                if (mPromotionAnimRunnable == null) {
                    mPromotionAnimRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (mGameInfo != null) {
                                mShowingType = SHOWING_TYPE_WAITING;
                                onCompetitionRoundResult(mGameInfo, false);
                            }
                        }
                    };
                }
                TaskScheduler.runOnUIThread(mPromotionAnimRunnable, 2 * 1000);

            } else if (mShowingType == SHOWING_TYPE_PROMOTION) {
                mTransitionView.refreshData(mGameInfo);
            } else {
                Logger.error(this, "[showPromotion] wrong type: %d", mShowingType);
            }
        } else {
            Logger.error(this, "[showPromotion] null game info");
        }
    }

    /**
     * From WAITING with animation, it follows the promotion path with isEliminate true after 2 s.
     * Without animation, it goes straight to a static eliminated layout with a quit button. A
     * repeat call while in ELIMINATE only refreshes data.
     */
    private void showElimination() {
        if (mGameInfo != null) {
            if (mShowingType == SHOWING_TYPE_WAITING) {
                mShowingType = SHOWING_TYPE_ELIMINATE;
                if (enableAnim) {
                    mTransitionView.setData(mGameInfo);
                    mTransitionView.setWaitingTitle(mGameInfo.currentRound, mGameInfo.leftGameCount);

                    if (mEliminationAnimRunnable == null) {
                        mEliminationAnimRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (mGameInfo != null) {
                                    mShowingType = SHOWING_TYPE_WAITING;
                                    onCompetitionRoundResult(mGameInfo, true);
                                }
                            }
                        };
                    }
                    TaskScheduler.runOnUIThread(mEliminationAnimRunnable, 2 * 1000);
                } else {
                    mTransitionView.setData(mGameInfo);
                    mTransitionView.setInfoTitle(mGameInfo.currentRound);
                    mTransitionView.showQuitBtn();
                    mTransitionView.showEliminateBg();
                }
            } else if (mShowingType == SHOWING_TYPE_ELIMINATE) {
                mTransitionView.refreshData(mGameInfo);
            } else {
                Logger.error(this, "[showElimination] wrong type: %d", mShowingType);
            }
        } else {
            Logger.error(this, "[showElimination] null data");
        }
    }

    /**
     * Back is swallowed; the screen closes only through quit, a game join or the team result.
     */
    @Override
    public void onBackPressed() {
        //禁止返回
    }

    /**
     * When the title countdown ends, it uses a stored join notice if there is one to request the
     * game room by sid/ssid. Otherwise it starts gaming-room polling at once, stopping any running
     * timer first so the start is not ignored.
     */
    @Override
    public void onTitleTimerFinish() {
        Types.SGroupRaceJoinGameNotify notifyInfo = TribeCompetitionModel.instance.fetchJoinNotify();
        if (notifyInfo != null && notifyInfo.gameinfo != null) {
            WerewolfModel.instance.sendGetGameRoomBySid(notifyInfo.gameinfo.sid, notifyInfo.gameinfo.ssid, 7, false);
        } else {
            stopGetGamingTimer();
            startGetGamingTimer();
        }
    }

    @Override
    public void onQuitCompetition() {
        finish();
    }

    @Override
    public void onOutRuleClick() {
        if (mOutRuleView != null) {
            mOutRuleView.show();
        }
    }

    /**
     * An eliminated player's result animation ending broadcasts that they quit the competition.
     */
    @Override
    public void onRoundResultAnimEnd(boolean isOut) {
        if (isOut) {
            NotificationCenter.INSTANCE.getObserver(ITribeCompetitionCallback.IQuitTribeCompetitionCallback.class).onQuitTribeCompetition();
        }
    }

    /**
     * Replaces the game info and refreshes the view without changing the showing type.
     */
    @Override
    public void onCompetitionGameInfo(Types.SGroupRaceGameInfo gameInfo) {
        mGameInfo = gameInfo;

        mTransitionView.refreshData(gameInfo);
    }

    /**
     * The result animation plays only from WAITING, which is why the delayed runnables reset to
     * WAITING before calling here. In any other state the data is only refreshed. When eliminated,
     * the score/rank panel is shown for a listed member and the match animation stops.
     */
    @Override
    public void onCompetitionRoundResult(Types.SGroupRaceGameInfo gameInfo, boolean isEliminate) {
        mGameInfo = gameInfo;
        if (mShowingType == SHOWING_TYPE_WAITING) {
            mShowingType = isEliminate ? SHOWING_TYPE_ELIMINATE : SHOWING_TYPE_PROMOTION;

            mTransitionView.refreshData(gameInfo);

            mTransitionView.showRoundResultAnim(isEliminate);

            Types.SGroupRaceMember member = TribeCompetitionModel.getMyMember(gameInfo);
            if (isEliminate) {
                if (member != null) {
                    mOutView.show(member.score, member.rank);
                }

                if (mMatchView != null) {
                    mMatchView.stopAnim();
                }
            }
        } else {
            mTransitionView.refreshData(gameInfo);
            Logger.debug(this, "[onCompetitionRoundResult] can not show round result, showing type: %d", mShowingType);
        }
    }

    @Override
    public void onTeamResultNotify(Types.SGroupRaceResultInfo result) {
        if (result != null) {
            // Opens the result activity; this screen finishes later, in
            // onTribeCompetitionTeamResultShow.
            TribeCompetitionResultActivity.show();
        } else {
            Logger.error(this, "[onTeamResultNotify] null info");
        }
    }

    @Override
    public void onTribeCompetitionTeamResultShow() {
        finish();
    }

    @Override
    public void onTribeCompetitionJoinNotify() {
        Logger.debug(this, "[onTribeCompetitionJoinNotify]");
        // Acts only when the title's showing type is 1 and its countdown is not running; otherwise
        // the notice is left for onTitleTimerFinish.
        if (mTransitionView.getTitleShowingType() == 1
                && !mTransitionView.isTitleTiming()) {
            Types.SGroupRaceJoinGameNotify notifyInfo = TribeCompetitionModel.instance.fetchJoinNotify();
            if (notifyInfo != null && notifyInfo.gameinfo != null) {
                WerewolfModel.instance.sendGetGameRoomBySid(notifyInfo.gameinfo.sid, notifyInfo.gameinfo.ssid, 7, false);
            }
        }
    }

    @Override
    public void onPrepareJoinGame(int gameType) {

    }

    @Override
    public void onJoinGame(int result, int gameType, String msg) {
        // A result of 1 means the join succeeded. The model decides whether this screen closes,
        // but polling stops in either case.
        if (result == 1) {//加入游戏成功
            if (TribeCompetitionModel.instance.disableNavigateWerewolfActivity()) {
                finishWithAnim();
            }
            stopGetGamingTimer();
        }
    }

    private void startGetGamingTimer() {
        if (mGetGamingTimer == null) {
            mGetGamingTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    WerewolfModel.instance.sendGetGamingRoom(NativeMapModel.myUid());
                }
            };
            // First run is immediate (delay 0), then every 10,000 ms, on the Timer's own
            // background thread.
            mGetGamingTimer.schedule(task, 0, GET_GAMING_TIMER_INTERVAL);
        } else {
            Logger.warn(this, "[startGetGamingTimer] timer is running");
        }
    }

    private void stopGetGamingTimer() {
        if (mGetGamingTimer != null) {
            mGetGamingTimer.cancel();
            mGetGamingTimer = null;
        }
    }

    private void startRefreshTimer() {
        int interval = TribeCompetitionModel.instance.getRefreshInterval();
        // The interval is in seconds, so 5 gives a 5000 ms period; no timer starts when it is 0 or
        // less.
        if (interval > 0) {
            if (mRefreshTimer == null) {
                mRefreshTimer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        Types.SGroupRaceGameInfo gameInfo = TribeCompetitionModel.instance.getMyGameInfo();
                        // Skips the request when there is no cached info or teamId is not
                        // positive.
                        if (gameInfo != null && gameInfo.teamId > 0) {
                            TribeCompetitionModel.instance.sendGetGroupRaceGameInfo(gameInfo.teamId);
                        } else {
                            Logger.error(TribeCompetitionWaitingActivity.this, "[startRefreshTimer] wrong game info");
                        }
                    }
                };
                mRefreshTimer.schedule(task, 0, interval * 1000);
            }
        } else {
            Logger.warn(this, "[startRefreshTimer] invalidate interval, can not star timer");
        }

    }

    private void stopRefreshTimer() {
        if (mRefreshTimer != null) {
            mRefreshTimer.cancel();
            mRefreshTimer = null;
        }
    }

    public @ShowingType int getShowingType() {
        return mShowingType;
    }

    public static boolean isShowing() {
        return isShowing;
    }

    /**
     * Applies a new interval in info mode, restarting the timer only while resumed so a stopped
     * screen does not poll.
     */
    @Override
    public void onRefreshIntervalChange() {
        if (mShowingType == SHOWING_TYPE_INFO) {
            stopRefreshTimer();
            if (getActivityState() == VLActivity.ActivityState.ActivityResumed) {
                startRefreshTimer();
            }
        }
    }
}
