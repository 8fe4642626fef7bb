/*
 * Shows a score progress bar, a two-digit countdown clock drawn from digit images, and an embedded
 * HongbaoScoreView. Callers may invoke the public update methods off the main thread, and the
 * countdown thread does so itself, so each method computes its new state and then posts a Message
 * to mUIHandler, which alone touches the views. startClock shows the clock and starts a background
 * thread that calls updateTime(1) every second: at 5 the clock starts shaking, and at 0 the
 * listener gets onCountDownOver and the shake stops one second later. updateProgress caps the
 * score at mMaxProgress and reports the maximum once; reset clears all state through the handler
 * and detaches the countdown thread.
 */
package com.duowan.makefriends.pkgame.facedance.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.ViewUtils;

public class HongbaoProgressBar extends LinearLayout {

    /**
     * Message codes handled by mUIHandler; each one names a view change that must run on the
     * handler's thread.
     */
    private static final int UPDATE_TIME = 1;
    private static final int UPDATE_PROGRESS = 2;
    private static final int UPDATE_INIT_CLOCK = 3;
    private static final int UPDATE_RESET = 4;
    private static final int CLOCK_SHAKE = 5;
    private static final int STOP_CLOCK_ANIM = 6;
    private static final int MAX_SCORE = 500;
    /**
     * Upper bound for the clock, so the time always fits the two digit images.
     */
    public static final int MAX_TIME = 99;
    private ImageView ivRight, ivTime0, ivTime1;
    private HongbaoScoreView hbscoreview;
    private ProgressBar pbScore;
    private LinearLayout lyLeft;
    private int mMaxProgress = 500;
    private OnProgressListener onProgressListener;
    private ObjectAnimator clockAnimator;
    private int totalScore;
    private int[] resultTime;
    private int totalTime;
    /**
     * Latch set when the score reaches mMaxProgress; later progress updates are ignored until
     * reset clears it.
     */
    private boolean currentIsMaxProgress;
    /**
     * Starting time of the countdown; reset restores totalTime to it, and simpleCountDown only
     * starts while totalTime still equals it.
     */
    private int maxCountDown = 99;
    /**
     * Latch set when totalTime reaches 0, so further ticks neither count down nor fire the
     * listener again.
     */
    private boolean currentClockOver;
    private boolean isClockCountDown;
    /**
     * Identity of the running countdown thread; volatile so the thread's loop sees reset clearing
     * it.
     */
    private volatile Thread countDownThread;

    public HongbaoProgressBar(Context context) {
        super(context);
        initView();
    }

