package com.garvato.core.setting;

/**
 * One sub-category of a feedback category (SuggestClassify), as the feedback list gives it.
 */
public class SuggestClassifyItem {
    public String title;

    @Override
    public String toString() {
        return "SuggestClassifyItem{title='" + title + "'}";
    }
}
