/*
 * Lets a ScrollView shrink to its single child's size, capped at optional maximum height and width
 * read from XML attributes. A cap of zero means no limit.
 */
package com.duowan.makefriends.werewolf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.ViewUtils;

public class AutoFitScrollView extends ScrollView {
    /**
     * Zero unless set from XML, so a view built with the single-argument constructor never caps
     * anything.
     */
    private int maxH = 0;
    private int maxW = 0;

    public AutoFitScrollView(Context context) {
        super(context);
    }

    public AutoFitScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoFitScrollView);
        maxH = a.getDimensionPixelSize(R.styleable.AutoFitScrollView_maxHeight, 0);
        maxW = a.getDimensionPixelSize(R.styleable.AutoFitScrollView_maxWidth, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxH > 0 || maxW > 0) { // cap the size at the child's size, limited by maxH / maxW
            View child = getChildAt(0);
            if (child != null) {
                // The child is measured first with the parent's own specs, so its measured size is
                // known before the specs are rewritten.
                child.measure(widthMeasureSpec, heightMeasureSpec);
                int h = ViewUtils.getViewHeight(child);
                int w = child.getMeasuredWidth();
                if (maxH > 0) {
                    // The size becomes the smaller of the cap and the child's height, and the
                    // original mode is kept. With maxH 300, a 500px child gives 300 and a 200px
                    // child gives 200.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(maxH, h), MeasureSpec.getMode(heightMeasureSpec));
                }
                if (maxW > 0) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(maxW, w), MeasureSpec.getMode(widthMeasureSpec));
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
