package com.yy.mobile.ui.moment.msgParser.spaner;

import android.text.method.MovementMethod;

/**
 * Movement method of the moment tab list texts: the same span handling as SpanLinkMovementMethod.
 */
public class MomentMovementMethod extends SpanLinkMovementMethod {
    private static MomentMovementMethod sInstance;

    public static MovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new MomentMovementMethod();
        }
        return sInstance;
    }
}
