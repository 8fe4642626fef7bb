/*
 * Drives the replay button on a PK result screen through a small invite state machine. sentPkId
 * and receivedPkId hold at most one outgoing and one incoming invite, and each has its own timeout
 * Runnable handed to TaskScheduler. When one side ends by timeout, refusal or cancel, a pending
 * invite on the other side is restored. Failing that, the opponent-left look applies if otherLeft
 * is set, and otherwise the button returns to its idle look. An incoming invite animates a
 * floating tip over the button and puts it in the focus state that onRepeatClick reads as accept,
 * and clicks go out through IGameResultReplayCallback.
 */
package com.duowan.makefriends.game.gameresult.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.provider.im.api.IImGame;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.util.ViewUtils;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.R2;
import com.duowan.makefriends.game.gameresult.PKGameResultViewModel;
import com.duowan.makefriends.game.gameresult.callback.IGameResultCallback;
import com.duowan.makefriends.game.gameresult.data.PKGameResultVO;
import com.duowan.makefriends.game.gameresult.ui.PKGameResultFragment;
import com.duowan.makefriends.game.gameresult.ui.PKGameResultOperationButton;
import com.silencedut.taskscheduler.TaskScheduler;

public class PKGameResultReplayWidget {

    @BindView(R.id.pk_result_btn_a_repeat)
    PKGameResultOperationButton repeatBtn;
    @BindView(R.id.pk_result_invite_tip)
    ImageView inviteTipIV;

    PKGameResultFragment fragment;
    PKGameResultViewModel viewModel;
    PKGameResultVO resultVO;

    String sentPkId = "";  //我方发出的再来一局邀请的pkId
    String receivedPkId = ""; //收到的再来一局邀请的pkId
    /**
     * Set only by setReplayReady; while true, timeouts and cancels fall back to the disabled
     * opponent-left button instead of the idle one.
     */
    boolean otherLeft = false;

    IGameResultReplayCallback replayCallback;
    IGameResultCallback resultCallback;


    public PKGameResultReplayWidget(PKGameResultFragment fragment, View rootView, PKGameResultVO resultVO, IGameResultReplayCallback replayCallback,IGameResultCallback resultCallback) {
        this.fragment = fragment;
        // viewModel stays null without a fragment; each later use checks for that, so the
        // tab-based toast and the exit after a click are then skipped.
        if (fragment != null)
            viewModel = ModelProvider.getModel(fragment, PKGameResultViewModel.class);
        // Fills the @BindView fields and the click handler through ButterKnife's binder, so it
        // must come before any use of repeatBtn or inviteTipIV below.
        ButterKnife.bind(this, rootView);
        this.resultVO = resultVO;
        this.replayCallback = replayCallback;
        this.resultCallback = resultCallback;
        inviteTipIV.setClickable(true);
        showRepeatButton();
    }

    private void showRepeatButton(){
        repeatBtn.setVisibility(View.VISIBLE);
    }

    public void resetReplayState() {
        resetRepeatButton();
        cancelSendTimeout();
    }

