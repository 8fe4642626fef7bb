package com.garvato.core.im.event;

import com.garvato.core.user.UserInfo;

/**
 * The user's online state (online, invisible ...) changed; the auth core keeps it with the last
 * login account.
 */
public class OnlineStateEvent {

    private final UserInfo.OnlineState onlineState;

    public OnlineStateEvent(UserInfo.OnlineState onlineState) {
        this.onlineState = onlineState;
    }

    public UserInfo.OnlineState getOnlineState() {
        return onlineState;
    }
}
