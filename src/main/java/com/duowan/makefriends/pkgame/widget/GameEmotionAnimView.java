/*
 * Plays floating emotion animations under a throttle. enqueueEmotion drops input once the queue
 * holds more than ten items or when it comes within 100 ms of the last accepted one, and
 * dispatchRunnable drains the queue one item every 200 ms. Each item shown is a new
 * GameEmotionView added at the horizontal center, faded out and moved from the start point to a
 * randomly chosen end point over 2 s, then removed. animators maps running animators to their
 * views so that detaching can cancel them, and the end listener then removes those views.
 */
package com.duowan.makefriends.pkgame.widget;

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

import com.duowan.makefriends.common.provider.game.emotion.RoomEmotion;
import com.duowan.makefriends.common.provider.game.emotion.RoomEmotionConfig;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.DimensionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;

/**
 * 这个布局只用来播放动画，不负责点击事件
 */
public class GameEmotionAnimView extends FrameLayout {

    /**
     * Shared by all instances; -1 until first set to 80x40 dp by the two-argument constructor.
     */
    public static int emotionWidth = -1;
    public static int emotionHeight = -1;

    private Random random;
    /**
     * Pixel translations from the item's layout position; with one start point every item starts
     * at the origin, and the end points spread it up to 200 px sideways and 450 px down.
     */
    private Point[] startPoints = new Point[] { new Point(0, 0) };
    private Point[] endPoints = new Point[] {   new Point(-200, 450),
                                                new Point(200, 450),
                                                new Point(0, 450),
                                                new Point(-100, 450),
                                                new Point(100, 450),
                                                new Point(-150, 450),
                                                new Point(150, 450)
    };
    /**
     * Running animators mapped to the view each one moves; an entry is removed when its animation
     * ends or is canceled.
     */
    private Map<ValueAnimator, ImageView> animators = new HashMap<>(10);
    private boolean attached = false;

    private Queue<EmotionAnimData> pendingQueue = new LinkedList<>();
    private long lastEmotionTime = 0L;

    /**
     * Shows the head of the queue and reposts itself every 200 ms while items remain;
     * removeCallbacks first drops any other pending copy so only one stays scheduled.
     */
    private Runnable dispatchRunnable = new Runnable() {
        @Override
        public void run() {

            if(pendingQueue.isEmpty()) {
                return;
            }

            GameEmotionAnimView.this.removeCallbacks(this);
            EmotionAnimData data = pendingQueue.poll();

            showEmotion(data.emotion, data.config);

            // 继续发送下一个表情
            if(!pendingQueue.isEmpty()) {
                postDelayed(dispatchRunnable, 200);
            }
        }
    };

    public GameEmotionAnimView(@NonNull Context context) {
        this(context, null);
    }

    public GameEmotionAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        // Sizes are computed by the first instance built through the one- or two-argument
        // constructor and reused after that.
        if (emotionWidth == -1) {
            emotionWidth = DimensionUtil.dipToPx(80);
            emotionHeight = DimensionUtil.dipToPx(40);
        }
    }

    public GameEmotionAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void enqueueEmotion(RoomEmotion emotion, RoomEmotionConfig config) {

        EmotionAnimData data = new EmotionAnimData(emotion, config);

        // The check runs before adding, so the queue can reach 11 items.
        if(pendingQueue.size() > 10) { // 最多只做最大允许个数
            return;
        }

        long now = SystemClock.uptimeMillis();

        // A rejected call does not update lastEmotionTime, so the 100 ms window counts from the
        // last accepted emotion.
        if(now - lastEmotionTime < 100) { // 限制暂时的连续点击范围
            return;
        }

        lastEmotionTime = now;

        pendingQueue.add(data);

        if( pendingQueue.size() == 1 ) { // 只有从空他成为非空时，才需要发送动画，非空的时候，已经有runnable在队列中了，此时不重复创建
           postDelayed(dispatchRunnable, 200); // 0.2s即会自动发送，所以一点击，立马就会出动画
        }

    }

    private void showEmotion(RoomEmotion emotion, RoomEmotionConfig config) {

        // An item dequeued while the view is detached is discarded without creating a view.
        if (!attached) {
            return;
        }

        if (random == null) {
            random = new Random();
        }

        Point sp = getStartPointByRandom();
        Point ep = getEndPointByRandom();

        View emotionItem = createEmotionView();
        ((GameEmotionView)emotionItem).showEmotion(emotion, config);
        ValueAnimator animator = createAnimator(emotionItem, sp, ep);
        // Removing the map entry and the view here cleans up after a normal end and after a cancel
        // in onDetachedFromWindow.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                View view = animators.remove(animation);
                if (view != null) {
                    removeView(view);
                }
            }
        });

        // The cast relies on createEmotionView returning a GameEmotionView, which extends an
        // ImageView type.
        animators.put(animator, (ImageView) emotionItem);
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    private GameEmotionView createEmotionView() {
        LayoutParams emotionParams = new LayoutParams(emotionWidth, emotionHeight);
        // Centers the item using the current width; the top margin stays 0, so it starts at the
        // top edge.
        emotionParams.leftMargin = getWidth() / 2 - emotionWidth / 2;
        GameEmotionView emotionItem = new GameEmotionView(getContext());
        addView(emotionItem, emotionParams);
        return emotionItem;
    }

    private ValueAnimator createAnimator(View emotionItem, Point startPoint, Point endPoint) {
        // Alpha runs from 1 to 0 while translation runs from start to start plus end, e.g. end
        // (-200, 450) moves the item 200 px left and 450 px down.
        return ObjectAnimator.ofPropertyValuesHolder(emotionItem,
                PropertyValuesHolder.ofFloat("alpha", 1, 0),
                PropertyValuesHolder.ofFloat("translationX", startPoint.x, endPoint.x + startPoint.x),
                PropertyValuesHolder.ofFloat("translationY", startPoint.y, endPoint.y + startPoint.y)
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        if (!animators.isEmpty()) {
            SLog.debug("GameEmotionAnimView", "onDetachedFromWindow remove emotionItems");

            // Cancels from a copy of the keys because each cancel fires the end listener, which
            // removes entries from animators.
            Set<ValueAnimator> set = animators.keySet();
            List<ValueAnimator> remvoes = new ArrayList<>();
            remvoes.addAll(set);

            for (ValueAnimator animation : remvoes) {
                animation.cancel();
            }
        }

        super.onDetachedFromWindow();
    }

    /**
     * random is created in showEmotion before either picker is called.
     */
    private Point getStartPointByRandom() {
        return startPoints[random.nextInt(startPoints.length)];
    }

    private Point getEndPointByRandom() {
        return endPoints[random.nextInt(endPoints.length)];
    }

    /**
     * Pairs an emotion with its config while it waits in the queue.
     */
    private static class EmotionAnimData {

        RoomEmotion emotion;
        RoomEmotionConfig config;

        public EmotionAnimData(RoomEmotion emotion, RoomEmotionConfig config) {
            this.emotion = emotion;
            this.config = config;
        }
    }
}