    /**
     * Stores the flag in otherLeft. True moves the button to the disabled opponent-left look;
     * false restores it and re-issues any outgoing invite.
     */
    public void setReplayReady(boolean ready) {
        otherLeft = ready;
        if (ready) {
            // A button that is both unfocused and disabled, as right after sending, gets the pop
            // animation; any other state is reset and switched at once.
            if (!repeatBtn.isFocused() && !repeatBtn.isEnabled()) {
                AnimatorSet set = new AnimatorSet();
                // Each axis shrinks to 0.1 and, with one REVERSE repeat, grows back; the set gives
                // each leg 100 ms, so the pop lasts about 200 ms.
                ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(repeatBtn, View.SCALE_X, 0.1f);
                animatorScaleX.setRepeatCount(1);
                animatorScaleX.setRepeatMode(ValueAnimator.REVERSE);
                ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(repeatBtn, View.SCALE_Y, 0.1f);
                animatorScaleY.setRepeatCount(1);
                animatorScaleY.setRepeatMode(ValueAnimator.REVERSE);
                animatorScaleY.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        repeatBtn.setNormalBg(R.drawable.game_result_other_leave_btn);
                        repeatBtn.setEnabled(false);
                    }
                });
                set.playTogether(animatorScaleX, animatorScaleY);
                set.setDuration(100l);
                set.start();
            } else {
                resetRepeatButton();
                repeatBtn.setNormalBg(R.drawable.game_result_other_leave_btn);
                repeatBtn.setEnabled(false);
            }
        } else {
            resetRepeatButton();
            // sendReplayInvite reads the response time again, so a pkId for which getIMPKResTime
            // now returns 0 or less is cleared rather than re-armed.
            if (!TextUtils.isEmpty(sentPkId))
                resendSentInvite();
        }
    }

    public void onReceiveReplayInvite(String gameId, String pkId,long resTime) {
        // Invites for another game are ignored; a matching one replaces any earlier receivedPkId
        // and arms its timeout even when the button is already focused.
        if (!TextUtils.isEmpty(gameId) && TextUtils.equals(gameId, resultVO.getGameId())) {
            receivedPkId = pkId;
            startReceiveTimeout(resTime);
            // onRepeatClick treats a focused button as accept, so an already focused button keeps
            // its current look and tip.
            if (!repeatBtn.isFocused()) {
                animateInviteTip(repeatBtn, inviteTipIV);
                repeatBtn.showFocusState(true);
                repeatBtn.setEnabled(true);
            }
        }
    }

    /**
     * sentPkId is cleared and the button reset first, so if getIMPKResTime returns 0 or less
     * nothing stays pending and the button stays enabled; the reset also hides the tip but leaves
     * receivedPkId set.
     */
    public void sendReplayInvite(String pkId) {
        sentPkId = "";
        resetRepeatButton();
        long resTime = Transfer.getImpl(IImGame.class).getIMPKResTime(pkId);
        if (resTime > 0) {
            sentPkId = pkId;
            startSendTimeout(resTime);
            // Disabled while the invite is pending, so another click cannot send a second one.
            repeatBtn.setEnabled(false);
        }
    }

    private void resendSentInvite() {
        if (!TextUtils.isEmpty(sentPkId)) {
            sendReplayInvite(sentPkId);
        }
    }

    /**
     * Replays the stored incoming invite through onReceiveReplayInvite with a fresh value from
     * getIMPKResTime, which re-arms the receive timeout and shows the tip again.
     */
    private void resendReceivedInvite() {
        if (!TextUtils.isEmpty(receivedPkId)) {
            long resTime = Transfer.getImpl(IImGame.class).getIMPKResTime(receivedPkId);
            onReceiveReplayInvite(resultVO.getGameId(), receivedPkId,resTime);
        }
    }

    private void startSendTimeout(long timeout) {
        cancelSendTimeout();
        TaskScheduler.a(sendTimeoutTask, timeout);
    }

    private void cancelSendTimeout() {
        if (sendTimeoutTask != null) {
            TaskScheduler.c(sendTimeoutTask);
        }
    }

    private void startReceiveTimeout(long timeout) {
        cancelReceiveTimeout();
        TaskScheduler.a(receiveTimeoutTask, timeout);
    }

    private void cancelReceiveTimeout() {
        if (receiveTimeoutTask != null) {
            TaskScheduler.c(receiveTimeoutTask);
        }
    }

    /**
     * Restores the idle look but leaves sentPkId and receivedPkId untouched, so each caller clears
     * or re-issues them itself.
     */
    private void resetRepeatButton() {
        cancelReceiveTimeout();
        hideInviteTip(inviteTipIV);
        repeatBtn.setEnabled(true);
        repeatBtn.showFocusState(false);
        repeatBtn.setNormalBg(R.drawable.game_result_btn_repeat);
    }

    /**
     * Both Runnables are kept as fields so the same instance is passed to TaskScheduler.a and
     * TaskScheduler.c.
     */
    Runnable receiveTimeoutTask = new Runnable() {
        @Override
        public void run() {
            onReceiveIMPKTimeout();
        }
    };
    Runnable sendTimeoutTask = new Runnable() {
        @Override
        public void run() {
            onSendIMPKTimeout();
        }
    };

    /**
     * Clears the outgoing invite, then falls back in order: a pending received invite is shown
     * again, else the opponent-left look if otherLeft is set, else the idle button.
     */
    private void onSendIMPKTimeout() { //发送了
        SLog.info("PKGameResultReplayWidget", "[onSendIMPKTimeout] pkId: %s", sentPkId);
        cancelSendTimeout();
        sentPkId = "";
        if (!TextUtils.isEmpty(receivedPkId)) {
            resendReceivedInvite();
        } else if (otherLeft) {
            setReplayReady(true);
        } else {
            resetRepeatButton();
        }
    }

    /**
     * Mirrors onSendIMPKTimeout: drops the incoming invite and re-issues a pending outgoing one
     * before trying the other fallbacks.
     */
    private void onReceiveIMPKTimeout() { //接受了
        SLog.info("PKGameResultReplayWidget", "[onReceiveIMPKTimeout] pkId: %s", receivedPkId);
        cancelReceiveTimeout();
        receivedPkId = "";
        if (!TextUtils.isEmpty(sentPkId)) {
            resendSentInvite();
        } else if (otherLeft) {
            setReplayReady(true);
        } else {
            resetRepeatButton();
        }
    }

    /**
     * Acts only when an invite is pending; with otherLeft set, the button keeps its opponent-left
     * look and the received invite is not restored.
     */
    public void cancelSentInvite() {
        SLog.info("PKGameResultReplayWidget", "[cancelInviteMsg] pkId: %s", sentPkId);
        if(!TextUtils.isEmpty(sentPkId)) {
            cancelSendTimeout();
            sentPkId = "";
            if (!otherLeft) {
                resetRepeatButton();
                resendReceivedInvite();
            }
        }
    }

    public void onRefuseReplayInvite(String pkId, boolean isBusy) {
        SLog.info("PKGameResultReplayWidget", "[onRefuseReplayInvite] pkId: %s, invitePKid: %s", pkId, sentPkId);
        // Only a refusal of the current outgoing pkId counts; stale or unknown pkIds are ignored
        // and show no toast.
        if (!TextUtils.isEmpty(sentPkId) && TextUtils.equals(pkId, sentPkId)) {
            cancelSendTimeout();
            sentPkId = "";
            if (!otherLeft) {
                resetRepeatButton();
                resendReceivedInvite();
            }

            // isBusy picks which of the two messages the toast shows.
            String msg = isBusy ? "对方现在忙，暂时无法接收邀请" : "对方版本暂不支持该游戏，换个游戏吧";
            ToastUtil.showCenteredToast(msg);
        }
    }

    public void onCancelReceivedInvite(String pkId) {
        // Needs a non-empty pkId equal to the stored one, so a cancel for an older invite changes
        // nothing.
        if (!TextUtils.isEmpty(pkId) && TextUtils.equals(pkId, receivedPkId)) {
            receivedPkId = "";
            cancelReceiveTimeout();
            if (!otherLeft) {
                resetRepeatButton();
                resendSentInvite();
            }
            // The toast is skipped when the selected tab is 1 or there is no view model.
            if (viewModel != null && viewModel.getSelectedTab() != 1) {
                ToastUtil.showCenteredToast("对方取消了本次挑战");
            }
        }
    }

    @OnClick(R.id.pk_result_btn_a_repeat)
    void onRepeatClick(View v) {
        // Focus means an invite was received, so the click accepts it with receivedPkId; otherwise
        // it sends a new invite, and an empty receivedPkId only logs.
        if (v.isFocused()) {
            if (!FP.empty(receivedPkId)) {
                if (replayCallback != null) {
                    replayCallback.onAcceptReplayClick(resultVO.getOpponentUid(), resultVO.getGameId(), receivedPkId);
                }
            } else {
                SLog.e("PKGameResultReplayWidget", "[onGameRepeatClick] empty current pk id");
            }
        } else {
            if (replayCallback != null) {
                replayCallback.onSendReplayClick(resultVO.getOpponentUid(), resultVO.getGameId());
                // The button is disabled only when a callback exists to send the invite.
                repeatBtn.setEnabled(false);
            }
        }
        // After either branch the result screen is exited unless the selected tab is 2; with no
        // view model or result callback it stays open.
        if (viewModel != null && viewModel.getSelectedTab() != 2 && resultCallback!=null) {
            resultCallback.onExitGameResult();
        }
    }

    /**
     * Centers the tip horizontally over targetView, then grows it from scale 0 to 1 in 500 ms
     * while it bobs 0, 20, 0 px vertically every 700 ms.
     */
    private void animateInviteTip(final View targetView, final View tip) {
        tip.setScaleX(1);
        tip.setScaleY(1);
        tip.setVisibility(View.INVISIBLE);
        int[] pos = ViewUtils.getCenterInWindow(tip);
        int[] targetPos = ViewUtils.getCenterInWindow(targetView);
        // Adds the center-to-center gap to the current translation; for example, a tip center x of
        // 300 and a target center x of 180 shift it by -120.
        tip.setTranslationX(tip.getTranslationX() + (targetPos[0] - pos[0]));
        tip.setScaleX(0);
        tip.setScaleY(0);
        // The set is cached in the view tag and reused until hideInviteTip clears it, so its
        // animators and listener are only built once per tip cycle.
        AnimatorSet tipAnimatorSet = (AnimatorSet) tip.getTag();
        if (tipAnimatorSet == null) {
            tipAnimatorSet = new AnimatorSet();
            tip.setTag(tipAnimatorSet);
            ObjectAnimator tipScaleXAnimator = ObjectAnimator.ofFloat(tip, View.SCALE_X, 1);
            tipScaleXAnimator.setDuration(500l);
            ObjectAnimator tipScaleYAnimator = ObjectAnimator.ofFloat(tip, View.SCALE_Y, 1);
            tipScaleYAnimator.setDuration(500l);

            ObjectAnimator floatingAnimator = ObjectAnimator.ofFloat(tip, View.TRANSLATION_Y, 0, 20, 0);
            floatingAnimator.setDuration(700l);
            floatingAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // The set never ends by itself; only a cancel stops it.
            floatingAnimator.setRepeatCount(ValueAnimator.INFINITE);

            tipAnimatorSet.playTogether(tipScaleXAnimator, tipScaleYAnimator, floatingAnimator);
            tipAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The tip stays INVISIBLE at scale 0 until the set starts, then becomes
                    // visible.
                    tip.setVisibility(View.VISIBLE);
                }
            });
        }
        tipAnimatorSet.start();
    }

    private void hideInviteTip(final ImageView tipView) {
        // Passed to TaskScheduler.b. Cancelling the set matters because the floating animator
        // repeats forever, and clearing the tag makes the next animateInviteTip build a new set.
        TaskScheduler.b(new Runnable() {
            @Override
            public void run() {
                if (tipView.getTag() instanceof AnimatorSet) {
                    ((AnimatorSet) tipView.getTag()).cancel();
                    tipView.setTag(null);
                }
                tipView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Both clicks report the opponent uid and game id from resultVO; accept also carries the
     * received pkId.
     */
    public interface IGameResultReplayCallback {
        void onAcceptReplayClick(long invitedUid, String gid, String pkId);

        void onSendReplayClick(long invitedUid, String gid);
    }
}
