/*
 * Rounded image view that can force its measured size to a fixed aspect ratio. The fit mode and
 * scale come from the MakeFriendImageViewView styled attributes or from the setters. onMeasure
 * first lets the parent measure normally; in mode 1 or 2 it then works out one side from the other
 * and measures again with both sides exact.
 */
package com.duowan.makefriends.werewolf.mainpage.BStyle.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.duowan.makefriends.R;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;

public class MainPageBPhotoView extends RoundedImageView {

    /**
     * 属性设置
     *      - 0-图片保持原比例
     *      - 1-高度固定
     *      - 2-宽度固定
     */
    // 模式1: 宽度=高度*scale; 模式2: 高度=宽度/scale
    private int mFitSize = 0;
    /**
     * Width-to-height ratio used by onMeasure; the default of 1.0 gives a square in either fit
     * mode.
     */
    private float mFitScale = 1.0f;

    public MainPageBPhotoView(Context context) {
        super(context);
    }

    public MainPageBPhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only this constructor reads the styled attributes; the two-argument one delegates here. The
     * one-argument constructor keeps mode 0 and scale 1.0 until the setters are called.
     */
    public MainPageBPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MakeFriendImageViewView, defStyle, 0);

        int n = a.getIndexCount();

        for (int i = 0; i < n; ++i) {
            int attr = a.getIndex(i);

            // getIndex returns positions within the MakeFriendImageViewView styleable, so position
            // 0 sets the fit mode and position 1 the scale, with the current field values as
            // fallbacks.
            if (attr == 0) {
                setFitSize(a.getInt(attr, mFitSize));
            }

            if (attr == 1) {
                setFitScale(a.getFloat(attr, mFitScale));
            }
        }

        // The TypedArray must be recycled once it has been read so it can be reused.
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Mode 0 keeps the parent's single measuring pass.
        if (mFitSize == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        boolean resize = false;
        if (mFitSize == 1) {
            // Mode 1 keeps the measured height: height 200 with scale 1.5 gives width 300, and the
            // product is truncated to int.
            width = (int) (mFitScale * height);
            resize = true;
        } else if (mFitSize == 2) {
            // Mode 2 keeps the measured width: width 300 with scale 1.5 gives height 200. A scale
            // of 0 is treated as 1 to avoid dividing by zero.
            height = (int) (width / (mFitScale == 0? 1.0f: mFitScale));
            resize = true;
        }

        // Any other mode value keeps the first measurement; for modes 1 and 2, both sides are
        // measured again as EXACTLY so the parent keeps the new ratio.
        if (resize) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The setters only store the value; neither one requests a new layout.
     */
    public void setFitSize(int fitSize) {
        this.mFitSize = fitSize;
    }

    public int getFitSize() {
        return this.mFitSize;
    }

    public void setFitScale(float fitScale) {
        this.mFitScale = fitScale;
    }

    public float getFitScale() {
        return this.mFitScale;
    }
}
