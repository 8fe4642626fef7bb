/*
 * Send settings for a channel. The constructor sets type, ids, flags and reason; body and header
 * stay null until assigned.
 */
package com.garvato.core.basechannel;

public class ChannelSendConfig {
    public long topSid;
    public long subSid;
    public int flags;
    public byte[] body;
    public byte[] header;
    public String reason;
    public int type;

    public ChannelSendConfig(int type, long topSid, long subSid, int flags, String reason) {
        this.type = type;
        this.topSid = topSid;
        this.subSid = subSid;
        this.flags = flags;
        this.reason = reason;
    }
}
