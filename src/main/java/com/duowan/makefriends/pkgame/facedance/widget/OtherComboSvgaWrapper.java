/*
 * Plays a combo-count SVGA with a number image on the given view, and while it plays flies the
 * view along curved paths and scales it, then hides it after a fixed delay. startAnim registers
 * this object as the view's SVGA callback. When playback starts, onStart shows the view, runs the
 * animator set and schedules a UI-thread timer. stopAnim runs when that timer fires or when a
 * caller invokes it; it resets the view, cancels the set and removes the timer. The three points
 * are fixed once in the constructor, so the cached animator set stays valid.
 */
package com.duowan.makefriends.pkgame.facedance.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.View;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.werewolf.SvgaController;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.mobile.util.log.LogFacade;

public class OtherComboSvgaWrapper extends SvgaController.SimpleSvgaCallback {
    private SVGAImageView svgaView;
    private AnimatorSet transAnim;
    /**
     * Where the view starts flying in from.
     */
    private Point initPoint = new Point();
    /**
     * Where the view pauses, enlarged, after the first flight.
     */
    private Point showPoint = new Point();
    /**
     * Where the view settles at normal scale after the second flight.
     */
    private Point endPoint = new Point();

    /**
     * Milliseconds from each playback start until stopAnim runs; the move and scale steps finish
     * at 1600 ms, well before this.
     */
    private final int OTHER_COMBO_DURATION = 3000;
    private final int Y_DISTANCE = DimensionUtil.dipToPx(100f);
    private final int X_DISTANCE = DimensionUtil.dipToPx(20f);
    /**
     * Width and height, in pixels, that the number bitmap is scaled to before it goes into the
     * SVGA slot.
     */
    private final Point NUMBER_DEST_SIZE =  new Point(DimensionUtil.dipToPx(20f), DimensionUtil.dipToPx(13f));
    private final int NUMBER_OFFSET = -DimensionUtil.dipToPx(5f);

    /**
     * showPoint is initPoint moved 20dp left and 100dp down, so the first flight heads down and
     * slightly left.
     */
    private OtherComboSvgaWrapper(@NonNull SVGAImageView svgaView) {
        this.svgaView = svgaView;
        initPoint.x = DimensionUtil.getScreenWidth() - DimensionUtil.dipToPx(100f);
        initPoint.y = DimensionUtil.dipToPx(30f);
        showPoint.x = initPoint.x - X_DISTANCE;
        showPoint.y = initPoint.y + Y_DISTANCE;
        endPoint.x = DimensionUtil.getScreenWidth() - DimensionUtil.dipToPx(70f);
        endPoint.y = DimensionUtil.dipToPx(45f);
    }

    /**
     * Returns null for a null view, so callers must check the result before using it.
     */
    public static OtherComboSvgaWrapper newInstance(SVGAImageView svgaView) {
        return svgaView == null ? null : new OtherComboSvgaWrapper(svgaView);
    }

    public void startAnim(int combo) {
        svgaView.setCallback(this);
        SVGADynamicEntity entity = new SVGADynamicEntity();
        // Builds one bitmap of combo's digits from the score image array, passing NUMBER_OFFSET
        // through unchanged.
        Bitmap bitmap = CommonUtils.getImageNumberBitmap(combo, R.array.ww_xxl_result_score, NUMBER_OFFSET);
        // Fills the SVGA's "psd_933" image slot with the scaled number; the animation itself
        // starts only when playback calls onStart.
        entity.setDynamicImage(CommonUtils.getSVGADynamicItem(bitmap, NUMBER_DEST_SIZE.x, NUMBER_DEST_SIZE.y), "psd_933");
        SvgaController.playSvga(svgaView, R.raw.ww_pop_other_combo, null, entity);
    }

    public void stopAnim() {
        LogFacade.debug(this, "[OtherComboSvgaWrapper] stopAnim");
        svgaView.clearAnimation();
        svgaView.setCallback(null);
        svgaView.setImageDrawable(null);
        svgaView.setVisibility(View.GONE);
        if (transAnim != null) {
            transAnim.cancel();
        }
        // Removes any pending timer so an early stop isn't followed later by a second stop.
        stopTimer();
    }

