/*
 * Moves one view along a circular arc inside a FrameLayout by rewriting its margins. The owning
 * layout calls reset with a radius and centre once its size is known, then calls step on every
 * frame. Each step places the view at the current angle and then advances the angle by stepRadian.
 */
package com.duowan.makefriends.home;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 圆弧飞屏评论条目
 */
public class ArcBarrage<T extends View> {

    private T view;

    private int centerX;

    private int centerY;

    private float radius;

    /**
     * 当前点相对于中心点的角度，xy坐标均取负值
     */
    private float currentRadian;

    /**
     * 下次更新转动的角度
     */
    private float stepRadian;

    private int parentWidth;
    private int parentHeight;

    public ArcBarrage(T view,
           float currentRadian,
           float stepRadian,
           int parentWidth,
           int parentHeight) {
        this.view = view;
        this.currentRadian = currentRadian;
        this.stepRadian = stepRadian;
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
    }

    public void reset(int radius, int centerX, int centerY) {
        this.radius = radius;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public void step(){
        // Position comes from the angle before it is advanced. Example: centerX 540, radius 700
        // and angle 0.5 rad give left = 540 - 700·0.878 ≈ -74 and top ≈ centerY - 335. As the
        // angle grows toward π/2, the view rises over the centre.
        int left = (int) (centerX - radius * Math.cos(currentRadian));
        int top = (int) (centerY - radius * Math.sin(currentRadian));

        currentRadian += stepRadian;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = Gravity.TOP|Gravity.LEFT;

        int right = 0;
        int bottom = 0;

        // Past the right edge, the view is re-anchored to the right with a negative right margin
        // that keeps it in the same spot. For example, parentWidth 1080, left 1000 and width 200
        // give right = -120. The bottom check below does the same vertically.
        if (view.getWidth() + left > parentWidth) {
            right = parentWidth - (left + view.getWidth());
            layoutParams.gravity &= ~Gravity.LEFT;
            layoutParams.gravity |= Gravity.RIGHT;
            left = 0;
        }

        if (view.getHeight() + top > parentHeight) {
            bottom = parentHeight - (top + view.getHeight());
            layoutParams.gravity &= ~Gravity.TOP;
            layoutParams.gravity |= Gravity.BOTTOM;
            top = 0;
        }

        layoutParams.setMargins(left, top, right, bottom);
        view.setLayoutParams(layoutParams);
    }
}
