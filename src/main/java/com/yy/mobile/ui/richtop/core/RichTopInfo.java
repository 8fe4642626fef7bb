/*
 * Plain data holder for one ranked user: sequence and rank numbers, uid, name, portrait and
 * avatar-frame URLs, identity and level.
 */
package com.yy.mobile.ui.richtop.core;

public class RichTopInfo {

    public int seq;

    public int rank = 0;

    public long uid;

    public String name = "";

    public String portraitUrl = "";

    public String avatarFrame = "";

    public int identity;

    public int level;

    @Override
    public String toString() {
        return "RichTopInfo{" +
                "uid=" + uid +
                ", name='" + name + '\'' +
                ", portraitUrl='" + portraitUrl + '\'' +
                ", identity=" + identity +
                ", level=" + level +
                '}';
    }

    /**
     * Equality and hash use only uid, so two entries for the same user with different rank or name
     * are equal and collapse to one in a hash set.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(uid).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RichTopInfo other = (RichTopInfo) o;
        return uid == other.uid;
    }
}
