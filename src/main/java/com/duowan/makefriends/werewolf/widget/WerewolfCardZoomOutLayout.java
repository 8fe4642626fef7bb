/*
 * Throttles "card flies to a point" requests across a small pool of stacked
 * WerewolfCardZoomOutView children. animateMoveTo only posts a message. The handler then starts
 * the first idle child, spacing animation starts at least DELAY_TIME ms apart, and re-posts the
 * request while every child is busy. Pending requests are dropped when the layout leaves the
 * window.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.duowan.makefriends.R;
import com.yy.mobile.util.log.LogFacade;

public class WerewolfCardZoomOutLayout extends FrameLayout {
    public static final String TAG = "WerewolfCardZoomOutLayout";

    public static final String IMAGE_RESOURCE = "imageResource";
    public static final String TARGET_LEFT = "targetLeft";
    public static final String TARGET_TOP = "targetTop";

    private static final int ANIMATE_MSG = 0x1;

    public static final int DELAY_TIME = 1500;

    /**
     * Sets the size of mChilds; it is declared first so the array initializer below sees the value
     * 2.
     */
    protected int mChildSize = 2;

    WerewolfCardZoomOutView[] mChilds = new WerewolfCardZoomOutView[mChildSize];

    public WerewolfCardZoomOutLayout(@NonNull Context context) {
        this(context, null);
    }

    public WerewolfCardZoomOutLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WerewolfCardZoomOutLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are added in reverse order, so mChilds[0] is added last and draws on top of the
        // others.
        for (int i = mChildSize - 1; i >= 0; i--) {
            mChilds[i] = new WerewolfCardZoomOutView(getContext());

            float width = getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_285);
            float height = getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_423);
            float bottomMargin = getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_20);

            LayoutParams layoutParams = new LayoutParams((int)width, (int)height);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.bottomMargin = (int) bottomMargin;
            addView(mChilds[i], layoutParams);
        }
    }

    public void animateMoveTo(final int imageResource, final int left, final int top) {
        animateMoveTo(imageResource, left, top, true);
    }

    /**
     * isSaving is only logged. Image and target are packed into a Bundle so the handler can
     * re-post the same request unchanged.
     */
    public void animateMoveTo(final int imageResource, final int left, final int top, final boolean isSaving) {
        LogFacade.info(TAG, "AnimateMoveTo left:%d top:%d check:%b", left, top, isSaving);

        Message message = mHandler.obtainMessage(ANIMATE_MSG);
        Bundle bundle = new Bundle();
        bundle.putInt(IMAGE_RESOURCE, imageResource);
        bundle.putInt(TARGET_LEFT, left);
        bundle.putInt(TARGET_TOP, top);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    public void cancel() {
        for (int i = 0; i < mChildSize; i++) {
            mChilds[i].cancel();
        }
    }

    public boolean isRunning() {
        boolean running = false;
        for (int i = 0; i < mChildSize; i++) {
            if (mChilds[i].isRunning()) {
                running = true;
                break;
            }
        }
        return running;
    }

    private Handler mHandler = new Handler() {
        // Time of the last animation start. It starts at 0, so the first request is never
        // throttled.
        private long mLastAnimateTime;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ANIMATE_MSG: {
                    Bundle bundle = msg.getData();
                    // Takes the first child that is neither delaying nor animating; see
                    // WerewolfCardZoomOutView.isRunning.
                    for (int i = 0; i < mChildSize; i++) {
                        LogFacade.debug(TAG, "Childs[%d].isRunning: %b", i,mChilds[i].isRunning());
                        if (mChilds[i].isRunning()) {
                            continue;
                        }

                        long now = System.currentTimeMillis();
                        // Waits out the rest of the gap. If the last start was at t = 1000 and now
                        // is 2000, the request is re-posted after 1500 - 1000 = 500 ms.
                        if (now - mLastAnimateTime < DELAY_TIME) {
                            LogFacade.debug(TAG,"Handler delay when too fast");
                            Message message  = obtainMessage(ANIMATE_MSG);
                            message.setData(bundle);
                            sendMessageDelayed(message, DELAY_TIME - (now - mLastAnimateTime));
                            return;
                        }

                        mLastAnimateTime = now;
                        mChilds[i].animateMoveTo(bundle.getInt(IMAGE_RESOURCE), bundle.getInt(TARGET_LEFT), bundle.getInt(TARGET_TOP));
                        return;
                    }

                    // 都在运行中，延时本消息
                    LogFacade.debug(TAG,"Handler delay when animator running");
                    // Every child is busy, so the same bundle is retried after a full DELAY_TIME.
                    Message message  = obtainMessage(ANIMATE_MSG);
                    message.setData(bundle);
                    sendMessageDelayed(message, DELAY_TIME);
                    break;
                }
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Drops throttled or queued requests so none run after detach. Children already animating
        // are not cancelled here.
        mHandler.removeMessages(ANIMATE_MSG);
    }


}
