/*
 * Shows a non-cancelable "round finished, settling" dialog whose text counts down once per second
 * on the main thread, then fires a game-result callback with empty values if nothing has closed it
 * three seconds after the count passes zero. The Handler re-schedules updateCountdownText through
 * message 1 for each tick and switches to message 2 for the timeout. The finished flag and the
 * removal of both messages in onDestroyView and setBlockClickArg stop the loop and the timeout.
 * setCountdownSeconds must be called before the views are initialised, because initViews shows the
 * first value at once.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.dialog;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.yy.duowan.voiceroom.R;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.voiceroom.common.ui.dialog.BaseRoomDialogLike;
import com.duowan.makefriends.voiceroom.gameroom.callback.GameRoomCallbacks;

public class GameFinishDialog extends BaseRoomDialogLike {

    @BindView(R.id.game_finish_tip)
    TextView finishTip;

    /**
     * Seconds still to show. It is decremented after each display, so it ends at -1 when the
     * countdown stops.
     */
    private long countdownSeconds;
    /**
     * Set once the dialog is torn down or blocked. It keeps a late tick from scheduling the
     * timeout and a late timeout from reporting a result.
     */
    private boolean finished = false;

    @Override
    protected int getLayoutId() {
        return R.layout.vr_dialog_finish;
    }

    @Override
    protected void initViews(View view) {
        updateCountdownText();
    }

    @Override
    protected void initData() {
        super.initData();
        setCancelable(false);
    }

    public void setCountdownSeconds(long countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }


    /**
     * With no bound view this returns without scheduling anything, so the loop ends once the text
     * view is gone.
     */
    private void updateCountdownText() {
        if(finishTip == null) {
            return;
        }
        // The post-decrement shows the current value and then lowers it. Starting from 3, the text
        // shows 3, 2, 1 and 0, and the field then holds -1.
        String tip = "本轮挑战已经结束\n结算中..." + (countdownSeconds--) + "s";
        finishTip.setText(tip);
        // While the lowered value is still 0 or more, the next tick comes after one second. After
        // 0 has been shown the value is -1, so this branch is skipped.
        if(countdownSeconds >= 0) {
            handler.sendEmptyMessageDelayed(1, 1000);
        } else if(!finished) {
            // Only one timeout message is queued, after the last tick (the one that shows 0),
            // three seconds later.
            handler.sendEmptyMessageDelayed(2, 3000);
        }
    }

    /**
     * Built on the main looper, so the ticks and the callback run on the UI thread whichever
     * thread creates the dialog.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    updateCountdownText();
                    break;
                case 2:
                    // timeout.
                    if(!finished) {
                        // Reports the result with an empty string and two zeros when no other path
                        // has ended the dialog first.
                        Transfer.getCallback(GameRoomCallbacks.GameResult.class).onGameResult("", 0, 0);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        // The flag is set before the pending ticks and timeout are dropped, so a message that is
        // already running cannot schedule another.
        finished = true;
        handler.removeMessages(1);
        handler.removeMessages(2);
        super.onDestroyView();
    }

    @Override
    public void setBlockClickArg() {
        super.setBlockClickArg();
        // Same stop as in onDestroyView, so blocking clicks also cancels the countdown and its
        // timeout.
        finished = true;
        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press, which matches setCancelable(false).
        return true;
    }

    @Override
    public int getStatusBarMode() {
        return 3;
    }
}
