/*
 * An ImageView whose measured size keeps a fixed ratio. After the normal measure, one side is
 * recomputed from the other using the fit scale, and the view is measured again with both sides
 * exact. The mode and scale come from XML or from the setters.
 */
package com.duowan.makefriends.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.duowan.makefriends.R;

public class MakeFriendImageView extends ImageView {
    /**
     * Fit mode: 0 measures normally, 1 derives width from height, and 2, the default, derives
     * height from width. Any other value keeps the first measure.
     */
    private int mFitSize = 2;
    /**
     * Width-to-height ratio used by modes 1 and 2.
     */
    private float mFitScale = 1.0f;

    public MakeFriendImageView(Context context) {
        super(context);
    }

    public MakeFriendImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes are read in this constructor, which the two-argument constructor calls; the
     * one-argument constructor keeps the defaults.
     */
    public MakeFriendImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MakeFriendImageViewView, defStyle, 0);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i ++) {
            int index = typedArray.getIndex(i);
            // Attribute index 0 is the fit mode and index 1 the scale; the current field values
            // serve as defaults.
            if (index == 0) {
                setFitSize(typedArray.getInt(index, mFitSize));
            }
            if (index == 1) {
                setFitScale(typedArray.getFloat(index, mFitScale));
            }
        }
        typedArray.recycle();

    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mFitSize != 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();
            boolean remeasure = false;
            // In mode 1, scale 0.75 and height 400 give width 300. In mode 2, width 300 and scale
            // 1.5 give height 200, and a scale of 0 is treated as 1.
            if (mFitSize == 1) {
                remeasure = true;
                measuredWidth = (int) (measuredHeight * mFitScale);
            } else if (mFitSize == 2) {
                remeasure = true;
                float scale = mFitScale == 0 ? 1.0f : mFitScale;
                measuredHeight = (int) (measuredWidth / scale);
            }
            if (remeasure) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The setters do not request a new layout, so their values take effect on the next measure.
     */
    public void setFitSize(int fitSize) {
        mFitSize = fitSize;
    }


    public void setFitScale(float fitScale) {
        mFitScale = fitScale;
    }


}
