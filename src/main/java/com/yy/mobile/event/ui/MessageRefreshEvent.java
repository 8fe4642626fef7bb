package com.yy.mobile.event.ui;

import com.garvato.core.CoreError;

import java.util.List;

/**
 * The message centre's data changed (after a server refresh, a delete, a status update): the error
 * if it failed, and the refreshed list when the sender has one (null: listeners load again).
 */
public class MessageRefreshEvent {
    private final CoreError error;
    private final List<?> messageList;

    public MessageRefreshEvent(CoreError error) {
        this(error, null);
    }

    public MessageRefreshEvent(CoreError error, List<?> messageList) {
        this.error = error;
        this.messageList = messageList;
    }

    public CoreError getError() {
        return error;
    }

    public List<?> getMessageList() {
        return messageList;
    }
}
