/*
 * Fills a ShareText with its title, words and topic from the share config templates for sharing
 * another's content, looked up by share type through one shared instance.
 */
package com.garvato.core.share;

import com.garvato.core.CoreManager2;

/**
 * Builds the text of a share from the share templates of ShareConfigService (the templates for
 * sharing another's content: position 1).
 */
public class ShareTextBuilder {
    private static final int POSITION_THEIRS = 1;
    private static final int KIND_WORDS = 0;
    private static final int KIND_TOPIC = 1;
    private static final int KIND_TITLE = 2;
    private static final ShareTextBuilder INSTANCE = new ShareTextBuilder();

    public static ShareTextBuilder getInstance() {
        return INSTANCE;
    }

    public ShareText buildShareInfo(int shareType, int platform, String reportSource, String displayPosition) {
        ShareText text = new ShareText(shareType, platform, reportSource, displayPosition);
        ShareConfigService config = CoreManager2.getCore(ShareConfigService.class);
        // When the config service is not registered, the three fields stay null, the same as when
        // templates are not loaded, so callers must accept null texts.
        if (config != null) {
            text.title = config.getTemplateText(shareType, POSITION_THEIRS, KIND_TITLE);
            text.words = config.getTemplateText(shareType, POSITION_THEIRS, KIND_WORDS);
            text.topic = config.getTemplateText(shareType, POSITION_THEIRS, KIND_TOPIC);
        }
        return text;
    }
}
