/*
 * Immutable sid and subSid pair with the same shape as ChannelIds but a separate type, set in the
 * constructor and exposed through getters.
 */
package com.yy.mobile.sdkwrapper.yylive.event.outside;

public class SubChannelIds {
    private final long sid;
    private final long subSid;

    public SubChannelIds(long sid, long subSid) {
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
