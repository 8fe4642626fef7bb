/*
 * Serializable admin entry carrying current and previous role, gender, userName and two change
 * flags, whose identity for equals and hashCode is the uid alone.
 */
package com.garvato.core.channel;

import java.io.Serializable;

public class AdminInfo implements Serializable{
    public int preRole = 0;
    public int role = 0;
    public static final int WOMAN = 0;
    public static final int MAN = 1;
    public int gender = -1;
    public String userName = "";
    public long uid;
    public boolean updateRoleNameAndGender = false;
    public boolean isChange = false;

    /**
     * Returns true for MAN (1) and for the unset value -1, so only WOMAN (0) or any other number,
     * say 2, gives false.
     */
    public boolean isMan() {
        return gender == MAN || gender == -1;
    }

    /**
     * Equality and hash both use only uid, so two entries for the same uid with different roles or
     * names count as one in hashed collections.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(uid).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdminInfo adminInfo = (AdminInfo) o;
        return uid == adminInfo.uid;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        sb.append("role = ").append(role).append("; ")
                .append("preRole = ").append(preRole).append("; ")
                .append("gender = ").append(gender).append("; ")
                .append("userName = ").append(userName).append("; ")
                .append("isChange = ").append(isChange).append("; ")
                .append("updateRoleNameAndGender = ").append(updateRoleNameAndGender).append("; ")
                .append("uid = ").append(uid).append(" ]");
        return sb.toString();
    }
}
