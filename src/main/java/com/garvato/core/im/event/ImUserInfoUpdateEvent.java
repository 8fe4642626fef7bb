package com.garvato.core.im.event;

import java.util.Map;

/**
 * A user's portrait changed: the user id and the new portrait urls by size.
 */
public class ImUserInfoUpdateEvent {

    private final long userId;
    private final Map<String, String> portraitUrls;

    public ImUserInfoUpdateEvent(long userId, Map<String, String> portraitUrls) {
        this.userId = userId;
        this.portraitUrls = portraitUrls;
    }

    public long getUserId() {
        return userId;
    }

    public Map<String, String> getPortraitUrls() {
        return portraitUrls;
    }
}
