package com.garvato.core.channel.channelout;

/**
 * A channel asked about from outside it: its top channel id and one sub-channel id.
 */
public class ChannelInfo {

    private final long topSid;
    private final long subSid;

    public ChannelInfo(long topSid, long subSid) {
        this.topSid = topSid;
        this.subSid = subSid;
    }

    public long getTopSid() {
        return topSid;
    }

    public long getSubSid() {
        return subSid;
    }
}
