/*
 * Press-and-hold voice button that inflates an icon and a wave image and tracks one touch gesture
 * in screen coordinates. It reports start, stop, drag-out and drag-in to an optional external
 * listener and to an internal listener that updates the images. A down inside the icon starts
 * recording, crossing the icon edge toggles the inside state, and an up ends recording, reporting
 * whether the finger finished inside. cancelTouch stops only the visuals and makes the view refuse
 * the rest of the gesture.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yy.mobile.framework.R;

/**
 * 按住说话的button
 */
public class ImTouchVoiceButton extends RelativeLayout {
    public static final String TAG = "ImTouchVoiceButton";

    private VoiceTouchListener mListener;
    private ImageView mImage;
    private ImageView mWave;
    /**
     * Icon bounds in screen coordinates, filled on the first touch event while empty and reused
     * afterwards, so they match the raw event coordinates.
     */
    private Rect mImageRect = new Rect();
    /**
     * Fires the same record start as an accepted down: the external listener first, then the
     * internal one.
     */
    public Runnable delayedPress = new Runnable() {
        @Override
        public void run() {
            if (mListener != null) {
                mListener.onRecordStart();
            }
            mInternalListener.onRecordStart();
        }
    };

    private float mDownX;
    private float mDownY;
    private boolean mEverDown;
    private boolean mEverInside;
    private boolean mEverOutside;

    private boolean shouldHandle = true;
    /**
     * Time of the last accepted down, up or cancel from elapsedRealtime, used to enforce the 500
     * ms gap before a down is accepted.
     */
    private long lastDownTime = 0;
    /**
     * Set by cancelTouch; while true every event is refused, up to and including the next up or
     * cancel, which clears the flag.
     */
    private boolean forceUp = false;
    /**
     * Start shows and animates the wave; stop halts it, hides it and resets the icon; drag out and
     * drag in swap the icon between the pressed and unpressed images.
     */
    private VoiceTouchListener mInternalListener = new VoiceTouchListener() {

        @Override
        public void onRecordStart() {
            mWave.setVisibility(View.VISIBLE);
            Drawable drawable = mWave.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }

        @Override
        public void onRecordStop(boolean inside) {
            Drawable drawable = mWave.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
            mWave.setVisibility(View.GONE);
            mImage.setImageResource(R.drawable.touch_voice_btn_unpressed);
        }

        @Override
        public void onDragOut() {
            mImage.setImageResource(R.drawable.touch_voice_btn_pressed);
        }

        @Override
        public void onDragIn() {
            mImage.setImageResource(R.drawable.touch_voice_btn_unpressed);
        }
    };

    public ImTouchVoiceButton(Context context) {
        super(context);
        init();
    }

    public ImTouchVoiceButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ImTouchVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_touch_voice, this, true);
        mImage = (ImageView) findViewById(R.id.voice_btn);
        mWave = (ImageView) findViewById(R.id.sound_wave);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setListener(VoiceTouchListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (forceUp) {
            // wait for the up or cancel action only, without handling the event
            final int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                forceUp = false;
            }
            return false;
        }

        final int x = (int) ev.getRawX();
        final int y = (int) ev.getRawY();

        boolean handled = true;

        if (mImageRect.isEmpty()) {
            mImage.getGlobalVisibleRect(mImageRect);
        }

        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            mDownX = ev.getRawX();
            mDownY = ev.getRawY();
            // 防止定语音时响应多次点击事件
            final long downTime = SystemClock.elapsedRealtime();
            // A down is accepted only inside the icon and more than 500 ms after the last recorded
            // time. For example, after an up at 1000 ms a down at 1400 ms is ignored, while one at
            // 1501 ms starts recording.
            if (mImageRect.contains(x, y) && downTime - lastDownTime > 500) {
                lastDownTime = downTime;

                if (mListener != null) {
                    mListener.onRecordStart();
                }
                mInternalListener.onRecordStart();
                mEverDown = true;
                mEverInside = true;
            }

            break;

        case MotionEvent.ACTION_UP:
            mDownX = 0;
            mDownY = 0;
            lastDownTime = SystemClock.elapsedRealtime();
            // Stop is sent only if a down was accepted, with true when the finger ended inside,
            // including after dragging back in.
            if (mEverDown) {
                if (mListener != null) {
                    mListener.onRecordStop(mEverInside);
                }
                mInternalListener.onRecordStop(mEverInside);
            }

            mEverDown = false;
            mEverOutside = false;
            mEverInside = false;
            break;
        case MotionEvent.ACTION_MOVE:
            // Each edge crossing reports once: leaving fires drag-out and marks outside, and only
            // a later return fires drag-in.
            if (!mEverOutside && mEverDown && !mImageRect.contains(x, y)) {
                // 移动出界
                mEverOutside = true;
                mEverInside = false;
                if (mListener != null) {
                    mListener.onDragOut();
                }
                mInternalListener.onDragOut();
            } else if (mImageRect.contains(x, y) && mEverOutside && !mEverInside) {
                // 从界外移回
                mEverOutside = false;
                mEverInside = true;
                if (mListener != null) {
                    mListener.onDragIn();
                }
                mInternalListener.onDragIn();
            }

            break;
        // A cancel clears the state and the timestamp but notifies neither listener.
        case MotionEvent.ACTION_CANCEL:
            mDownX = 0;
            mDownY = 0;
            mEverDown = false;
            mEverOutside = false;
            mEverInside = false;
            lastDownTime = SystemClock.elapsedRealtime();
            break;

        default:
            handled = true;
        }
        // Every branch leaves this true, so the view keeps receiving the gesture even when the
        // down fell outside the icon.
        return handled;
    }

    public interface VoiceTouchListener {
        void onRecordStart();

        void onRecordStop(boolean valid);

        void onDragOut();

        void onDragIn();
    }

    /**
     * Clears the gesture state and stops the visuals through the internal listener only, so the
     * external listener gets no stop call.
     */
    public void cancelTouch() {
        forceUp = true;

        mDownX = 0;
        mDownY = 0;
        mEverDown = false;
        mEverOutside = false;
        mEverInside = false;
        mInternalListener.onRecordStop(true);
    }

}
