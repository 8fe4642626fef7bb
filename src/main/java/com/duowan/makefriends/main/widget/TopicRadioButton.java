/*
 * A radio button that can draw a notice icon over its top-right corner; setShowNotice sets the
 * flag and invalidates so that onDraw repaints.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.duowan.makefriends.R;

public class TopicRadioButton extends RadioButton {

    public TopicRadioButton(Context context) {
        this(context, null);
    }

    private boolean notice;

    public TopicRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Paint mPaint = new Paint();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (notice) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_topic_notice);
            // The icon sits 10 px in from the right edge and 3 px from the top, drawn over the
            // normal button content; it is decoded again on each draw while notice is set.
            canvas.drawBitmap(bitmap, this.getWidth() - bitmap.getWidth() - 10, 3f, mPaint);
        }
    }


    public void setShowNotice(boolean notice) {
        this.notice = notice;
        invalidate();
    }
}
