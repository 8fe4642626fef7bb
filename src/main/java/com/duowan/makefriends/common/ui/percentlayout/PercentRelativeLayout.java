/*
 * Lays out children as a RelativeLayout whose child layout params each hold a PercentLayoutInfo.
 * Before every measure, the shared PercentLayoutHelper writes pixel sizes, margins, text sizes and
 * paddings into the children from their percentages. After layout, it restores the sizes and
 * margins, so each measure computes them afresh. Only this percent layout also lets its reference
 * draft width be set.
 */
package com.duowan.makefriends.common.ui.percentlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A relative layout whose children may be sized in percentages (PercentLayoutHelper): each child's layout
 * params carry a PercentLayoutInfo, applied before every measure and undone after layout.
 */
public class PercentRelativeLayout extends RelativeLayout {

    private final PercentLayoutHelper mHelper = new PercentLayoutHelper(this);

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Units of the reference draft width for the children's REF_WIDTH values. */
    public void setRefWidth(int refWidth) {
        // This sets the units that REF_WIDTH values divide by: with 375 instead of 750, a child of
        // 100 units on a 1080 px screen gets 100 / 375 * 1080 = 288 px. Values of 0 or less are
        // ignored.
        mHelper.setRefWidth(refWidth);
    }

    /** Units of the reference draft height for the children's REF_HEIGHT values. */
    public void setRefHeight(int refHeight) {
        mHelper.setRefHeight(refHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This must precede super.onMeasure, so RelativeLayout resolves its rules with the pixel
        // values.
        mHelper.adjustChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The helper returns false, so the second measure does not run.
        if (mHelper.handleMeasuredStateTooSmall()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Restores widths, heights and margins, but not padding or text size.
        mHelper.restoreOriginalParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of other types fail this check and are converted by the overload below when the
        // child is added.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof RelativeLayout.LayoutParams) {
            // The RelativeLayout copy constructor keeps the source's alignment rules; the copy
            // holds no percentages.
            return new LayoutParams((RelativeLayout.LayoutParams) p);
        }
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams implements PercentLayoutHelper.PercentLayoutParams {

        private PercentLayoutHelper.PercentLayoutInfo mPercentLayoutInfo;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            mPercentLayoutInfo = PercentLayoutHelper.getPercentLayoutInfo(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(RelativeLayout.LayoutParams source) {
            super(source);
        }

        @Override
        public PercentLayoutHelper.PercentLayoutInfo getPercentLayoutInfo() {
            // The info is created empty on first request, so a child without percent attributes is
            // sized by its plain params.
            if (mPercentLayoutInfo == null) {
                mPercentLayoutInfo = new PercentLayoutHelper.PercentLayoutInfo();
            }
            return mPercentLayoutInfo;
        }
    }
}
