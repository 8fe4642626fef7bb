/*
 * Base record for channel data: a name, a top channel id and a sub channel id, each with a setter,
 * and getters for name and top id.
 */
package com.garvato.core.basechannel;

public class ChannelBaseInfo {
    /**
     * Starts as an empty string, so getName returns null only after setName(null).
     */
    protected String name = "";
    protected long topSid;
    protected long subSid;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setTopSid(long topSid) {
        this.topSid = topSid;
    }

    public long getTopSid() {
        return this.topSid;
    }

    public void setSubSid(long subSid) {
        this.subSid = subSid;
    }
}
