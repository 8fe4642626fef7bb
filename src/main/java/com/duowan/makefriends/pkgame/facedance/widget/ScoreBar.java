/*
 * Shows two players' scores as digit images, splits a background between them by score, and counts
 * down seconds on the main handler. Construction inflates the layout and binds the views, then
 * builds one reusable tick runnable. A startCountDown call seeds a millisecond counter and a
 * timestamp and posts that runnable, which reposts itself every 500 ms until the shown seconds
 * reach zero. Both score setters share one weighting step, and detaching from the window cancels
 * any pending tick.
 */
package com.duowan.makefriends.pkgame.facedance.widget;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.PKUtils;
import com.duowan.makefriends.scheduler.TaskScheduler;

public class ScoreBar extends FrameLayout {
    @BindView(R.id.my_score)
    protected ScoreView myScoreView;
    @BindView(R.id.his_score)
    protected ScoreView hisScoreView;
    @BindView(R.id.my_score_bg)
    protected ImageView myScoreBg;
    @BindView(R.id.his_score_bg)
    protected ImageView hisScoreBg;
    @BindView(R.id.clock)
    protected ImageView clock;
    @BindView(R.id.time_left_first)
    protected ImageView timeLeftFirst;
    @BindView(R.id.time_left_second)
    protected ImageView timeLeftSecond;

    /**
     * Both scores are cached because each setter changes only one of them, while updateScoreBg
     * needs the pair.
     */
    private int myScore = 0;
    private int hisScore = 0;

    /**
     * Seconds currently shown; the no-argument startCountDown counts down from whatever this
     * holds, 90 by default.
     */
    private int mTotalTime = 90;
    /**
     * Remaining milliseconds, reduced on each tick by the measured elapsed time rather than a
     * fixed 500.
     */
    private int totalTimeInMilli;
    /**
     * Uptime in ms of the previous tick, used to measure the gap to the next one.
     */
    private long lastTimestamp = 0L;

    private Runnable mTimeUpdateRunnable;

    public ScoreBar(@NonNull Context context) {
        super(context);
        init();
    }

    public ScoreBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScoreBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.ww_layout_score_bar_view, this);
        ButterKnife.bind(this);

        mTimeUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                // Once the shown seconds reach zero the runnable does not repost, so the countdown
                // ends here.
                if (mTotalTime <= 0) {
                    TaskScheduler.getMainHandler().removeCallbacks(this);
                } else {
                    // The repost comes first, so the next tick is queued before this one does its
                    // work.
                    TaskScheduler.getMainHandler().postDelayed(this, 500);
                    // The gap comes from uptimeMillis, which does not advance while the device is
                    // in deep sleep.
                    long deltaTimeInMilliSeconds = SystemClock.uptimeMillis() - lastTimestamp;
                    lastTimestamp = SystemClock.uptimeMillis();
                    totalTimeInMilli -= deltaTimeInMilliSeconds;
                    // step the shown second down once 800 ms of it have elapsed
                    if (mTotalTime * 1000 - totalTimeInMilli >= 800) {
                        // Example: starting at 90 and 90000 ms, once ticks have used 800 ms the
                        // counter is 89200, and 90000 - 89200 = 800 shows 89. A tick steps down by
                        // at most one second.
                        --mTotalTime;
                        setTimeLeft(mTotalTime);
                    }
                }
            }
        };

    }

    /**
     * Stores the score, redraws its digits and rebalances both backgrounds.
     */
    public void setMyScore(final int score) {
        myScore = score;
        myScoreView.setScore(score);
        updateScoreBg();
    }

    public void setHisScore(final int score) {
        hisScore = score;
        hisScoreView.setScore(score);
        updateScoreBg();
    }

    /**
     * Weights the two background images inside their LinearLayout parent; -1 is MATCH_PARENT.
     */
    private void updateScoreBg() {
        // With both scores zero the weights would both be zero, so each side gets weight 1 and an
        // even split.
        if (myScore == 0 && hisScore == 0) {
            LinearLayout.LayoutParams lpMy = new LinearLayout.LayoutParams(-1, -1, 1);
            myScoreBg.setLayoutParams(lpMy);
            LinearLayout.LayoutParams lpHis = new LinearLayout.LayoutParams(-1, -1, 1);
            hisScoreBg.setLayoutParams(lpHis);
        } else {
            // Each side takes the other's score as its weight. With myScore 30 and hisScore 10,
            // myScoreBg gets 10/40 of the space and hisScoreBg 30/40.
            LinearLayout.LayoutParams lpMy = new LinearLayout.LayoutParams(-1, -1, hisScore);
            myScoreBg.setLayoutParams(lpMy);
            LinearLayout.LayoutParams lpHis = new LinearLayout.LayoutParams(-1, -1, myScore);
            hisScoreBg.setLayoutParams(lpHis);
        }
    }

    /**
     * The first tick comes after 1 s. The ms fields are set from mTotalTime as it stands.
     */
    public void startCountDown()
    {
        totalTimeInMilli = mTotalTime * 1000;
        lastTimestamp = SystemClock.uptimeMillis();
        TaskScheduler.getMainHandler().postDelayed(mTimeUpdateRunnable, 1000);
    }

    /**
     * Sets both counters from the given seconds and draws the starting value at once. The first
     * tick comes after 500 ms.
     */
    public void startCountDown(int totalTimeInSeconds) {
        totalTimeInMilli = totalTimeInSeconds * 1000;
        mTotalTime = totalTimeInSeconds;
        setTimeLeft(mTotalTime);
        lastTimestamp = SystemClock.uptimeMillis();
        TaskScheduler.getMainHandler().postDelayed(mTimeUpdateRunnable, 500);
    }

    /**
     * Draws the seconds with digit images. A value under 10 uses only the second slot and hides
     * the first; 10 to 99 splits into tens and ones, so 45 shows 4 and 5. At 100 or more neither
     * branch runs and the images stay as they were.
     */
    private void setTimeLeft(int timeLeft) {
        clock.setImageResource(R.drawable.ww_score_bar_clock_time);
        if (timeLeft < 10) {
            timeLeftSecond.setImageResource(com.duowan.makefriends.pkgame.PKUtils.getScoreNumberResource(timeLeft));
            timeLeftFirst.setVisibility(GONE);
            timeLeftSecond.setVisibility(VISIBLE);
        } else if (timeLeft >= 10 && timeLeft < 100) {
            timeLeftFirst.setImageResource(PKUtils.getScoreNumberResource(timeLeft / 10));
            timeLeftSecond.setImageResource(PKUtils.getScoreNumberResource(timeLeft % 10));
            timeLeftFirst.setVisibility(VISIBLE);
            timeLeftSecond.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes any queued tick so the runnable stops reposting itself once the view leaves the
        // window.
        TaskScheduler.getMainHandler().removeCallbacks(mTimeUpdateRunnable);
    }
}
