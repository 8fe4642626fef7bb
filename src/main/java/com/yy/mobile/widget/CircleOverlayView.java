/*
 * Draws a half-transparent black layer over the children of a LinearLayout and cuts a fully
 * transparent circle into it near the bottom-right corner. The constructors read the circle radius
 * and its right and bottom margins from XML attributes once. dispatchDraw lets the children draw
 * first, then paints a cached overlay bitmap on top of them. The bitmap is built lazily at the
 * current size and dropped on every layout pass, so the next draw rebuilds it for the new width
 * and height.
 */
package com.yy.mobile.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.duowan.makefriends.R;

/**
 * 在子视图之上绘制半透明遮罩，并在右下角挖出一个圆形透明区域
 */
public class CircleOverlayView extends LinearLayout {
  private Bitmap  mBitmap;

  private float  mCircleMarginRight;

  private float  mCircleMarginBottom;

  private float  mCircleRadius;

  public CircleOverlayView(Context context) {
    super(context);
    init(context, null, 0);
  }

  public CircleOverlayView (Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public CircleOverlayView (Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  @TargetApi(21)
  public CircleOverlayView (Context context, AttributeSet attrs, int defStyleAttr, int
                            defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs, defStyleAttr);
  }

  private void init(Context context, AttributeSet attrs, int defStyle) {
    // Without attributes, as in code-only construction, the radius and margins stay 0, so the
    // circle has no area and the whole view is dimmed.
    if (attrs != null) {
      final TypedArray a = context.obtainStyledAttributes(attrs,
          R.styleable.WW_CircleOverlayView, defStyle, 0);

      this.mCircleMarginBottom = a.getDimension(R.styleable.WW_CircleOverlayView_mww_overlay_margin_bottom, 0);
      this.mCircleMarginRight = a.getDimension(R.styleable.WW_CircleOverlayView_mww_overlay_margin_Right, 0);
      this.mCircleRadius = a.getDimension(R.styleable.WW_CircleOverlayView_mww_circle_radius, 0);
      a.recycle();
    }
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    if (mBitmap == null) {
      createWindowFrame();
    }
    canvas.drawBitmap(mBitmap, 0, 0, null);
  }

  protected void createWindowFrame() {
    mBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
        Bitmap.Config.ARGB_8888);
    Canvas osCanvas = new Canvas(mBitmap);

    RectF outerRectangle = new RectF(0, 0, getWidth(), getHeight());
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(0x0);
    paint.setAlpha(0x7f);
    osCanvas.drawRect(outerRectangle, paint);

    paint.setColor(0x0);
    // With SRC_OUT the result alpha is the source alpha times (1 minus the destination alpha); the
    // source alpha here is 0, so every pixel the circle covers becomes fully transparent.
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

    // These values are the circle's center, not its edge: width 300, right margin 20 and radius 40
    // give x = 240, so the circle spans 200 to 280 and ends 20 px from the right.
    float clearLeft = getWidth() - mCircleMarginRight - mCircleRadius;
    float clearTop = getHeight() - mCircleMarginBottom - mCircleRadius;

    // 绘制需要显示的部分
    osCanvas.drawCircle(clearLeft, clearTop, mCircleRadius, paint);
  }

  @Override public boolean isInEditMode() {
    return true;
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    mBitmap = null;
  }
}
