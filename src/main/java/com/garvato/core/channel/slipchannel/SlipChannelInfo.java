package com.garvato.core.channel.slipchannel;

/**
 * One live of the list a slide moves through: the anchor uid, the channel (sid) and sub-channel
 * (ssid), and the room template. Two entries are equal when these four are.
 */
public class SlipChannelInfo {
    public long uid;
    public long sid;
    public long ssid;
    public long tpl;

    public SlipChannelInfo() {
    }

    public SlipChannelInfo(long uid, long sid, long ssid, long tpl) {
        this.uid = uid;
        this.sid = sid;
        this.ssid = ssid;
        this.tpl = tpl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SlipChannelInfo)) {
            return false;
        }
        SlipChannelInfo other = (SlipChannelInfo) o;
        return uid == other.uid && sid == other.sid && ssid == other.ssid && tpl == other.tpl;
    }

    @Override
    public int hashCode() {
        int h = Long.hashCode(uid);
        h = 31 * h + Long.hashCode(sid);
        h = 31 * h + Long.hashCode(ssid);
        return 31 * h + Long.hashCode(tpl);
    }

    @Override
    public String toString() {
        return "SlipChannelInfo{uid=" + uid + ", sid=" + sid + ", ssid=" + ssid + ", tpl=" + tpl + '}';
    }
}
