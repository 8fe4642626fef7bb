package com.garvato.core.channel.channelout;

/**
 * A channel by its ids (top channel and sub-channel), as the channel list requests name them.
 */
public class ChannelIdInfo {
    private long topSid;
    private long subSid;

    public long getTopSid() {
        return topSid;
    }

    public void setTopSid(long topSid) {
        this.topSid = topSid;
    }

    public long getSubSid() {
        return subSid;
    }

    public void setSubSid(long subSid) {
        this.subSid = subSid;
    }

    @Override
    public String toString() {
        return "ChannelIdInfo{topSid=" + topSid + ", subSid=" + subSid + '}';
    }
}