    public HongbaoProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HongbaoProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Starting at MAX_TIME keeps totalTime equal to the default maxCountDown, so startClock
        // can run before any setMaxClockTime call.
        totalTime = MAX_TIME;
        initValue();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_hb_progressbar, this);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        pbScore = (ProgressBar) findViewById(R.id.pb_score);
        lyLeft = (LinearLayout) findViewById(R.id.ly_left);
        ivTime1 = (ImageView) findViewById(R.id.iv_time_1);
        ivTime0 = (ImageView) findViewById(R.id.iv_time_0);
        hbscoreview = (HongbaoScoreView) findViewById(R.id.hb_score_view);
    }

    /**
     * Clamps to MAX_TIME, then calls updateTime(0) to redraw the digits without a tick: 120
     * becomes 99 and shows "99". A value of 0 or 5 triggers the same end or shake handling as a
     * real tick.
     */
    public void setMaxClockTime(int maxTime) {
        if (maxTime > MAX_TIME) {
            maxTime = MAX_TIME;
        }
        totalTime = maxTime;
        this.maxCountDown = maxTime;
        updateTime(0);
    }

    /**
     * 简单的倒计时方法，一旦限时被修改，则不会再调启动该方法
     */
    private void simpleCountDown(final long delayTime) {
        // Starts only when no tick has been consumed since the last reset or setMaxClockTime;
        // otherwise the call does nothing.
        if (totalTime == maxCountDown) {
            // Ticks once per second on a background thread and exits once totalTime reaches 0 or
            // once reset replaces it as the current countdown thread.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    // An interrupted sleep is only logged, and the countdown still goes on.
                    if (delayTime > 0) {
                        try {
                            sleep(delayTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // The loop also ends once reset nulls countDownThread or a newer thread
                    // replaces it, so a stale thread never keeps ticking.
                    while (totalTime > 0 && countDownThread == this) {
                        updateTime(1);
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            // Published before start() so the loop's identity check already holds on its first
            // pass.
            countDownThread = thread;
            thread.start();
        }

    }


    /**
     * Created without a Looper argument, so it binds to the looper of the thread that constructs
     * the view.
     */
    private Handler mUIHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TIME:
                    updateTimeView((int[]) msg.obj);
                    break;
                case UPDATE_PROGRESS:
                    pbScore.setProgress(msg.arg1);
                    break;
                case UPDATE_INIT_CLOCK:
                    lyLeft.setBackgroundResource(R.drawable.ww_score_bar_clock_time);
                    ivTime0.setVisibility(VISIBLE);
                    ivTime1.setVisibility(VISIBLE);

                    break;
                // Runs after any updates queued before it, so earlier ticks cannot overwrite the
                // cleared values. Nulling countDownThread makes the running thread leave its loop
                // at its next check.
                case UPDATE_RESET:
                    stopShakeClockAnim();
                    totalScore = 0;
                    totalTime = maxCountDown;
                    currentIsMaxProgress = false;
                    currentClockOver = false;
                    // Clearing this flag lets startClock run again.
                    isClockCountDown = false;
                    countDownThread = null;

                    break;
                case CLOCK_SHAKE:
                    startShakeClockAnim(lyLeft);
                    break;
                case STOP_CLOCK_ANIM:
                    stopShakeClockAnim();
                    break;
            }

        }
    };

    /**
     * Drawable ids indexed by digit value, used by getCurrentTimeResId.
     */
    private void initValue() {
        resultTime = getArrayResIds(R.array.ww_hb_time);
    }

    /**
     * Copies each resource id out of the typed array; an entry with no resource becomes 0.
     */
    private int[] getArrayResIds(int resId) {
        TypedArray typedArray = this.getContext().getResources().obtainTypedArray(resId);
        int[] ids = new int[typedArray.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = typedArray.getResourceId(i, 0);
        }
        return ids;
    }

    /**
     * Right-aligned: the last id fills the ones image ivTime1, and the one before it fills the
     * tens image ivTime0.
     */
    private void updateTimeView(int[] ids) {
        int length = ids.length;
        if (length > 0) {
            ivTime1.setImageResource(ids[length - 1]);

        }
        if (length > 1) {
            ivTime0.setImageResource(ids[length - 2]);
        }
    }

    /**
     * Runs on the caller's thread, so the listener is invoked there too, which is the countdown
     * thread during a running clock. Example: totalTime 6 with step 1 gives 5 and starts the
     * shake; five more ticks give 0, which fires onCountDownOver and schedules the shake to stop.
     */
    public void updateTime(int step) {
        if (currentClockOver) {
            return;
        }
        totalTime -= step;
        if (totalTime == 5) {
            shakeClock();//开始动画
        } else if (totalTime == 0) {
            currentClockOver = true;
            if (onProgressListener != null) {
                onProgressListener.onCountDownOver();
            }
            stopAnim();
        }
        // Computed after the end check, so the final "00" is still drawn.
        int[] currentTimeResId = getCurrentTimeResId(totalTime);

        Message message = mUIHandler.obtainMessage();
        message.what = UPDATE_TIME;
        message.obj = currentTimeResId;
        message.sendToTarget();
    }

    /**
     * Hides the digits and restores the idle clock background besides cancelling the shake.
     */
    private void stopShakeClockAnim() {
        ivTime0.setVisibility(GONE);
        ivTime1.setVisibility(GONE);
        lyLeft.setBackgroundResource(R.drawable.ww_score_bar_clock_begin);
        if (clockAnimator != null && clockAnimator.isRunning()) {
            clockAnimator.cancel();
            clockAnimator = null;
        }
    }

    private void shakeClock() {
        Message message = mUIHandler.obtainMessage();
        message.what = CLOCK_SHAKE;
        message.sendToTarget();
    }

    /**
     * Example with mMaxProgress 500: a score of 620 sets the bar to 500, fires onProgressIsMax,
     * and makes later calls return early. The score view still receives the raw 620.
     */
    public void updateProgress(int score) {
        if (currentIsMaxProgress) {
            return;
        }
        totalScore = score;
        if (totalScore >= mMaxProgress) {
            totalScore = mMaxProgress;
            currentIsMaxProgress = true;
            if (onProgressListener != null) {
                onProgressListener.onProgressIsMax();
            }
        }
        Message message = mUIHandler.obtainMessage();
        message.what = UPDATE_PROGRESS;
        message.arg1 = totalScore;
        message.sendToTarget();
        hbscoreview.updateScoreOrMoney(score);
    }

    public void updateMoney(float money) {
        hbscoreview.updateScoreOrMoney(money);
    }

    /**
     * Keeps the bar and the score view on the same maximum.
     */
    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        pbScore.setMax(mMaxProgress);
        hbscoreview.setMaxScore(mMaxProgress);
    }

    /**
     * Repeat calls are ignored until reset. The clock-init message is queued before the thread
     * starts, so it is handled before the first tick's digits.
     */
    public void startClock(long delayTime) {
        if (isClockCountDown) {
            return;
        }
        isClockCountDown = true;
        Message message = mUIHandler.obtainMessage();
        message.what = UPDATE_INIT_CLOCK;
        message.sendToTarget();
        simpleCountDown(delayTime);
    }


    /**
     * Resets this view through its handler; the score view resets through its own handler.
     */
    public void reset() {
        Message message = mUIHandler.obtainMessage();
        message.what = UPDATE_RESET;
        message.sendToTarget();
        hbscoreview.reset();
    }

    /**
     * Delayed by one second, so the final "00" stays visible before the digits are hidden.
     */
    private void stopAnim() {
        mUIHandler.sendEmptyMessageDelayed(STOP_CLOCK_ANIM, 1000);
    }

    /**
     * 获得时间控件左右两端所需要显示的数据
     *
     * @param time 当前时间
     */
    private int[] getCurrentTimeResId(int time) {
        // "%02d" pads to two characters: 7 becomes "07", giving {resultTime[0], resultTime[7]}.
        String format = String.format("%02d", time);
        char[] chars = format.toCharArray();
        int[] xh = new int[chars.length];
        for (int i = chars.length - 1; i >= 0; i--) {
            xh[i] = resultTime[Integer.parseInt(String.valueOf(chars[i]))];
        }
        return xh;
    }

    /**
     * 设置进度监听
     */
    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    /**
     * 开始shake时钟动画
     */
    private void startShakeClockAnim(LinearLayout view) {
        // The animator is built only once and repeats indefinitely until stopShakeClockAnim
        // cancels it.
        if (clockAnimator == null) {
            clockAnimator = ShakeAnimUtil.shake(view);
            clockAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            clockAnimator.start();
        }
    }

    /**
     * Callbacks run on whichever thread called updateTime or updateProgress.
     */
    public interface OnProgressListener {
        void onProgressIsMax();

        void onCountDownOver();

    }


    /**
     * Returns whatever ViewUtils.getCenterOfViewLocationInWindow reports for the right-hand image.
     */
    public int[] getLocationOfHongbao() {
        return ViewUtils.getCenterOfViewLocationInWindow(ivRight);
    }
}
