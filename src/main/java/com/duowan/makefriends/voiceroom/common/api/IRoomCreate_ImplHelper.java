/*
 * Lookup helper that pairs the IRoomCreate API name with RoomCreateImpl: getApis lists the served
 * interface names, and newImplInstance creates a new implementation on every call.
 */
package com.duowan.makefriends.voiceroom.common.api;

import com.duowan.makefriends.voiceroom.common.impl.RoomCreateImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IRoomCreate_ImplHelper implements IFindImplClz {
    /**
     * Static set filled once at class load; getApis hands out this same set.
     */
    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.voiceroom.common.api.IRoomCreate");
    }

    public IRoomCreate_ImplHelper() {
    }

    public RoomCreateImpl newImplInstance() {
        return new RoomCreateImpl();
    }

    public Set getApis() {
        return sameImplClass;
    }
}
