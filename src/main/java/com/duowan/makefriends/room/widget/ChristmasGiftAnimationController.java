/*
 * Plays gift banners one at a time in arrival order. addGift queues a gift and calls runNext.
 * runNext starts a banner only when none is playing. When a banner's animation ends, its view is
 * removed, the flag is cleared and runNext is called again, so the queue drains one banner after
 * another. All of this state is touched from the UI thread, both in the callers and in the posted
 * end step.
 */
package com.duowan.makefriends.room.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.makefriends.common.image.Image;

import java.util.LinkedList;

import nativemap.java.Types;

/**
 * Plays the banner of a festival (Christmas) gift sent in the old room: the banner image slides
 * in from the right over the room view, stays and fades out. Gifts arriving meanwhile wait in
 * order; gifts without a banner are skipped.
 */
public class ChristmasGiftAnimationController {

    /**
     * One banner lasts 500 + 2500 + 500 = 3500 ms. The fade starts at 3000 ms.
     */
    private static final long SLIDE_IN_DURATION = 500;
    private static final long STAY_DURATION = 2500;
    private static final long FADE_OUT_DURATION = 500;

    private final Activity mActivity;
    private final ViewGroup mParentView;
    /**
     * Waiting gifts in first-in, first-out order. poll in runNext takes the oldest one.
     */
    private final LinkedList<Types.SRoomGiftSendInfo> mQueue = new LinkedList<>();
    /**
     * True from the moment runNext takes a gift until that banner's view is removed. This keeps
     * two banners from showing at once.
     */
    private boolean mIsRunning;

    public ChristmasGiftAnimationController(Activity activity, ViewGroup parentView) {
        mActivity = activity;
        mParentView = parentView;
    }

    public void addGift(Types.SRoomGiftSendInfo giftInfo) {
        // A gift with a null or empty banner address is dropped here, so every gift in the queue
        // has a banner to load.
        if (giftInfo == null || giftInfo.giftBanner == null || giftInfo.giftBanner.length() == 0) {
            return;
        }
        mQueue.add(giftInfo);
        runNext();
    }

    /** Drops the waiting gifts when the room view goes away. */
    public void onDestroy() {
        // The banner now on screen is not stopped by this. When its animation ends, runNext finds
        // the queue empty.
        mQueue.clear();
    }

    private void runNext() {
        // While a banner plays, or once the activity is finishing, the gift stays queued and is
        // not started.
        if (mIsRunning || mQueue.isEmpty() || mParentView == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        Types.SRoomGiftSendInfo info = mQueue.poll();
        mIsRunning = true;
        final ImageView banner = new ImageView(mActivity);
        banner.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        mParentView.addView(banner, params);
        Image.load(info.giftBanner, banner);

        AnimationSet set = new AnimationSet(true);
        // The X position moves from one parent width to the right (fully off screen) to 0. Y stays
        // put.
        TranslateAnimation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(SLIDE_IN_DURATION);
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        // The offset delays the fade until the slide-in (500 ms) and the stay (2500 ms) are over.
        fadeOut.setStartOffset(SLIDE_IN_DURATION + STAY_DURATION);
        fadeOut.setDuration(FADE_OUT_DURATION);
        set.addAnimation(slideIn);
        set.addAnimation(fadeOut);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted instead of done here, so the view is not taken out of its
                // parent during the drawing pass that ends the animation.
                banner.post(new Runnable() {
                    @Override
                    public void run() {
                        mParentView.removeView(banner);
                        mIsRunning = false;
                        runNext();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        banner.startAnimation(set);
    }
}
