package com.garvato.core.channel;

/**
 * The channel the user is in: its sids, name and logo, and its type and mode.
 */
public class ChannelInfo {
    public enum ChannelType {
        Normal,
        Live,
    }

    public enum ChannelMode {
        FreeMode,
        ChairmanMode,
        MicQueueMode,
    }

    public long topSid;
    public long subSid;
    /** The short (display) id of the top channel. */
    public long topASid;
    public String channelName;
    public String channelLogo;
    public ChannelType channelType = ChannelType.Normal;
    public ChannelMode channelMode = ChannelMode.FreeMode;

    @Override
    public String toString() {
        return "ChannelInfo{topSid=" + topSid + ", subSid=" + subSid + ", topASid=" + topASid
                + ", channelName=" + channelName + "}";
    }
}
