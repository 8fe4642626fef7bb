package com.yy.mobile.bizmodel.live;

/**
 * Sub Role relate a sub sid to a role.
 */
public class SubRole {
    private final long subSid;
    private final int role;

    /**
     * As built by PropsPacket.getSubSidList, subSid is in 0..4294967295 and role fits in a short.
     */
    public SubRole(long subSid, int role) {
        this.subSid = subSid;
        this.role = role;
    }

    public long getSubSid() {
        return subSid;
    }

    public int getRole() {
        return role;
    }
}
