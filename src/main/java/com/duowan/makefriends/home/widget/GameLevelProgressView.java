/*
 * Draws a rounded progress bar: a background rectangle that fills the view and a foreground
 * rectangle whose width is value/maxValue of the view's width. Radius and colors default to 5dp,
 * yellow and blue, and init(int, int, int) can replace them. update computes the fill from the
 * current width, so it only gives a visible bar once the view has been laid out.
 */
package com.duowan.makefriends.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.makefriends.common.util.DimensionUtil;

/**
 * 游戏等级的进度条
 */

public class GameLevelProgressView extends View {

    int value;
    int maxValue;

    Paint paint;
    /**
     * Default corner radius converted from 5dp; replaced by init(int, int, int).
     */
    int raduis = DimensionUtil.dipToPx(5.0f);

    private int levelColor = Color.YELLOW;
    private int bgColor = Color.BLUE;

    RectF levelRect;
    RectF bgRect;

    public GameLevelProgressView(Context context) {
        super(context);
        init(context);
    }

    public GameLevelProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GameLevelProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the background follows size changes; levelRect keeps the width computed at the last
        // update.
        bgRect.set(0, 0, w, h);
    }

    private void init(Context context) {
        levelRect = new RectF();
        bgRect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Does not invalidate; the new values show on the next draw.
     */
    public void init(int radius, int levelColor, int bgColor) {
        this.raduis = radius;
        this.levelColor = levelColor;
        this.bgColor = bgColor;
    }

    public void update(int maxValue, int value) {
        this.maxValue = maxValue;
        this.value = value;
        // The product is computed in int before the float division; for example width 200, max 100
        // and value 40 gives 80px. Width 0 gives an empty bar, and maxValue 0 gives an infinite or
        // NaN width.
        levelRect.set(0, 0, (float) (getWidth()*value)/maxValue, getHeight());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(bgColor);

        // The background is drawn first so the fill is painted over it.
        canvas.drawRoundRect(bgRect, raduis, raduis, paint);

        paint.setColor(levelColor);
        canvas.drawRoundRect(levelRect, raduis, raduis, paint);
    }
}
