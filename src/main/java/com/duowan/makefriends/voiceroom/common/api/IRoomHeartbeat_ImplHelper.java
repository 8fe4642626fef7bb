/*
 * Lookup helper that pairs the IRoomHeartbeat API name with RoomHeartbeatImpl: getApis lists the
 * interface names served, and newImplInstance builds a new implementation on every call.
 */
package com.duowan.makefriends.voiceroom.common.api;

import com.duowan.makefriends.voiceroom.common.impl.RoomHeartbeatImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IRoomHeartbeat_ImplHelper implements IFindImplClz {
    /**
     * Static set filled once at class load; getApis hands out this same set.
     */
    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.voiceroom.common.api.IRoomHeartbeat");
    }

    public IRoomHeartbeat_ImplHelper() {
    }

    public RoomHeartbeatImpl newImplInstance() {
        return new RoomHeartbeatImpl();
    }

    public Set getApis() {
        return sameImplClass;
    }
}
