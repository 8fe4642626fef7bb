/*
 * Profile of a channel user (id, name, gender, sign) plus a role map. Its role checks call
 * ChannelRoleChecker directly, because the class stores no top channel id to compare against. They
 * answer for whatever topSid and userId the caller passes, using this object's map.
 */
package com.garvato.core.channel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 频道用户的信息
 *
 *
 */
public class ChannelUserInfo implements Serializable {

    /**
     * This is a non-static final field that is serialized with the instance, and it is passed to
     * each checker call as the log tag.
     */
    private final String TAG = "ChannelUserInfo";

    public long userId;
    public String name;
    public int gender;
    public String sign;
    public Map<Long, Integer> channelRolerMap = new HashMap<>();

    @Override
    public String toString() {
        return "ChannelUserInfo{" +
                "userId=" + userId +
                ", name='" + name + '\'' +
                ", gender=" + gender +
                ", sign='" + sign + '\'' +
                ", channelRolerMap='" + channelRolerMap + '\'' +
                '}';
    }

    /**
     * The userId argument is used as given, not this.userId, so callers must pass the matching id
     * themselves.
     */
    public boolean isChannelGuest(long topSid, long userId) {
        return ChannelRoleChecker.isChannelGuest(topSid, userId, channelRolerMap, TAG);
    }

    public boolean isChannelMember(long topSid, long userId) {
        return ChannelRoleChecker.isChannelMember(topSid, userId, channelRolerMap, TAG);
    }

    /**
     * The method is named isChannelAdmin but calls the manager checker, just as
     * ChannelLoginUserPowerInfo.isChannelAdmin does.
     */
    public boolean isChannelAdmin(long topSid, long userId) {
        return ChannelRoleChecker.isChannelManager(topSid, userId, channelRolerMap, TAG);
    }

    public boolean isChannelPOLICE(long topSid, long userId) {
        return ChannelRoleChecker.isChannelPolice(topSid, userId, channelRolerMap, TAG);
    }
}
