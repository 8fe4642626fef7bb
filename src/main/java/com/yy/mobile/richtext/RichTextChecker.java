package com.yy.mobile.richtext;

/** Whether a text holds rich-text markup: an emoticon/image tag or a channel link. */
public final class RichTextChecker {
    private RichTextChecker() {
    }

    public static boolean containsRichText(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        return ImageEmoticonFilter.containsEmoticon(text) || ChannelJoinHandler.containsChannelLink(text);
    }
}
