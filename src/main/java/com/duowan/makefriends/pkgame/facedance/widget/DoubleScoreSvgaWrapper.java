/*
 * Plays a double-score SVGA on one player's side. Once playback starts, it moves the view outward
 * along a curve while doubling its size, holds it there, then curves it back at normal scale, with
 * an optional frame-by-frame background running alongside. startAnim registers this object as the
 * view's callback so that onStart drives the motion and the background, and stopAnim undoes each
 * of those steps. startAnim treats a visible view as a running play, while stopAnim treats a
 * non-null callback as one. When isMyself is set, start and end are announced through
 * NotificationCenter.
 */
package com.duowan.makefriends.pkgame.facedance.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.pkgame.facedance.FaceDanceCallback;
import com.duowan.makefriends.werewolf.SvgaController;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

public class DoubleScoreSvgaWrapper extends SvgaController.SimpleSvgaCallback {
    private SVGAImageView svgaView;
    private boolean isMyself;
    /**
     * These are the resting and shifted positions in the parent's coordinates; both stay (0,0)
     * until the delayed task in the constructor fills them.
     */
    private Point initPoint = new Point();
    private Point showPoint = new Point();
    private ImageView bgImageView;
    private AnimationDrawable bgAnimDrawable;
    /**
     * The set is built on the first start and then reused, so its Bezier control points stay as
     * computed at that time.
     */
    private AnimatorSet transAnim;

    /**
     * These are pixel offsets from the resting to the shifted position: Y_DISTANCE downward and
     * X_DISTANCE sideways.
     */
    private final int Y_DISTANCE = DimensionUtil.dipToPx(50);
    private final int X_DISTANCE = DimensionUtil.dipToPx(30);

    public DoubleScoreSvgaWrapper(SVGAImageView svgaView, boolean isMyself,
                                  @Nullable ImageView bgImageView) {
        this.svgaView = svgaView;
        this.isMyself = isMyself;
        this.bgImageView = bgImageView;
        // An existing AnimationDrawable is kept so that stopBgAnim can stop it even if starBgAnim
        // never ran; any other drawable is ignored.
        if (this.bgImageView != null) {
            Drawable d = bgImageView.getDrawable();
            if (d instanceof AnimationDrawable) {
                bgAnimDrawable = (AnimationDrawable) d;
            }
        }
        // Positions are sampled 2000 ms later, not now. With isMyself set the view shifts right,
        // otherwise left: resting at (100, 200) with distances of 90 and 150 px gives (190, 350)
        // or (10, 350).
        svgaView.postDelayed(new Runnable() {
            @Override
            public void run() {
                initPoint.x = (int) svgaView.getX();
                initPoint.y = (int) svgaView.getY();
                showPoint.x = initPoint.x + (isMyself ? 1 : -1) * X_DISTANCE;
                showPoint.y = initPoint.y + Y_DISTANCE;
            }
        }, 2000L);
    }

    /**
     * Visibility doubles as the busy flag, so a visible view means this call is ignored. stopAnim
     * sets the view GONE so that a later start can get through.
     */
    public void startAnim() {
        if (svgaView.getVisibility() == View.VISIBLE) {
            LogFacade.error(this, "[starAnim] is animating");
            return;
        }
        svgaView.setVisibility(View.VISIBLE);
        // Registering this object lets onStart below run for this play.
        svgaView.setCallback(this);
        int resId = isMyself ? R.raw.ww_xxl_double_score : R.raw.ww_xxl_double_score_other;
        SvgaController.playSvga(svgaView, resId);
    }

    public void stopAnim() {
        LogFacade.debug(this, "[stopAnim]");
        // A null callback means nothing was started or it has already been stopped. Because the
        // callback is cleared below, a second stop does nothing.
        if (svgaView.getCallback() == null) {
            LogFacade.error(this, "[stopAnim] animate not running");
            return;
        }
        svgaView.clearAnimation();
        svgaView.setImageDrawable(null);
        svgaView.setCallback(null);
        svgaView.setVisibility(View.GONE);
        if (transAnim != null) {
            transAnim.cancel();
        }
        stopBgAnim();
    }

