/*
 * Clips this RelativeLayout's children to a rounded rectangle. After the children are drawn, it
 * draws an anti-aliased rounded-rect shape with DST_IN blending, which keeps child pixels only
 * where the shape covers them. The radii are read from XML once at construction, either as one
 * value for all corners or as four per-corner values. The shape is resized to the view whenever
 * layout changes its bounds.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.duowan.makefriends.framework.R;

import java.util.Arrays;

public class RoundRectRelativeLayout extends RelativeLayout {
    private float roundRectRadius;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    Paint paint;
    private Shape shape;

    public RoundRectRelativeLayout(Context context) {
        super(context);
        initAttributes(context,null);
    }


    public RoundRectRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);
    }

    public RoundRectRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }

    /**
     * Radii are read with getFloat, so they are raw pixel values and are not converted by density.
     * round_rect_radius defaults to 0 and each corner defaults to 20.
     */
    private void initAttributes(Context context,AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRectRelativeLayout);
        roundRectRadius = typedArray.getFloat(R.styleable.RoundRectRelativeLayout_round_rect_radius,0);
        topLeftRadius = typedArray.getFloat(R.styleable.RoundRectRelativeLayout_top_left_radius,20);
        topRightRadius = typedArray.getFloat(R.styleable.RoundRectRelativeLayout_top_right_radius,20);
        bottomLeftRadius = typedArray.getFloat(R.styleable.RoundRectRelativeLayout_bottom_left_radius,20);
        bottomRightRadius = typedArray.getFloat(R.styleable.RoundRectRelativeLayout_bottom_right_radius,20);
        typedArray.recycle();
        // A hardware layer gives the view its own offscreen buffer, so DST_IN blends against the
        // children just drawn rather than against whatever lies behind the view.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            setLayerType(View.LAYER_TYPE_HARDWARE,null);
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // RoundRectShape takes eight values, an x and a y radius for each corner, clockwise from
        // top-left. With no attributes every entry is 20. A round_rect_radius of 12 fills all
        // eight entries with 12 and ignores the corner values.
        float[] radiusArray = new float[8];
        if(roundRectRadius == 0){
            radiusArray[0] = topLeftRadius;
            radiusArray[1] = topLeftRadius;
            radiusArray[2] = topRightRadius;
            radiusArray[3] = topRightRadius;
            radiusArray[4] = bottomRightRadius;
            radiusArray[5] = bottomRightRadius;
            radiusArray[6] = bottomLeftRadius;
            radiusArray[7] = bottomLeftRadius;
        }else{
            Arrays.fill(radiusArray, roundRectRadius);
        }
        shape = new RoundRectShape(radiusArray,null,null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The shape keeps the size it was last given between draws, so resizing it only when the
        // bounds change is enough.
        if(changed){
            shape.resize(getWidth(), getHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int count = canvas.getSaveCount();
        canvas.save();
        super.dispatchDraw(canvas);
        // The mask is drawn after super.dispatchDraw so that it applies to the child pixels
        // already on the canvas. The saved canvas state is restored afterward.
        if(shape != null){
            shape.draw(canvas, paint);
        }
        canvas.restoreToCount(count);
    }
}
