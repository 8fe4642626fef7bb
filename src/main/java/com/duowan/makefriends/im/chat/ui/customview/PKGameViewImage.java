/*
 * Shows a game invite card with a name, a picture and an optional cost badge, and runs a
 * per-second countdown on it. startTimer resets the state, starts the progress animation and posts
 * tickRunnable on a main-looper handler. Each tick lowers remainingSeconds and reposts itself
 * until the count reaches zero. At zero, handleTimeout hides the countdown views and fires the
 * registered IIMPKTimeoutCallback, while stopTimer cancels any pending ticks. setGame stores the
 * game type that startTimer later reads to decide whether the cost area is shown, so setGame has
 * to run before startTimer for the badge to appear.
 */
package com.duowan.makefriends.im.chat.ui.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.framework.SafeDispatchHandler;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.CircleProgressView;
import com.duowan.makefriends.im.R;

import java.util.Locale;

/**
 * 用于展示倒计时用的自定义View
 */

public class PKGameViewImage extends RelativeLayout {

    private TextView nameView;
    private TextView counterView;
    private CircleProgressView progressView;
    private ImageView imageView;
    /**
     * Seconds left in the countdown; startTimer overwrites it and stopTimer sets it to zero.
     */
    private long remainingSeconds = 30;
    /**
     * Ticks run on the main looper, so tickRunnable can touch the views directly.
     */
    private Handler handler = new SafeDispatchHandler(Looper.getMainLooper());
    private IIMPKTimeoutCallback timeoutCallback;
    private TextView gameCostView;
    private View gameCostArea;
    private Context context;
    /**
     * Only the value 1 makes startTimer show the cost area; -1 remains until setGame is called.
     */
    private int gameType = -1;

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            remainingSeconds--;
            // Reaching zero ends the chain because nothing is reposted, so handleTimeout need not
            // remove callbacks. Example: started at 2, the first tick shows 1s and the second
            // calls handleTimeout.
            if (remainingSeconds <= 0) {
                handleTimeout();
            } else {
                counterView.setText(String.format("%ds", remainingSeconds));
                handler.postDelayed(tickRunnable, 1000);
            }
        }
    };

    public PKGameViewImage(Context context) {
        this(context, null);
    }

    public PKGameViewImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKGameViewImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initLayout();
    }

    private void initLayout() {
        LayoutInflater.from(context).inflate(R.layout.im_pk_im_view, this, true);
        bindViews();
    }

    private void bindViews() {
        nameView = findViewById(R.id.pk_view_name);
        counterView = findViewById(R.id.pk_view_counter);
        progressView = findViewById(R.id.pk_view_counter_prog);
        imageView = findViewById(R.id.pk_view_img);
        gameCostArea = findViewById(R.id.pk_view_game_cost_area);
        gameCostView = findViewById(R.id.pk_view_game_cost);
    }

    public void startTimer(long time) {
        SLog.info("PKGameViewImage", "[startTimer] seconds: %d", time);
        // A zero or negative start fires the timeout at once, but only when a callback is set.
        // With no callback the code goes on and shows the value, and the first tick then lands at
        // or below zero and just hides the views.
        if (time <= 0 && timeoutCallback != null) {
            stopTimer();
            timeoutCallback.onIMPKTimeout();
            return;
        }
        // Removes any pending tick, so a restart never leaves two chains lowering the same counter
        // twice per second.
        stopTimer();

        remainingSeconds = time;
        counterView.setVisibility(VISIBLE);
        counterView.setText(String.format(Locale.CHINA, "%ds", time));
        progressView.setVisibility(VISIBLE);
        progressView.setProgress(0);
        // The duration is passed in milliseconds: 30 seconds gives 30000.
        progressView.setProgressAnimation(1, time * 1000, new LinearInterpolator());
        if (gameType == 1) {
            gameCostArea.setVisibility(VISIBLE);
        } else {
            gameCostArea.setVisibility(GONE);
        }
        // The first tick waits one second because the starting value is already on screen.
        handler.postDelayed(tickRunnable, 1000);
    }

    public void stopTimer() {
        remainingSeconds = 0;
        counterView.setVisibility(GONE);
        progressView.setVisibility(GONE);
        gameCostArea.setVisibility(GONE);
        handler.removeCallbacks(tickRunnable);
    }

    private void handleTimeout() {
        counterView.setVisibility(GONE);
        progressView.setVisibility(GONE);
        gameCostArea.setVisibility(GONE);
        if (timeoutCallback != null) {
            timeoutCallback.onIMPKTimeout();
        }
    }

    public void setGame(String gameName, String gamePic, int gameType, long gameCost) {
        // imageView is bound in the constructor, so this guard only trips if the inflated layout
        // lacks that id.
        if (imageView == null) {
            SLog.error("PKGameViewImage", "setEnable view is null");
            return;
        }
        this.gameType = gameType;
        gameCostView.setText(String.format(Locale.CHINA, "x%d", gameCost));
        nameView.setText(gameName);
        // The placeholder and the error image are the same drawable, so a missing or failed
        // picture shows the same default.
        Images.with(this)
                .load(gamePic)
                .placeholder(com.duowan.makefriends.im.R.drawable.im_pk_game_invite_default_330)
                .error(com.duowan.makefriends.im.R.drawable.im_pk_game_invite_default_330)
                .into(imageView);
    }

    public interface IIMPKTimeoutCallback {
        void onIMPKTimeout();
    }

    public void setTimeoutCallback(IIMPKTimeoutCallback timeoutCallback) {
        this.timeoutCallback = timeoutCallback;
    }
}
