/*
 * Builds a horizontal row of two TextViews: a title and a countdown in whole seconds, styled from
 * XML attributes or from resource defaults. setDuration takes milliseconds and shows the seconds
 * left. startTimer then drives the countdown through mHandler, which re-queues itself once a
 * second until the count reaches zero, then calls the callback 400 ms later. setDuration must come
 * before startTimer, because startTimer refuses a non-positive duration. stopTimer, which also
 * runs on detach, drops every pending tick and finish call and zeroes the count.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.yy.mobile.util.log.LogFacade;

public class TimerTitle extends LinearLayout {

    private static final String TAG = "TimerTitle";
    int mTitleDimen;
    int mTitleColor;
    boolean mTitleBold;

    int mTimerDimen;
    int mTimerColor;
    /**
     * Stays -1 unless the XML or setDuration supplies a value; any value not above zero makes
     * startTimer log a warning and return.
     */
    int mDuration = -1; //in milliseconds
    boolean mIsTimerVisible = true;
    boolean mTimerBold;

    TextView mTitle;
    TextView mTimerTV;

    int mTitleDimenRh;
    int mTimerDimenRh;


    String mTitleStr = "";

    TimerTitleCallback mCallback;
    /**
     * Whole seconds left, shown as text; only setDuration, stopTimer and the tick handler change
     * it.
     */
    int mRestTime;

    public interface TimerTitleCallback{
        void onFinish();
    }
    public TimerTitle(Context context) {
        this(context, null);
    }

    public TimerTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTitleDimen = context.getResources().getDimensionPixelSize(R.dimen.ww_werewolf_dialog_title);
        mTitleColor = context.getResources().getColor(R.color.ww_werewolf_dialog_title);
        mTimerDimen = mTitleDimen;
        mTimerColor = 0xFFFFFFFF;
        if(attrs != null){
            // Attributes are read by their position in the TimerTitle styleable array, and each
            // falls back to the resource-based default set just above when absent.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TimerTitle);
            mTitleDimenRh = array.getInt(1, 0);
            mTitleDimen = array.getDimensionPixelSize(0, mTitleDimen);
            mTitleColor = array.getColor(2, mTitleColor);
            mTitleBold=array.getBoolean(3, false);

            mTimerDimenRh = array.getInt(5, 0);
            mTimerDimen = array.getDimensionPixelSize(4, mTimerDimen);
            mTimerColor = array.getColor(6, mTimerColor);
            mTimerBold=array.getBoolean(7, false);

            mDuration = array.getInt(8, mDuration);
            mTitleStr = array.getString(9);
            mIsTimerVisible = array.getBoolean(10, mIsTimerVisible);
            array.recycle();
        }
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mTitle = new TextView(context);
        // A positive Rh value overrides the pixel dimension and sizes the text through
        // DimensionUtil.getRhSize instead.
        if (mTitleDimenRh > 0) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtil.getRhSize(mTitleDimenRh));
        } else {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleDimen);
        }
        mTitle.setTextColor(mTitleColor);
        mTitle.setText(mTitleStr);
        mTitle.getPaint().setFakeBoldText(mTitleBold);
        addView(mTitle);
        mTimerTV = new TextView(context);
        if (mTimerDimenRh > 0) {
            mTimerTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtil.getRhSize(mTimerDimenRh));
        } else {
            mTimerTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTimerDimen);
        }
        mTimerTV.setTextColor(mTimerColor);
        mTimerTV.getPaint().setFakeBoldText(mTimerBold);
        // A positive duration from XML is shown at once, so the starting seconds appear before any
        // start call.
        if(mDuration > 0) {
            setDuration(mDuration);
        }
        setTimerVisible(mIsTimerVisible);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.ww_rhythm_10);
        addView(mTimerTV, layoutParams);
    }

    public TimerTitle setTitle(String title) {
        mTitleStr = title == null ? "" : title;
        mTitle.setText(mTitleStr);
        return this;
    }

    public TimerTitle setCallback(TimerTitleCallback callback){
        mCallback = callback;
        return this;
    }

    public void setTimerVisible(boolean visible) {
        mIsTimerVisible = visible;
        mTimerTV.setVisibility(mIsTimerVisible ? VISIBLE : GONE);
    }

    public void stopTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mDuration = 0;
        mRestTime = 0;
        mTimerTV.setText("0");
    }

    public void setDuration(int duration) {
        mDuration = duration;
        // Integer division truncates: 2500 ms shows 2, and 999 ms shows 0 while startTimer still
        // runs and ends on the first tick.
        mRestTime = duration / 1000;
        mTimerTV.setText("" + mRestTime);
    }

    public int getRestTime() {
        return mRestTime;
    }

    public void startTimer() {
        if(mDuration <= 0) {
            LogFacade.warn(TAG, "[startTimer], wrong duration: %d", mDuration);
            return;
        }
        // Only the first tick is queued here; each later tick is queued by the handler itself.
        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public long getDuration() {
        return mDuration;
    }

    /**
     * Created without a Looper, so it runs on the thread that builds the view. Trace for 3000 ms:
     * it shows 3, the ticks at 1 s and 2 s show 2 and 1, and the tick at 3 s shows 0 and posts
     * onFinish for 400 ms later.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mRestTime --;
            if(mRestTime <= 0) {
                mTimerTV.setText("0");
                if(mCallback != null) {
                    // Posted on this same Handler, so the removeCallbacksAndMessages call in
                    // stopTimer also cancels a finish that is still waiting.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.onFinish();
                        }
                    }, 400);
                }
                return;
            }

            mHandler.sendEmptyMessageDelayed(0, 1000);
            mTimerTV.setText("" + mRestTime);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears queued ticks and any pending finish so none of them run against a detached view.
        stopTimer();
    }
}
