/*
 * Builds a 48dp title bar entirely in code. The constructor adds a left and a right FrameLayout
 * slot pinned to the bar's edges, a single-line title centred in the whole bar, and a one-pixel
 * grey line along the bottom. Every setter works on those four fields. Slot content always goes
 * through setLeftView or setRightView, which empty the slot first, so a slot holds at most one
 * child. The many button and title methods are aliases that forward to setLeftButton,
 * setRightButton or setTitle.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A title bar with a left slot (back button), a centred title, a right slot and a bottom line.
 */
public class SimpleTitleBar extends RelativeLayout {

    protected FrameLayout mLeftLayout;
    protected FrameLayout mRightLayout;
    protected TextView mCenterTitle;
    protected View mBottomLine;

    public SimpleTitleBar(Context context) {
        this(context, null);
    }

    public SimpleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Bar height in pixels, used as the bar's minimum height and as the height of both slots
        // and of the title.
        int barHeight = dp(48);
        setMinimumHeight(barHeight);

        mLeftLayout = new FrameLayout(context);
        mLeftLayout.setId(View.generateViewId());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(mLeftLayout, lp);

        mRightLayout = new FrameLayout(context);
        mRightLayout.setId(View.generateViewId());
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(mRightLayout, lp);

        mCenterTitle = new TextView(context);
        mCenterTitle.setSingleLine(true);
        mCenterTitle.setGravity(Gravity.CENTER);
        mCenterTitle.setTextColor(Color.BLACK);
        mCenterTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        // Centred in the whole bar, not between the two slots, so the title stays in the middle
        // whatever the slots' widths are.
        lp.addRule(CENTER_IN_PARENT);
        addView(mCenterTitle, lp);

        mBottomLine = new View(context);
        mBottomLine.setBackgroundColor(0xFFE5E5E5);
        // Height 1 is in raw pixels, not dp, so the line is one pixel thick on every density.
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBottomLine, lp);
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 48dp at density 2.75 gives 132 + 0.5, cast to 132; 12dp at
        // density 1.33 gives 15.96 + 0.5, cast to 16.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitlte(String title) {
        mCenterTitle.setText(title);
    }

    /** Sets the centre title and returns its view. */
    public TextView setCenterTitle(String title) {
        mCenterTitle.setText(title);
        return mCenterTitle;
    }

    public void setCenterTitle(String title, int color, int sizeSp) {
        // Same as setTitle with text, colour and size in sp.
        setTitle(title, color, sizeSp);
    }

    public void setTitle(String title, int color) {
        mCenterTitle.setText(title);
        mCenterTitle.setTextColor(color);
    }

    public void setTitle(String title, int color, int sizeSp) {
        setTitle(title, color);
        mCenterTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    public void setTitleText(String title, int color, int sizeSp) {
        setTitle(title, color, sizeSp);
    }

    public TextView getCenterTitleTextView() {
        return mCenterTitle;
    }

    public void setCenterOnClickListener(View.OnClickListener listener) {
        mCenterTitle.setOnClickListener(listener);
    }

    public void setBg(int color) {
        setBackgroundColor(color);
    }

    public void setBottomLineVisibility(boolean visible) {
        mBottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private ImageView imageButton(int resId, View.OnClickListener listener) {
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(resId);
        iv.setScaleType(ImageView.ScaleType.CENTER);
        // The 12dp side padding widens the touch area, and ScaleType.CENTER draws the image
        // unscaled in the middle.
        iv.setPadding(dp(12), 0, dp(12), 0);
        iv.setOnClickListener(listener);
        return iv;
    }

    public void setLeftView(View view) {
        // Removing first keeps at most one child, which getLeftView and setLeftBtn(int) depend on;
        // passing null simply empties the slot.
        mLeftLayout.removeAllViews();
        if (view != null) {
            mLeftLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
        }
    }

    public View getLeftView() {
        // Never returns null. With an empty slot it returns the FrameLayout itself, which is not
        // an ImageView, so setLeftBtn(int) then builds a new button.
        return mLeftLayout.getChildCount() > 0 ? mLeftLayout.getChildAt(0) : mLeftLayout;
    }

    public void setRightView(View view) {
        mRightLayout.removeAllViews();
        if (view != null) {
            mRightLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL));
        }
    }

    public void setRightLayout(int layoutResId) {
        // Inflating against mRightLayout without attaching gives the root layout params from the
        // slot. setRightView then replaces them with wrap-width, full-height ones.
        setRightView(LayoutInflater.from(getContext()).inflate(layoutResId, mRightLayout, false));
    }

    public void setLeftButton(int resId, View.OnClickListener listener) {
        setLeftView(imageButton(resId, listener));
    }

    public void setLeftImageBtn(int resId, View.OnClickListener listener) {
        setLeftButton(resId, listener);
    }

    public void setLeftImageButton(int resId, View.OnClickListener listener) {
        setLeftButton(resId, listener);
    }

    public void setLeftIcon(int resId, View.OnClickListener listener) {
        setLeftButton(resId, listener);
    }

    /** Changes the left button's image and keeps its click listener. */
    public void setLeftBtn(int resId) {
        View left = getLeftView();
        // Only an existing image button keeps its listener; any other view, or an empty slot, is
        // replaced by a new button with no listener.
        if (left instanceof ImageView) {
            ((ImageView) left).setImageResource(resId);
        } else {
            setLeftButton(resId, null);
        }
    }

    public void setLeftBtn(int resId, View.OnClickListener listener) {
        setLeftButton(resId, listener);
    }

    public void setRightButton(int resId, View.OnClickListener listener) {
        setRightView(imageButton(resId, listener));
    }

    public void setRightImageButton(int resId, View.OnClickListener listener) {
        setRightButton(resId, listener);
    }
}
