/*
 * TextView that passes every non-empty text through NumberImageFontHandler.applyImageFonts before
 * display. It hands over a SpannableStringBuilder copy and the current text size in pixels for
 * both size arguments.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ImageNumerTextView extends TextView {

    public ImageNumerTextView(Context context) {
        super(context);
        applyImageSpans();
    }

    public ImageNumerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyImageSpans();
    }

    public ImageNumerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyImageSpans();
    }

    private void applyImageSpans() {
        // Sets the current text again so it goes through the overridden setText. Empty text is
        // left alone.
        if (!TextUtils.isEmpty(getText())) {
            setText(getText());
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Empty or null text goes to the superclass unchanged.
        if (!TextUtils.isEmpty(text)) {
            SpannableStringBuilder spBuilder = new SpannableStringBuilder(text);
            NumberImageFontHandler.applyImageFonts(getContext(), spBuilder, (int) getTextSize(), (int) getTextSize());
            text = spBuilder;
        }
        super.setText(text, type);
    }
}
