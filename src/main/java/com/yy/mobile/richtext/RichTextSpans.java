package com.yy.mobile.richtext;

/** The span types the rich-text features put on a text. */
public final class RichTextSpans {
    private RichTextSpans() {
    }

    /**
     * Marks a span made by a rich-text feature, so an editor can find and drop them all before
     * the features are applied again.
     */
    public interface Span {
    }
}
