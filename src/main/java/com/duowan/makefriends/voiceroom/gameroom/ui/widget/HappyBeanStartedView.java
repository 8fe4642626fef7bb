/*
 * Shows the running challenge game panel in a voice room: game icon and name, the rolling
 * announcement list, the total prize pool, a countdown to the game end, the join button and the
 * player's rank. All game state comes from the IChallengeTemplateRoomGameApi implementation looked
 * up through Transfer. The constructor subscribes the view to Transfer, so onEndTimeChanged and
 * refreshGamePanel arrive as callbacks and update the panel. The countdown ticks once per second
 * only while the view is visible, restarts when the end time changes, and stops itself once the
 * end time has passed.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.TintContextHelper;
import com.duowan.makefriends.framework.util.ViewUtils;
import com.duowan.makefriends.voiceroom.gameroom.api.IChallengeTemplateRoomGameApi;
import com.duowan.makefriends.voiceroom.gameroom.api.IRoomGameResult;
import com.duowan.makefriends.voiceroom.gameroom.callback.GameRoomCallbacks;
import com.duowan.makefriends.voiceroom.gameroom.impl.EJoinGameEntrance;
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.JoinGameDialog;
import com.duowan.makefriends.voiceroom.gameroom.ui.fragment.RoomGameRankFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.yy.duowan.voiceroom.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Implements the two GameRoomCallbacks interfaces so that Transfer.subscribe in the constructor
 * routes end-time changes and rank results to this view.
 */
public class HappyBeanStartedView extends RelativeLayout implements GameRoomCallbacks.GameEndTimeChanged, GameRoomCallbacks.MyGameRank {


    @BindView(R.id.vr_callboard_roll_content)
    RollContent mRollContent;
    @BindView(R.id.vr_started_game_icon)
    ImageView mStartedGameIcon;
    @BindView(R.id.vr_started_game_name)
    TextView mStartedGameName;
    @BindView(R.id.vr_join_game)
    JoinGameBgView mJoinGame;
    @BindView(R.id.vr_callboard_total_money)
    TextView mTotalMoney;
    @BindView(R.id.vr_started_game_count_down)
    TextView mTimeResidue;
    @BindView(R.id.vr_started_game_rank)
    TextView mMyRank;
    @BindView(R.id.vr_game_info_container)
    View mContainer;
    @BindView(R.id.vr_version_update_tip)
    TextView mVersionTip;

    /**
     * Assigned in bindGameInfo and read by the countdown, the click handling and
     * refreshJoinButton.
     */
    private IChallengeTemplateRoomGameApi gameApi;
    /**
     * Handle of the 1-second countdown; null until the first startCountDown, and replaced on each
     * later call.
     */
    private Disposable countDownDisposable;
    /**
     * Host fragment: lifecycle owner for the prize-pool LiveData and image loads, and source of
     * the Rx bindings that end the countdown on DESTROY and tie click throttling to its lifecycle.
     */
    private BaseSupportFragment fragment;

    public HappyBeanStartedView(Context context, BaseSupportFragment fragment) {
        super(context);
        this.fragment = fragment;
        inflate(context, R.layout.vr_view_started, this);
        ButterKnife.bind(this);
        // The matching unsubscribe is in onDetachedFromWindow.
        Transfer.subscribe(this);

        bindGameInfo();

    }

