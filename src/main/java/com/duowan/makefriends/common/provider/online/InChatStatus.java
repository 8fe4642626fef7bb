/*
 * Plain holder of a uid and whether that user is in a chat.
 */
package com.duowan.makefriends.common.provider.online;

/**
 *详细信息参考{@link OnlineStatus}
 */

public class InChatStatus {
    public boolean inChat;
    public long uid;

}
