/*
 * Abstract SpanFilter base. Its inner ClickableSpan forwards each click, with itself as the span,
 * to listener and ignores clicks while listener is null.
 */
package com.yy.mobile.ui.profile.anchor;

import android.text.style.ClickableSpan;
import android.view.View;

import com.yy.mobile.richtext.SpanFilter;

public abstract class InfoParseNumberFilter extends SpanFilter {

    /**
     * 点击事件
     */
    public class InfoParseNumberFilterClickListener extends ClickableSpan {

        @Override
        public void onClick(View view) {
            if (null != listener)
                listener.onSpanClick(view, this);
        }

    }
}
