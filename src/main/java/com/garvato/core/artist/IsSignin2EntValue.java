/*
 * Holds the integer results of a sign-in request as public fields that callers fill and read
 * directly; being Serializable lets the whole object be passed along or stored.
 */
package com.garvato.core.artist;

import java.io.Serializable;

/**
 * 请求签到接口返回的签到信息封装
 */
public class IsSignin2EntValue implements Serializable {
    public int seq;
    public int contCount;
    public int userExperience;
    public int anchorDaySignCount;
    public int userForAnchorTotalCount;
    public int maxContSignCount;
    public int rank;

    @Override
    public String toString() {
        // Prints all seven fields in declaration order, and any field never assigned shows as its
        // int default 0.
        return "IsSignin2EntValue{" +
            "seq=" + seq +
            ", contCount=" + contCount +
            ", userExperience=" + userExperience +
            ", anchorDaySignCount=" + anchorDaySignCount +
            ", userForAnchorTotalCount=" + userForAnchorTotalCount +
            ", maxContSignCount=" + maxContSignCount +
            ", rank=" + rank +
            '}';
    }
}
