/*
 * Lookup helper that pairs the IRoomLiveUserLogic API name with RoomLiverUserLogicImpl: getApis
 * lists the interface names served, and newImplInstance builds a new implementation on every call.
 */
package com.duowan.makefriends.voiceroom.common.api;

import com.duowan.makefriends.voiceroom.common.impl.RoomLiverUserLogicImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IRoomLiveUserLogic_ImplHelper implements IFindImplClz {
    /**
     * Static set filled once at class load; getApis hands out this same set.
     */
    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.voiceroom.common.api.IRoomLiveUserLogic");
    }

    public IRoomLiveUserLogic_ImplHelper() {
    }

    public RoomLiverUserLogicImpl newImplInstance() {
        return new RoomLiverUserLogicImpl();
    }

    public Set getApis() {
        return sameImplClass;
    }
}
