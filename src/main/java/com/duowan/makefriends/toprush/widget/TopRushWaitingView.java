/*
 * Shows the countdown to the round start, the prize pool and a rotating rule tip, all driven by a
 * main-looper handler that re-posts its own messages. setStartTime sets the target time and
 * listener and starts the countdown. The time message re-schedules itself about once per second
 * until the target passes, then shows 00:00 and calls onCompleted. isShow gates both messages:
 * attaching calls startLoop, which sets it and re-sends any missing message, and detaching calls
 * stopLoop, which clears it and drops pending messages.
 */
package com.duowan.makefriends.toprush.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.toprush.ITopRushGameLogic;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;
import java.util.Random;

public class TopRushWaitingView extends RelativeLayout {

    private final static String TAG = "TopRushWaitingView";
    private final static int MSG_UPDATE_TIME = 1;
    private final static int MSG_UPDATE_NOTE = 2;

    private TextView timeTextView;
    private TextView moneyTextView;
    private TextView shareButton;
    private TextView noteTextView;
    /**
     * Target time on the SystemClock.elapsedRealtime clock; -1 means not set, and startLoop only
     * starts the countdown once it is positive.
     */
    private long startTime = -1L;
    private long money;
    private WaitingStateListener listener;
    private List<String> rules;
    private Random random = new Random();
    /**
     * While this is false, a delivered message does nothing and is not re-posted, so its loop ends
     * until startLoop sends it again.
     */
    private boolean isShow = false;

    private Handler loopHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isShow) {
                switch (msg.what) {
                    case MSG_UPDATE_TIME: {
                        long now = SystemClock.elapsedRealtime();
                        // Adding 500 rounds the remaining milliseconds to the nearest second, e.g.
                        // 5300 ms left gives 5 and 5600 ms gives 6.
                        long timeLess = (startTime - now + 500) / 1000;
                        LogFacade.info(TAG, "MSG_UPDATE_TIME: now: " + now + ", startTime: " + startTime + ", timeLess: " + timeLess);
                        if (timeLess > 0) {
                            setTimeLess(timeLess);
                            // Waits until the rounded value drops by one: with 5300 ms left the
                            // delay is 5300 - 4000 = 1300, so the next tick sees 4000 ms and shows
                            // 4. With 1000 ms left the delay is 1000, and the next tick rounds to
                            // 0 and completes.
                            long nextDelay = startTime - now - (timeLess - 1) * 1000;
                            loopHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, nextDelay);
                        } else {
                            // Reached once startTime has arrived or passed; a later startLoop with
                            // the same startTime comes back here and calls onCompleted again.
                            setTimeLess(0);
                            if (listener != null) {
                                listener.onCompleted();
                            }
                        }
                        break;
                    }
                    case MSG_UPDATE_NOTE: {
                        // A null or empty rule list ends the tip loop; otherwise a random rule,
                        // repeats allowed, is shown every 3000 ms.
                        if (rules != null && !rules.isEmpty()) {
                            int index = random.nextInt(rules.size());
                            String note = rules.get(index);
                            LogFacade.debug(TAG, "show rule: " + note);
                            noteTextView.setText(note);
                            loopHandler.sendEmptyMessageDelayed(MSG_UPDATE_NOTE, 3000);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    };


    public TopRushWaitingView(Context context) {
        super(context);
        init();
    }

    public TopRushWaitingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopRushWaitingView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_top_rush_waiting_view, this, true);
        timeTextView = (TextView) findViewById(R.id.top_rush_time);
        moneyTextView = (TextView) findViewById(R.id.top_rush_money);
        shareButton = (TextView) findViewById(R.id.top_rush_share);
        noteTextView = (TextView) findViewById(R.id.top_rush_note);

        // The rules are read once, when the view is built, and the tip loop uses this list from
        // then on.
        rules = CoreContext.getService(ITopRushGameLogic.class).getRules();
        LogFacade.debug(TAG, "RULES: " + rules);
    }

    public void setTypeface(Typeface typeface) {
        timeTextView.setTypeface(typeface);
        moneyTextView.setTypeface(typeface);
    }

    public void setShareOnClickListener(View.OnClickListener listener) {
        shareButton.setOnClickListener(listener);
    }

    public void setStartTime(long startTime, WaitingStateListener listener) {
        this.listener = listener;
        this.startTime = startTime;
        // Drops any pending tick so the new target doesn't run two countdowns; the tick is sent
        // even while hidden, but is then dropped until startLoop sends another.
        loopHandler.removeMessages(MSG_UPDATE_TIME);
        loopHandler.sendEmptyMessage(MSG_UPDATE_TIME);
    }

    /**
     * Formats seconds as zero-padded mm:ss with minutes not capped at 59, e.g. 125 gives "02:05"
     * and 3725 gives "62:05".
     */
    private void setTimeLess(long timeLess) {
        long second = timeLess % 60;
        long miniute = timeLess / 60;
        String secondString = (second >= 10 ? "" : "0") + second;
        String miniteString = (miniute >= 10 ? "" : "0") + miniute;
        String text = miniteString + ":" + secondString;
        timeTextView.setText(text);
    }

    public long getMoney() {
        return money;
    }

    /**
     * Util.getDotNumber groups the digits in threes, e.g. 1234567 shows as "1,234,567".
     */
    public void setMoney(long money) {
        this.money = money;
        CharSequence text = Util.getDotNumber(money);
        moneyTextView.setText(text);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    /**
     * The hasMessages checks keep repeated calls from starting a second copy of either loop.
     */
    public void startLoop() {
        isShow = true;
        if (startTime > 0) {
            if (!loopHandler.hasMessages(MSG_UPDATE_TIME)) {
                loopHandler.sendEmptyMessage(MSG_UPDATE_TIME);
            }
        }
        if (!loopHandler.hasMessages(MSG_UPDATE_NOTE)) {
            loopHandler.sendEmptyMessage(MSG_UPDATE_NOTE);
        }
    }

    public void stopLoop() {
        isShow = false;
        loopHandler.removeMessages(MSG_UPDATE_TIME);
        loopHandler.removeMessages(MSG_UPDATE_NOTE);
    }

    public interface WaitingStateListener {
        void onCompleted();
    }
}
