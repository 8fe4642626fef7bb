/*
 * Holds one message as public fields: its room, sender name, text, send time, and a start and end
 * time.
 */
package com.duowan.makefriends.common.provider.broadcast.data;

import com.duowan.makefriends.annotation.DontProguard;

@DontProguard
public class AllRoomMessageInfo {
    public long roomId;
    public String senderName;
    public String content;
    public long sendTime;
    public long startTime;
    public long endTime;
}
