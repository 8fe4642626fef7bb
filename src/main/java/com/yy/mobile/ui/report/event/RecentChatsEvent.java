package com.yy.mobile.ui.report.event;

import java.util.List;

/**
 * The recent chat lines with a user (the answer to ImCoreClient.requestChatList), which a report
 * of that user carries.
 */
public class RecentChatsEvent {
    private final long uid;
    private final List<String> chatList;

    public RecentChatsEvent(long uid, List<String> chatList) {
        this.uid = uid;
        this.chatList = chatList;
    }

    public long getUid() {
        return uid;
    }

    public List<String> getChatList() {
        return chatList;
    }
}
