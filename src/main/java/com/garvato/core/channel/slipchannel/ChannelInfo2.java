package com.garvato.core.channel.slipchannel;

/**
 * A channel that the slip (swipe to next channel) list can move to: the anchor, the channel and
 * sub-channel ids, and the channel's template.
 */
public class ChannelInfo2 {
    public long uid;
    public long topSid;
    public long subSid;
    public long tpl;
    public String nick;
    public String icon;

    public ChannelInfo2(long uid, long topSid, long subSid, long tpl) {
        this.uid = uid;
        this.topSid = topSid;
        this.subSid = subSid;
        this.tpl = tpl;
    }
}
