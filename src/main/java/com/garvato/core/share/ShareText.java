package com.garvato.core.share;

/**
 * The text of one share: what is shared (shareType, as the template types of
 * ShareConfigService.getTemplateText), to which platform, from where, and the title and words
 * taken from the share templates (null when the templates are not loaded).
 */
public class ShareText {
    public final int shareType;
    public final int platform;
    public final String reportSource;
    public final String displayPosition;
    public String title;
    public String words;
    public String topic;

    public ShareText(int shareType, int platform, String reportSource, String displayPosition) {
        this.shareType = shareType;
        this.platform = platform;
        this.reportSource = reportSource;
        this.displayPosition = displayPosition;
    }

    @Override
    public String toString() {
        return "ShareText{shareType=" + shareType + ", platform=" + platform + ", reportSource='" + reportSource
                + "', displayPosition='" + displayPosition + "', title='" + title + "', words='" + words
                + "', topic='" + topic + "'}";
    }
}
