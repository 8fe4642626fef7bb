/*
 * Handles touches on clickable spans in a TextView. A press over a span selects its text and
 * records the time. A release over a span within 500 ms of that press calls the span's onClick.
 * Touches over other text clear the selection and fall through to LinkMovementMethod.
 */
package com.duowan.makefriends.msg.richtext;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class RTMovementMethod extends LinkMovementMethod {
    private long mLastTouchTime;
    private static final long DELAY_TIME = 500;
    private static LinkMovementMethod sInstance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch point from view to layout coordinates by removing padding and
            // adding scroll, so the offset lookup finds the character under the finger.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    // A release 500 ms or more after the press counts as a long press: it is
                    // consumed without a click.
                    if (System.currentTimeMillis() - mLastTouchTime < DELAY_TIME) {
                        link[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    mLastTouchTime = System.currentTimeMillis();
                }

                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * Created on the first call and reused after that, so mLastTouchTime is shared by every
     * TextView given this instance.
     */
    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new RTMovementMethod();
        }
        return sInstance;
    }
}
