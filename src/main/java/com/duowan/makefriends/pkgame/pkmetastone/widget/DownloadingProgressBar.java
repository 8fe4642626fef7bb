/*
 * Draws a circular arc whose sweep follows progress out of a fixed total of 100. The arc starts at
 * the top and runs clockwise. Under wrap_content (AT_MOST), each side measures to twice
 * DEFAULT_RADIU in dp. setProgress stores the value and invalidates, and onDraw rebuilds the paint
 * and bounds on every draw.
 */
package com.duowan.makefriends.pkgame.pkmetastone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.makefriends.common.util.DimensionUtil;

/**
 * 下载中的进度条
 */
public class DownloadingProgressBar extends View {

    /**
     * Radius in dp. Under wrap_content the view measures 20dp per side.
     */
    private final int DEFAULT_RADIU = 10;

    /**
     * Stroke width in dp.
     */
    private final int DEFAULT_ROUND_WIDTH = 3;

    private Paint mPaint;

    /**
     * Current progress. It stays within 0..100 because setProgress rejects anything else.
     */
    private long mCurrValue = 0;

    private long mTotalValue = 100;

    private RectF rectF;


    public DownloadingProgressBar(Context context) {
        super(context);
        init();
    }

    public DownloadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DownloadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectF = new RectF();
    }

    public void setProgress(long progress){
        // Values outside 0..100 are ignored and the previous arc stays. For example, 150 leaves
        // mCurrValue unchanged.
        if(progress < 0 || progress > 100){
            return;
        }
        mCurrValue = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With wrap_content, force an exact size of twice the default radius
        int sizeWidth = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST ? View.MeasureSpec.makeMeasureSpec(DimensionUtil.dipToPx(DEFAULT_RADIU * 2), View.MeasureSpec.EXACTLY) : widthMeasureSpec;
        int sizeHeight = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST ? View.MeasureSpec.makeMeasureSpec(DimensionUtil.dipToPx(DEFAULT_RADIU * 2), View.MeasureSpec.EXACTLY) : heightMeasureSpec;

        super.onMeasure(sizeWidth, sizeHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(DimensionUtil.dipToPx(DEFAULT_ROUND_WIDTH));
        mPaint.setColor(0xFFFFE401);

        // Both centre coordinates come from the width, so the circle fits a square whose side is
        // the width.
        int cX = getWidth() / 2;
        int cY = getWidth() / 2;
        // The radius is inset by half the stroke so the stroke stays inside the view. With a width
        // of 60px and a 9px stroke, 9/2 is 4, so r is 26 and the arc spans 4..56.
        int r = cX - DimensionUtil.dipToPx(DEFAULT_ROUND_WIDTH) / 2;
        rectF.left = cX - r;
        rectF.top = cY - r;
        rectF.right = cX + r;
        rectF.bottom = cY + r;

        // The sweep uses long integer arithmetic: progress 25 gives 360*25/100 = 90 degrees. A
        // start angle of -90 is the top, and useCenter false draws the arc without wedge lines.
        canvas.drawArc(rectF, -90, 360 * mCurrValue / mTotalValue, false, mPaint);
    }
}