    /**
     * For 0–200 ms the view curves from initPoint to showPoint and scales to 2x. The return group
     * starts after forward ends and then waits its own 1200 ms, so from 1400 to 1600 ms it curves
     * back and scales to 1x.
     */
    private void startTranslateAnim() {
        if (transAnim == null) {
            Animator forward = getTranslateAnimator(initPoint, showPoint);
            forward.setDuration(200);
            ObjectAnimator scaleXup = ObjectAnimator.ofFloat(svgaView, View.SCALE_X, 2f);
            scaleXup.setDuration(200);
            ObjectAnimator scaleYup = ObjectAnimator.ofFloat(svgaView, View.SCALE_Y, 2f);
            scaleYup.setDuration(200);
            Animator rollback = getTranslateAnimator(showPoint, initPoint);
            rollback.setStartDelay(1200);
            rollback.setDuration(200);
            ObjectAnimator scaleBackX = ObjectAnimator.ofFloat(svgaView, View.SCALE_X, 1f);
            scaleBackX.setStartDelay(1200);
            scaleBackX.setDuration(200);
            ObjectAnimator scaleBackY = ObjectAnimator.ofFloat(svgaView, View.SCALE_Y, 1f);
            scaleBackY.setStartDelay(1200);
            scaleBackY.setDuration(200);
            transAnim = new AnimatorSet();
            transAnim.playTogether(forward, scaleXup, scaleYup);
            transAnim.play(rollback).with(scaleBackX).with(scaleBackY).after(forward);
        }
        transAnim.start();
    }

    /**
     * The resource is reloaded each time, and it replaces the drawable cached by the constructor.
     */
    private void starBgAnim() {
        if (bgImageView != null) {
            bgImageView.setVisibility(View.VISIBLE);
            bgImageView.setImageResource(R.drawable.ww_double_score_bg_anim);
            bgAnimDrawable = (AnimationDrawable) bgImageView.getDrawable();
        }
        if (bgAnimDrawable != null) bgAnimDrawable.start();
    }

    /**
     * stopAnim is the only caller, so for the own side the end notification comes from stopAnim.
     */
    private void stopBgAnim() {
        if (bgImageView != null) {
            bgImageView.setVisibility(View.GONE);
        }

        if (bgAnimDrawable != null) bgAnimDrawable.stop();

        if (isMyself) {
            NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.IFacedanceMyDoubleSvgaCallback.class).onMyDoubleSvgaEnd();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        startTranslateAnim();
        starBgAnim();
        if (isMyself) {
            NotificationCenter.INSTANCE.getObserver(FaceDanceCallback.IFacedanceMyDoubleSvgaCallback.class).onMyDoubleSvgaStart();
        }

    }


    /**
     * Point values are animated along a quadratic Bezier, and each one is written to the view's
     * x/y. The control point takes the larger x and the midpoint y, so from (100, 200) to (190,
     * 350) it is (190, 275).
     */
    private Animator getTranslateAnimator(Point start, Point end) {
        ValueAnimator translateAnimator = new ValueAnimator();
        translateAnimator.setObjectValues(start, end);
        Point controlPoint = new Point();
        controlPoint.x = Math.max(start.x, end.x);
        controlPoint.y = (start.y + end.y) / 2;
        BezierEvaluator evaluator = new BezierEvaluator(controlPoint);
        translateAnimator.setEvaluator(evaluator);
        translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                svgaView.setX(point.x);
                svgaView.setY(point.y);
            }
        });
        return translateAnimator;
    }

    private static class BezierEvaluator implements TypeEvaluator<Point> {
        private Point controlPoint;

        public BezierEvaluator(Point controlPoint) {
            this.controlPoint = controlPoint;
        }

        @Override
        public Point evaluate(float t, Point startValue, Point endValue) {
            // B(t) = (1-t)²·start + 2t(1-t)·control + t²·end, truncated to int. With the points
            // above, t = 0.5 gives x = 25 + 95 + 47.5 → 167 and y = 50 + 137.5 + 87.5 = 275.
            int x = (int) ((1 - t) * (1 - t) * startValue.x + 2 * t * (1 - t) * controlPoint.x + t * t * endValue.x);
            int y = (int) ((1 - t) * (1 - t) * startValue.y + 2 * t * (1 - t) * controlPoint.y + t * t * endValue.y);
            return new Point(x, y);
        }
    }
}
