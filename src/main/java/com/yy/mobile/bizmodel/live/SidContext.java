package com.yy.mobile.bizmodel.live;

/**
 * A class define the sid context.
 */
public class SidContext {

    /**
     * Top sid
     */
    private final long topSid;
    /**
     * Sub sid.
     */
    private final long subSid;

    /**
     * Context for this sidContext.
     */
    private final String mContext;

    /**
     * Creates a sid context.
     *
     * @param topSid    Top sid.
     * @param subSid    Sub sid.
     * @param mContext  Context.
     */
    public SidContext(long topSid, long subSid, String mContext) {
        // All three values are fixed here and never change; mContext is stored as given and may be
        // null.
        this.topSid = topSid;
        this.subSid = subSid;
        this.mContext = mContext;
    }

    public String getContext() {
        return mContext;
    }

    public long getTopSid() {
        return topSid;
    }

    public long getSubSid() {
        return subSid;
    }

}
