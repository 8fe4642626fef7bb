/*
 * Lookup helper that pairs the IRoomMuteLogic API name with RoomMuteLogicImpl: getApis lists the
 * interface names served, and newImplInstance builds a new implementation on every call.
 */
package com.duowan.makefriends.voiceroom.common.api;

import com.duowan.makefriends.voiceroom.common.impl.RoomMuteLogicImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IRoomMuteLogic_ImplHelper implements IFindImplClz {
    /**
     * Static set filled once at class load; getApis hands out this same set.
     */
    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.voiceroom.common.api.IRoomMuteLogic");
    }

    public IRoomMuteLogic_ImplHelper() {
    }

    public RoomMuteLogicImpl newImplInstance() {
        return new RoomMuteLogicImpl();
    }

    public Set getApis() {
        return sameImplClass;
    }
}
