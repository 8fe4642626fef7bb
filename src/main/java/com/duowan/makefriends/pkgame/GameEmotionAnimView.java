/*
 * Floats emotion stickers up the view. Each sticker starts at the top centre, drifts to one of
 * seven random end offsets and fades out over two seconds, then is removed. Requests from
 * playEmotion go into a FIFO queue. They are thinned out by a size cap and a 100 ms throttle, then
 * drained one every 200 ms by showEmotionRunnable. The emotionItems map pairs each running
 * animator with its view so the view can be removed on end, or cancelled on detach.
 */
package com.duowan.makefriends.pkgame;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.makefriends.common.util.DimensionUtil;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;

import nativemap.java.Types;

public class GameEmotionAnimView extends FrameLayout {

    private static final String TAG = "GameEmotionAnimView";
    /**
     * Shared by every instance, in pixels. They stay -1 until the first two-argument constructor
     * call fills them.
     */
    public static int EmotionWidth = -1;
    public static int EmotionHeight = -1;
    private static final int EMOTION_DURATION = 2000;
    /*
     * 最多缓存10个动画；超过丢弃
     */
    private static final int MAX_EMOTION_VIEW_NUM = 10;

    /**
     * With a single start point, every sticker begins at offset (0, 0).
     */
    private Point[] startPoints = new Point[]{
            new Point(0, 0)
    };

    /**
     * Offsets in raw pixels, not dp, added to the start point. For example, (-200, 450) moves a
     * sticker 200 px left and 450 px down.
     */
    private Point[] endPoints = new Point[]{
            new Point(-200, 450),
            new Point(200, 450),
            new Point(0, 450),
            new Point(-100, 450),
            new Point(100, 450),
            new Point(-150, 450),
            new Point(150, 450),
    };

    private Random random;
    /**
     * Holds only animations still running. onAnimationEnd removes each entry, so an empty map
     * means nothing is on screen.
     */
    private Map<ValueAnimator, ImageView> emotionItems = new HashMap<>(10);
    private boolean isAttached = false;
    /**
     * Pending requests, polled in arrival order by showEmotionRunnable.
     */
    private Queue<EmotionAnimData> emotionAnimData = new LinkedList<>();
    /**
     * Uptime of the last accepted request. Requests dropped by the size check or the throttle
     * leave it unchanged.
     */
    private long lastSendTime = 0;

    public GameEmotionAnimView(@NonNull Context context) {
        this(context, null);
    }

    public GameEmotionAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

        // The one-argument constructor chains here too. The three-argument constructor called
        // directly skips this, so the sizes stay -1 until some instance runs it.
        if (EmotionWidth == -1) {
            EmotionWidth = DimensionUtil.dipToPx(80);
            EmotionHeight = DimensionUtil.dipToPx(40);
        }
    }

    public GameEmotionAnimView(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void playEmotion(Types.SRoomEmotion info, Types.SRoomEmotionConfig emotionConfig) {

        EmotionAnimData animData = new EmotionAnimData(info, emotionConfig);
        // Checked before the throttle, so a request dropped here does not move lastSendTime.
        if (emotionAnimData.size() > MAX_EMOTION_VIEW_NUM) {
            return;
        }

        //加个防止刷屏的时间差
        long time = SystemClock.uptimeMillis();
        // A request within 100 ms of the last accepted one is dropped. For example, accepted at
        // 1000, then calls at 1050 (dropped) and 1120 (accepted).
        if (time - lastSendTime < 100) {
            return;
        } else {
            lastSendTime = time;
        }

        emotionAnimData.add(animData);

        //如果只有一个播放，直接显示
        if (emotionAnimData.size() == 1) {
            postDelayed(showEmotionRunnable, 200);
        }
    }

    private void showEmotion(Types.SRoomEmotion info, Types.SRoomEmotionConfig emotionConfig) {
        // The request has already been polled from the queue by this point, so a detached view
        // simply loses it.
        if (!isAttached) {
            return;
        }
        if (random == null) {
            random = new Random();
        }
        Point start = getStartPointByRandom();
        Point end = getEndPointByRandom();
        GameEmotionView emotionImageView = createImageViewAndAdd();

        emotionImageView.showEmotion(info, emotionConfig);

        ValueAnimator animator = createAnim(emotionImageView, start, end);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A cancel from onDetachedFromWindow also arrives here, so the view is removed in
                // both cases.
                ImageView imageView = emotionItems.remove(animation);
                if (imageView != null) {
                    GameEmotionAnimView.this.removeView(imageView);
                }
            }
        });

        emotionItems.put(animator, emotionImageView);
        animator.setDuration(EMOTION_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    private GameEmotionView createImageViewAndAdd() {
        LayoutParams lp = new LayoutParams(EmotionWidth, EmotionHeight);
        // Centres the sticker horizontally. For example, with a width of 1080 and an EmotionWidth
        // of 240, the left margin is 540 - 120 = 420.
        lp.leftMargin = getWidth() / 2 - EmotionWidth / 2;
        GameEmotionView gameEmotionView = new GameEmotionView(getContext());
        addView(gameEmotionView, lp);
        return gameEmotionView;
    }

    private ValueAnimator createAnim(View view, Point start, Point end) {
        // Animates three properties together: alpha 1 → 0, and translation from start to start +
        // end.
        ValueAnimator xAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 1f, 0.f), PropertyValuesHolder.ofFloat("translationX", start.x, start.x + end.x)
                , PropertyValuesHolder.ofFloat("translationY", start.y, start.y + (end.y)));

        return xAnimator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isAttached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        isAttached = false;

        if (!emotionItems.isEmpty()) {
            LogFacade.info(TAG, "onDetachedFromWindow remove emotionItems");
            // The keys are copied to a list first, because cancelling runs onAnimationEnd, which
            // removes entries from emotionItems while the loop is still running.
            Set<ValueAnimator> valueAnimators = emotionItems.keySet();
            List<ValueAnimator> animators = new ArrayList<>();
            animators.addAll(valueAnimators);
            for (ValueAnimator animator : animators) {
                animator.cancel();
            }
        }

        super.onDetachedFromWindow();
    }


    private Point getStartPointByRandom() {
        return startPoints[random.nextInt(startPoints.length)];
    }

    private Point getEndPointByRandom() {
        return endPoints[random.nextInt(endPoints.length)];
    }


    private static class EmotionAnimData {
        Types.SRoomEmotion info;
        Types.SRoomEmotionConfig emotionConfig;

        public EmotionAnimData(Types.SRoomEmotion info, Types.SRoomEmotionConfig emotionConfig) {
            this.info = info;
            this.emotionConfig = emotionConfig;
        }
    }

    private Runnable showEmotionRunnable = new Runnable() {
        @Override
        public void run() {
            if (!emotionAnimData.isEmpty()) {
                // Clears any other pending post of this runnable so only one drain chain stays
                // scheduled.
                removeCallbacks(this);
                EmotionAnimData animData = emotionAnimData.poll();
                showEmotion(animData.info, animData.emotionConfig);

                if (!emotionAnimData.isEmpty()) {
                    // Spaces successive stickers 200 ms apart until the queue is empty.
                    postDelayed(showEmotionRunnable, 200);
                }
            }
        }
    };
}
