/*
 * Draws a set of equal-size bitmaps fanned out along a semicircle. Each one is rotated about the
 * bottom-centre of the view by a step angle. setDrawItems stores the bitmaps and the total spread
 * angle, then derives the per-item angles that onDraw applies cumulatively.
 */
package com.duowan.makefriends.home.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ArcLayoutView extends View {
    float angles = 360;
    Paint paint = new Paint();
    int itemHeight = 0;
    int itemWidth = 0;
    List<Bitmap> bitmapList = new ArrayList<>();
    float itemAngle = 0f;
    float itemRotateAngle = 0f;
    float firstItemAngle = 0f;

    public ArcLayoutView(Context context) {
        super(context);
    }

    public ArcLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Item size is taken from the first bitmap, so all bitmaps are treated as that size. Fewer
     * than two bitmaps, including a null list, makes calculateAngle throw.
     */
    public void setDrawItems(List<Bitmap> bitmapList, float angles) {
        this.bitmapList.clear();
        if (bitmapList != null) {
            this.bitmapList.addAll(bitmapList);
            if (!this.bitmapList.isEmpty()) {
                itemHeight = this.bitmapList.get(0).getHeight();
                itemWidth = this.bitmapList.get(0).getWidth();
            }
        }
        this.angles = angles;
        calculateAngle();
    }

    private void calculateAngle() {
        int size = bitmapList.size();
        if (size < 2) {
            throw new IllegalArgumentException("no draw item was set");
        }
        // The spread is split into size-1 gaps, and the fan is centred within 180 degrees. For
        // example, three items with angles 120 give a step of 60 and a first angle of 30, so the
        // items sit at 30, 90 and 150 degrees.
        itemRotateAngle = angles / (size - 1);
        firstItemAngle = (180 - angles) / 2;
        // This uses the current width, which is 0 before the first layout. The result then depends
        // on when setDrawItems is called.
        float k = (float) itemHeight / (getWidth() / 2 - itemWidth);
        itemAngle = (float) Math.atan(k);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = itemHeight / 2;
        canvas.drawLine(0, 240 + getHeight() / 2, getWidth(), 240 + getHeight() / 2, paint);
        // The rotations add up from one item to the next, so each bitmap sits one step past the
        // previous one. The saved state is restored after the loop so the offsets do not carry
        // into the next frame.
        int save = canvas.save();
        for (int i = 0; i < bitmapList.size(); i++) {
            if (i == 0) {
                canvas.rotate(firstItemAngle, getWidth() / 2, getHeight());
                canvas.drawBitmap(bitmapList.get(i), 0, getHeight() - top, paint);
            } else {
                canvas.rotate(itemRotateAngle, getWidth() / 2, getHeight());
                canvas.drawBitmap(bitmapList.get(i), 0, getHeight() - top, paint);
            }
        }
        canvas.restoreToCount(save);
    }

    /**
     * postInvalidate, so the redraw can be requested from a non-UI thread.
     */
    public void update() {
        postInvalidate();
    }
}
