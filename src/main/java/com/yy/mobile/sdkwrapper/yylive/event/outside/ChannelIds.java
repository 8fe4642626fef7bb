/*
 * Immutable pair of a sid and a subSid, set once in the constructor and read back through two
 * getters.
 */
package com.yy.mobile.sdkwrapper.yylive.event.outside;

public class ChannelIds {
    private final long sid;
    private final long subSid;

    public ChannelIds(long sid, long subSid) {
        this.sid = sid;
        this.subSid = subSid;
    }

    public long getSid() {
        return sid;
    }

    public long getSubSid() {
        return subSid;
    }
}
