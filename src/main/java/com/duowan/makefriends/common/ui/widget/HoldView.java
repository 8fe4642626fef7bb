/*
 * A plain View that can leave one rectangle undrawn. setHold records the rectangle in the view's
 * own coordinates, and draw clips it out before normal drawing.
 */
package com.duowan.makefriends.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

/**
 * A View that restore request space partially.
 * <p>
 * Developer could hold space for another view by using this one.
 */
public class HoldView extends View {
  private int mX = 0;
  private int mY = 0;
  private int mWidth = 0;
  private int mHeight = 0;

  public HoldView(Context context) {
    this(context, null);
  }

  public HoldView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HoldView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /** {@inheritDoc} */
  @Override
  public void draw(Canvas canvas) {
    // All four values zero means no hold. Otherwise DIFFERENCE clipping skips the area; for
    // example, setHold(10, 20, 100, 50) leaves x 10 to 110 and y 20 to 70 blank.
    if (mX == 0 && mY == 0 && mWidth == 0 && mHeight == 0) {
      super.draw(canvas);
    } else {
      canvas.save();
      canvas.clipRect(mX, mY, mX + mWidth, mY + mHeight, Region.Op.DIFFERENCE);
      super.draw(canvas);
      canvas.restore();
    }
  }

  /**
   * Does not invalidate, so the new rectangle appears on the next draw.
   */
  public void setHold(int left, int top, int width, int height) {
    mX = left;
    mY = top;
    mWidth = width;
    mHeight = height;
  }
}