    @Override
    public void onStart() {
        super.onStart();
        svgaView.setVisibility(View.VISIBLE);
        startTranslateAnim();
        // The timer restarts on every playback start, so a replay gets the full 3000 ms again.
        startTimer();
    }

    private Runnable animTimer;
    private void startTimer() {
        // Drops any earlier timer so only one pending stop exists at a time.
        stopTimer();
        animTimer = new Runnable() {
            @Override
            public void run() {
                stopAnim();
            }
        };
        TaskScheduler.runOnUIThread(animTimer, OTHER_COMBO_DURATION);
    }

    private void stopTimer() {
        if (animTimer != null) {
            TaskScheduler.removeUICallback(animTimer);
        }
    }

    private void startTranslateAnim() {
        // The set is built once and reused on later plays; this is correct only because all three
        // points are fixed at construction.
        if (transAnim == null) {
            Animator translateAnimator = getTranslateAnimator(initPoint, showPoint);
            translateAnimator.setDuration(200);

            // Grows from nothing to 1.5x during the same 200 ms as the first flight.
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(svgaView, View.SCALE_X, 0f, 1.5f);
            scaleXAnim.setDuration(200);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(svgaView, View.SCALE_Y, 0f, 1.5f);
            scaleYAnim.setDuration(200);

            Animator translateBackAnimator = getTranslateAnimator(showPoint, endPoint);
            // Under the after() rule below, this 1200 ms delay counts from the end of the first
            // flight, so the return begins at 1400 ms and ends at 1600 ms.
            translateBackAnimator.setStartDelay(1200);
            translateBackAnimator.setDuration(200);

            // With a single target value it starts from the current scale (1.5 after the first
            // phase) and shrinks to normal.
            ObjectAnimator scaleXAnim1 = ObjectAnimator.ofFloat(svgaView, View.SCALE_X, 1f);
            scaleXAnim1.setStartDelay(1200);
            scaleXAnim1.setDuration(200);
            ObjectAnimator scaleYAnim1 = ObjectAnimator.ofFloat(svgaView, View.SCALE_Y, 1f);
            scaleYAnim1.setStartDelay(1200);
            scaleYAnim1.setDuration(200);
            transAnim = new AnimatorSet();
            transAnim.playTogether(translateAnimator, scaleXAnim, scaleYAnim);
            // The second flight and the shrink wait for the first flight, then run together.
            transAnim.play(translateBackAnimator).with(scaleXAnim1).with(scaleYAnim1).after(translateAnimator);
        }
        transAnim.start();
    }

    private static class BezierEvaluator implements TypeEvaluator<Point> {
        private Point controlPoint;

        public BezierEvaluator(Point controlPoint) {
            this.controlPoint = controlPoint;
        }

        @Override
        public Point evaluate(float t, Point startValue, Point endValue) {
            int x = (int) (startValue.x * (1 - t) * (1 - t) + 2 * t
                    * (1 - t) * controlPoint.x + endValue.x * t * t);
            int y = (int) (startValue.y * (1 - t) * (1 - t) + 2 * t
                    * (1 - t) * controlPoint.y + endValue.y * t * t);

            return new Point(x, y);
        }
    }

    private Animator getTranslateAnimator(Point start, Point end) {
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setObjectValues(start, end);

        Point controlPoint = new Point();
        // The control point takes the smaller x and the middle y, so the path bows left. From init
        // to show, for example, it uses show's x and a y 50dp below init.
        controlPoint.x = Math.min(start.x, end.x);
        controlPoint.y = (start.y + end.y) / 2;

        valueAnimator.setEvaluator(new BezierEvaluator(controlPoint));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point)animation.getAnimatedValue();
                // Sets the view's absolute position on every frame, overriding its layout
                // position.
                svgaView.setX(point.x);
                svgaView.setY(point.y);
            }
        });

        return valueAnimator;
    }
}
