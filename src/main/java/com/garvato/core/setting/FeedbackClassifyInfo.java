package com.garvato.core.setting;

/**
 * One feedback category, as ISuggestClient.onFeedbackClassify lists them.
 */
public class FeedbackClassifyInfo {
}
