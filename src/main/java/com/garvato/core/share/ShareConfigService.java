package com.garvato.core.share;

import com.garvato.core.ICoreService;

/**
 * The share configuration: the template texts of the share config, the default share wording,
 * and the server clock (refreshConfig asks for it, getTimestamp gives it in seconds).
 */
public interface ShareConfigService extends ICoreService {
    /**
     * type: 0 live, 1 shenqu, 2 duanpai, 3 preview, 4 topic; position: 0 mine, else theirs;
     * kind: 0 share words, 1 weibo topic, 2 title format, 3 space title, 4 description format,
     * 5 default description, 6 initial description. Null when not loaded.
     */
    String getTemplateText(int type, int position, int kind);

    ShareText buildShareContent(int shareType, int platform, String reportSource, String displayPosition);

    void refreshConfig();

    long getTimestamp();

    ShareLanguageDefaultInfo getDefaultLanguageInfo(int contentType, int contentTypeSub, int shareType);
}
