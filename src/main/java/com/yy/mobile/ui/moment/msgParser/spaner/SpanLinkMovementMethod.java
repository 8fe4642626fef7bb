/*
 * Turns touches on a TextView's text into span presses. On a down it finds the
 * ColorToggleClickableSpan under the finger, marks it pressed and redraws the view. On up or
 * cancel it clears that mark. Each event is then passed to LinkMovementMethod, which performs the
 * click itself.
 */
package com.yy.mobile.ui.moment.msgParser.spaner;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method of the moment texts: a tap on a clickable span clicks it, and a
 * ColorToggleClickableSpan shows its pressed colour while the finger is down on it.
 */
public class SpanLinkMovementMethod extends LinkMovementMethod {
    private static SpanLinkMovementMethod sInstance;

    /**
     * Span found on the last ACTION_DOWN, kept until the UP or CANCEL that clears it; null when
     * that down missed every such span.
     */
    private ColorToggleClickableSpan mPressedSpan;

    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new SpanLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mPressedSpan = spanAt(widget, buffer, event);
            if (mPressedSpan != null) {
                mPressedSpan.setPressed(true);
                widget.invalidate();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mPressedSpan != null) {
                mPressedSpan.setPressed(false);
                mPressedSpan = null;
                widget.invalidate();
            }
            // Only a cancel drops the selection, so no span stays selected after an aborted touch.
            if (action == MotionEvent.ACTION_CANCEL) {
                Selection.removeSelection(buffer);
            }
        }
        // Every event, DOWN and UP included, still reaches LinkMovementMethod, so the pressed
        // colour is added on top of its normal click handling.
        return super.onTouchEvent(widget, buffer, event);
    }

    private ColorToggleClickableSpan spanAt(TextView widget, Spannable buffer, MotionEvent event) {
        // Moves the touch point into layout coordinates: padding is taken off and scroll added,
        // e.g. x 100, padding 16, scrollX 0 gives 84.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        ColorToggleClickableSpan[] spans = buffer.getSpans(off, off, ColorToggleClickableSpan.class);
        // When spans overlap at this offset, the first one returned is the one pressed.
        return spans.length > 0 ? spans[0] : null;
    }
}
