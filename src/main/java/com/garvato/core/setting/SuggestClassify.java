package com.garvato.core.setting;

import java.util.List;

/**
 * One feedback category of the feedback list (UrlConfig.feedbackJsonUrl): its title, the tip
 * shown above its sub-categories, and the sub-categories (may be null or empty).
 */
public class SuggestClassify {
    private String superClassify;
    private String superMessageTips;
    private List<SuggestClassifyItem> mClassify;
    /** Hint of the feedback text box of this category (may be absent). */
    private String placeholder;

    public String getSuperClassify() {
        return superClassify;
    }

    public String getSuperMessageTips() {
        return superMessageTips;
    }

    public List<SuggestClassifyItem> getmClassify() {
        return mClassify;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    @Override
    public String toString() {
        return "SuggestClassify{superClassify='" + superClassify + "', superMessageTips='" + superMessageTips
                + "', classify=" + mClassify + '}';
    }
}