    /**
     * The roll list is set even for an incompatible game. If either the current game entry or the
     * config is missing, the info container is hidden and the upgrade tip is shown, and no icon,
     * name, join button or prize-pool observer is set up.
     */
    private void bindGameInfo() {
        gameApi = Transfer.getImpl(IChallengeTemplateRoomGameApi.class);

        mRollContent.setRollList(gameApi.getRollContents());
        if (gameApi.currentGameEntry() == null || gameApi.getConfig() == null) {
            mContainer.setVisibility(GONE);
            mVersionTip.setText("当前游戏版本不兼容，请升级后尝试");
            return;
        }
        Images.with(fragment).load(gameApi.currentGameEntry().gameIconUrl).into(mStartedGameIcon);
        mStartedGameName.setText(gameApi.currentGameEntry().gameName);
        refreshJoinButton();

        // Each change of the prize-pool LiveData, bound to the fragment's lifecycle, rewrites the
        // total text.
        gameApi.totalPrizePoll().observe(fragment, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long aLong) {
                updateTotalMoney(aLong);
            }

            public void updateTotalMoney( @Nullable Long aLong) {
                mTotalMoney.setText(String.valueOf(aLong));
            }
        });
    }



    /**
     * Any previous timer is disposed first, so repeated calls from onVisibilityChanged and
     * onEndTimeChanged leave one ticking subscription. The first tick comes after one second, so
     * the text keeps its previous value until then.
     */
    private void startCountDown() {
        stopCountDown();

        SLog.info("HappyBeanStartedView", "startCountDownTask");
        countDownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeConsumer<Long>() {
                    @Override
                    public void safeAccept(Long aLong) {

                        // Recomputed from the absolute end time on every tick rather than
                        // decremented, so a changed end time needs no correction; e.g. an end of
                        // 1000 s with now at 875 s gives 125.
                        long secondToEnd = gameApi.gameEndTimeSecond() - System.currentTimeMillis()/1000;
                        // A remaining value of 0 is still shown once; only a negative value stops
                        // the timer, and the last text stays on screen.
                        if(secondToEnd < 0) {
                            SLog.info("HappyBeanStartedView", "secondToEnd stopCountDownTask");
                            stopCountDown();
                            return;
                        }
                        mTimeResidue.setText(formatCountDown(secondToEnd));

                    }
                });


    }

    /**
     * Does nothing when no timer was started or it is already disposed.
     */
    private void stopCountDown() {
        if(countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
            SLog.info("HappyBeanStartedView", "mDisposable dispose");

        }
    }

    /**
     * 格式化剩余时间为 mm:ss 结束
     */
    private String formatCountDown(long second) {
        StringBuilder sb = new StringBuilder();
        // Example for 125: 125/10/60 gives 0, 125 mod 600 stays 125, 125/60 gives 2, then 125 mod
        // 60 is 5, written as 0 and 5, so the result is 02:05 plus the suffix. The first digit
        // counts whole ten-minute blocks, so 3600 gives 60:00. Zero or negative input yields only
        // the suffix.
        if (second > 0) {
            sb.append(second / 10 / 60);
            second %= 60 * 10;
            sb.append(second / 60).append(":");
            second %= 60;
            sb.append(second / 10).append(second % 10);
        }

        return sb.toString()  + " 结束";
    }

    /**
     * Serves both bound views; enableAfterDelay is called on the tapped view with the fragment's
     * lifecycle binding before any branching.
     */
    @OnClick({R.id.vr_join_game, R.id.vr_started_game_rank})
    public void onClick(View v) {
        ViewUtils.enableAfterDelay(v, fragment.bindToLifecycle());
        SLog.info("HappyBeanStartedView", "joinGame");
        int id = v.getId();
        if (id == R.id.vr_join_game) {
            // When time is short, joinGameFail(0) is dispatched to RoomGameNotification listeners
            // instead of joining. When time is enough but no attempts remain, the click is
            // ignored.
            if (!gameApi.timeEnough()) {
                Transfer.getDispatcher(GameRoomCallbacks.RoomGameNotification.class).joinGameFail(0);
                return;
            }
            if (!gameApi.timesEnough()) {
                return;
            }

            // Room owners join directly with the EIWantToChallenge entrance and never see the
            // first-join dialog; the entrance is set before joinGame is called.
            if (Transfer.getImpl(IRoomLogic.class).isRoomOwner()) {
                Transfer.getImpl(IChallengeTemplateRoomGameApi.class).setJoinGameEntrance(EJoinGameEntrance.EIWantToChallenge);
                Transfer.getImpl(IChallengeTemplateRoomGameApi.class).joinGame();
            } else {
                // Other users get JoinGameDialog on their first join of the round instead of
                // joining here; the cast requires the activity found from this view to implement
                // IFragmentSupport.
                if (gameApi.firstJoinCurrentRound()) {
                    //首次加入游戏 提醒使用的钱币
                    IFragmentSupport fragmentSupport = (IFragmentSupport)TintContextHelper.INSTANCE.findActivity(this);
                    JoinGameDialog.Companion.newInstance().show(fragmentSupport);

                } else {
                    //重新加入游戏
                    Transfer.getImpl(IChallengeTemplateRoomGameApi.class).setJoinGameEntrance(EJoinGameEntrance.EChallengeAgain);
                    Transfer.getImpl(IChallengeTemplateRoomGameApi.class).joinGame();
                }
            }

        } else if (id == R.id.vr_started_game_rank) {
            // Opens the rank page for the last challenge id and game name held by IRoomGameResult.
            RoomGameRankFragment.Companion.show(fragment, Transfer.getImpl(IRoomGameResult.class).getLastChallengeId(), Transfer.getImpl(IRoomGameResult.class).getLastGameName());

        }
    }

    /**
     * The visibility argument belongs to changedView, which may be this view or an ancestor. The
     * null check skips calls that arrive before the views are bound.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        SLog.info("HappyBeanStartedView", "onVisibilityChanged %s ,mTimeResidue %s", visibility, mTimeResidue);
        if(mTimeResidue == null) {
            return;
        }

        if(visibility == VISIBLE) {
            startCountDown();

        } else {
            stopCountDown();
        }
    }

    /**
     * Only the Transfer subscription is undone here; the countdown ends through visibility
     * changes, its own end check or the fragment DESTROY event.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Transfer.unsubscribe(this);
    }

    /**
     * A new end time restarts the timer even if the view is currently hidden.
     */
    @Override
    public void onEndTimeChanged() {
        startCountDown();

    }

    /**
     * Without a config nothing changes. On a first join the cost badge shows the config's join
     * cost. On later joins the cost is hidden, and when no attempts remain the button stops taking
     * clicks. The owner check runs last, so owners never see the cost.
     */
    private void refreshJoinButton() {
        if (gameApi.getConfig() == null) {
            return;
        }


        if (gameApi.firstJoinCurrentRound()) {
            mJoinGame.setCostVisible(true);
            mJoinGame.setJoinText(gameApi.getConfig().getJoinCost(), "我要挑战");
        } else {
            mJoinGame.setCostVisible(false);

            if (gameApi.timesEnough()) {
                mJoinGame.setJoinText(0, "再次挑战");
            } else {
                mJoinGame.setJoinText(0, "挑战机会用完");
                mJoinGame.setClickable(false);
            }

        }
        if (Transfer.getImpl(IRoomLogic.class).isRoomOwner()) {
            mJoinGame.setCostVisible(false);
        }

        // Uses the disabled look whenever attempts are used up, including on a first join.
        mJoinGame.setJoinStyle(gameApi.timesEnough());
    }

    /**
     * The join button is refreshed for every result, but the rank label is shown and updated only
     * for a nonzero rank, so rank 0 leaves any earlier rank text as it was.
     */
    @Override
    public void refreshGamePanel(long rank) {

        SLog.info("HappyBeanStartedView", "onGameResult rank %s ", rank);
        refreshJoinButton();

        if (rank != 0) {
            mMyRank.setVisibility(VISIBLE);
            mMyRank.setText("第" + rank + "名");

        }

    }
}
