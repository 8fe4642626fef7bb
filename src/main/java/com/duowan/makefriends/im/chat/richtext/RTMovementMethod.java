/*
 * Handles touches on a TextView so that a tap on a ClickableSpan fires only if it is released
 * within 500 ms of being pressed. Touch coordinates are mapped to a text offset. A press selects
 * the span and records the time; a release checks the elapsed time. Touches outside any span, and
 * all other actions, go to LinkMovementMethod.
 */
package com.duowan.makefriends.im.chat.richtext;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class RTMovementMethod extends LinkMovementMethod {
    private static LinkMovementMethod instance;

    /**
     * One lazily created instance is shared, so lastClickTime is shared by every view that uses
     * it.
     */
    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new RTMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean  onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {

            int x = (int) event.getX();
            int y = (int) event.getY();

            // Subtracting padding and adding scroll turns view coordinates into layout coordinates
            // before the line and offset lookup.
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
                    // Only a short press counts as a click
                    if ((System.currentTimeMillis() - lastClickTime) < 500) {
                        link[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                    lastClickTime = System.currentTimeMillis();
                }
                return true;
            } else {
                Selection.removeSelection(buffer);
            }

        }

        return super.onTouchEvent(widget, buffer, event);
    }

    private long lastClickTime;
}
