package com.duowan.makefriends.framework.ui.tabstrip;

import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

/**
 * Text measuring for the tab strip.
 */
public final class TextSizeUtil {

    private TextSizeUtil() {
    }

    /** The bounds of text drawn at textSize px (empty for empty text). */
    public static Rect measureTextBounds(String text, float textSize) {
        Rect bounds = new Rect();
        if (TextUtils.isEmpty(text)) {
            return bounds;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }
}
