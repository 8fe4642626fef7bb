/*
 * Holds one followed friend's profile fields, with identity defined by uid alone.
 */
package com.garvato.core.subscribe;

public class AttentionFriendInfo {

    /**
     * 头像URL
     */
    public String portraitUrl;
    /**
     * 头像标志
     */
    public int portraitIndex;
    /**
     * 昵称
     */
    public String name;
    /**
     * 用户ID
     */
    public long uid;
    /**
     * 预留字段
     */
    public String reserve;

    @Override
    public String toString() {
        return "AttentionFriendInfo{" +
                "portraitUrl='" + portraitUrl + '\'' +
                ", portraitIndex=" + portraitIndex +
                "', name='" + name + '\'' +
                ", uid=" + uid +
                ", reserve=" + reserve +
                '}';
    }

    /**
     * Hashes only uid, matching equals, so two objects that differ in every other field still
     * count as one entry in a HashSet or as one HashMap key.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(uid).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once; otherwise only an object of the exact same class
        // with the same uid matches, so a subclass instance never equals this class.
        if (this != obj) {
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            } else {
                AttentionFriendInfo info = (AttentionFriendInfo) obj;
                return this.uid == info.uid;
            }
        }

        return true;
    }
}
