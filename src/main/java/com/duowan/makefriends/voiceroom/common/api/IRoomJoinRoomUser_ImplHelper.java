/*
 * Lookup helper that pairs the IRoomJoinRoomUser API name with RoomJoinRoomUserImpl: getApis lists
 * the interface names served, and newImplInstance builds a new implementation on every call.
 */
package com.duowan.makefriends.voiceroom.common.api;

import com.duowan.makefriends.voiceroom.common.impl.RoomJoinRoomUserImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IRoomJoinRoomUser_ImplHelper implements IFindImplClz {
    /**
     * Static set filled once at class load; getApis hands out this same set.
     */
    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.voiceroom.common.api.IRoomJoinRoomUser");
    }

    public IRoomJoinRoomUser_ImplHelper() {
    }

    public RoomJoinRoomUserImpl newImplInstance() {
        return new RoomJoinRoomUserImpl();
    }

    public Set getApis() {
        return sameImplClass;
    }
}
