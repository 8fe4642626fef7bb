/*
 * Pops a red-packet SVGA out of a screen point given by the caller. When playback starts, the view
 * flies along a curve to a spot centred across the screen, grows 2.5x, pauses, then flies back and
 * shrinks. The view's visibility blocks overlapping starts, and the registered callback tells
 * stopAnim whether anything is running. There is no timer here, so the view stays visible until
 * stopAnim is called.
 */
package com.duowan.makefriends.pkgame.facedance.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.View;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.werewolf.SvgaController;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.mobile.util.log.LogFacade;

import java.util.Arrays;

public class RedPacketSvgaWrapper extends SvgaController.SimpleSvgaCallback {
    private SVGAImageView svgaView;
    private AnimatorSet transAnim;
    private Point initPoint = new Point();
    private Point showPoint = new Point();
    /**
     * Scale the view reaches at the centre spot.
     */
    private final float SCALE_TIMES = 2.5f;

    public RedPacketSvgaWrapper(SVGAImageView svgaView) {
        this.svgaView = svgaView;
    }

    public void startAnim(int[] startPoint) {
        LogFacade.info(this, "[startAnim] startPoint: %s", Arrays.toString(startPoint));
        // A visible view means an animation is already showing, so the new request is dropped.
        if (svgaView.getVisibility() == View.VISIBLE) {
            LogFacade.error(this, "[starAnim] is animating");
            return;
        } else if (FP.size(startPoint) != 2) {
            LogFacade.error(this, "[startAnim] wrong start point");
            return;
        }

        int width = MakeFriendsApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.ww_fd_red_packet_time_svga_width);
        int height = MakeFriendsApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.ww_fd_red_packet_time_svga_height);

        // Centres the view on x and puts the point 4/5 of the way down the view. For example, with
        // a 200×100 view and start (500, 800), initPoint is (400, 720).
        initPoint.x = startPoint[0] - width / 2;
        initPoint.y = startPoint[1] - height * 4 / 5;
        // Centred across the screen and 2/5 of the free height down. For a 1080×1920 screen and a
        // 200×100 view this gives (440, 728).
        showPoint.x = (DimensionUtil.getScreenWidth() - width) / 2;
        showPoint.y = (DimensionUtil.getScreenHeight() - height) * 2 / 5;
        svgaView.setX(initPoint.x);
        svgaView.setY(initPoint.y);
        svgaView.setVisibility(View.VISIBLE);

        svgaView.setCallback(this);
        // The move starts only when playback calls onStart, not here.
        SvgaController.playSvga(svgaView, R.raw.ww_fd_red_packet_time);
    }

    public void stopAnim() {
        LogFacade.info(this, "[stopAnim]");
        // A null callback means nothing was started or stopAnim already ran, so repeated stops do
        // nothing.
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
    }

    @Override
    public void onStart() {
        super.onStart();
        startTranslateAnim();
    }

    private void startTranslateAnim() {
        // Built once and reused, but initPoint and showPoint are updated in place before each
        // start, so the evaluators read current values.
        if (transAnim == null) {
            Animator translateAnimator = getTranslateAnimator(initPoint, showPoint);
            translateAnimator.setDuration(200);

            // Grows from the current scale to 2.5x during the first 200 ms flight.
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(svgaView, View.SCALE_X, SCALE_TIMES);
            scaleXAnim.setDuration(200);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(svgaView, View.SCALE_Y, SCALE_TIMES);
            scaleYAnim.setDuration(200);

            // Returns to the pop-out point; with the after() rule below, the return starts 1200 ms
            // after the outward flight ends.
            Animator translateBackAnimator = getTranslateAnimator(showPoint, initPoint);
            translateBackAnimator.setStartDelay(1200);
            translateBackAnimator.setDuration(200);

            ObjectAnimator scaleXAnim1 = ObjectAnimator.ofFloat(svgaView, View.SCALE_X, 1f);
            scaleXAnim1.setStartDelay(1200);
            scaleXAnim1.setDuration(200);
            ObjectAnimator scaleYAnim1 = ObjectAnimator.ofFloat(svgaView, View.SCALE_Y, 1f);
            scaleYAnim1.setStartDelay(1200);
            scaleYAnim1.setDuration(200);
            transAnim = new AnimatorSet();
            transAnim.playTogether(translateAnimator, scaleXAnim, scaleYAnim);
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
        // The smaller x and middle y bow the curve toward the left.
        controlPoint.x = Math.min(start.x, end.x);
        controlPoint.y = (start.y + end.y) / 2;

        valueAnimator.setEvaluator(new BezierEvaluator(controlPoint));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point)animation.getAnimatedValue();
                svgaView.setX(point.x);
                svgaView.setY(point.y);
            }
        });

        return valueAnimator;
    }
}
