/*
 * The constructor fixes the dot's look and its FrameLayout.LayoutParams: 8 dp, top end corner,
 * hidden. The gravity and margin setters edit those params, and showBadge toggles visibility.
 * setTargetView detaches the dot from any earlier parent, then either uses a FrameLayout parent as
 * it is or puts a wrapper FrameLayout into the target's slot.
 */
package com.duowan.makefriends.framework.ui.tabstrip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.framework.R;

/**
 * A small red dot (id fw_red_dot) laid over a target view: setTargetView puts the target into a
 * FrameLayout at the target's place in its parent and adds the dot on top. Hidden until
 * showBadge(true).
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setId(R.id.fw_red_dot);
        // The params are FrameLayout ones because the dot is only ever added to a FrameLayout; the
        // setters below cast to that type.
        int size = dp(8);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.gravity = Gravity.END | Gravity.TOP;
        setLayoutParams(lp);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        setBackground(dot);
        setVisibility(View.GONE);
    }

    /**
     * The result is truncated: 8 dp at density 1.5 gives 12 px, and at 1.33 gives 10 px (from
     * 10.64).
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * This requires the params to still be FrameLayout.LayoutParams, as the constructor set them.
     */
    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.gravity = gravity;
        setLayoutParams(lp);
    }

    /** Margins in dp. */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        setBadgeMarginPx(dp(left), dp(top), dp(right), dp(bottom));
    }

    /** Margins in px. */
    public void setBadgeMarginPx(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.setMargins(left, top, right, bottom);
        setLayoutParams(lp);
    }

    public void showBadge(boolean show) {
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean isBadgeShown() {
        return getVisibility() == View.VISIBLE;
    }

    /** Lays this dot over target (see the class comment); a target without a parent is left alone. */
    public void setTargetView(View target) {
        // Detaching first lets setTargetView be called again to move the dot. A wrapper built by
        // an earlier call stays around the old target.
        ViewParent p = getParent();
        if (p instanceof ViewGroup) {
            ((ViewGroup) p).removeView(this);
        }
        // With a null target the dot simply ends up detached.
        if (target == null) {
            return;
        }
        ViewParent parent = target.getParent();
        // A FrameLayout parent holds the dot over the target directly, with no wrapper.
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this);
        } else if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // The index and layout params are read before removal, so the wrapper takes the
            // target's exact slot and sizing in the old parent while the target fills the wrapper.
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams targetLp = target.getLayoutParams();
            group.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(target, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Added after the target, so the dot is drawn above it.
            container.addView(this);
            group.addView(container, index, targetLp);
        }
    }
}
