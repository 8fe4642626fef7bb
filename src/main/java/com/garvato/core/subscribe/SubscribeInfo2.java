package com.garvato.core.subscribe;

/**
 * One anchor of a user's subscription list (the ym "my follows" page): who it is, his
 * portrait, authentication type (0 none, 1 vip, 2 v), fans count, remark, live state and channel.
 */
public class SubscribeInfo2 {
    public long uid;
    public long anchorUid;
    public String nickName;
    public String portraitUrl;
    public int portraitIndex;
    public int authType;
    public int fansCount;
    public String remark;
    public boolean isLiving;
    public long topSid;
    public long subSid;

    @Override
    public String toString() {
        return "SubscribeInfo2{uid=" + uid + ", anchorUid=" + anchorUid + ", nickName='" + nickName + '\''
                + ", isLiving=" + isLiving + ", topSid=" + topSid + ", subSid=" + subSid + '}';
    }
}
