/*
 * Lookup helper that pairs the IRoomChat API name with RoomChatImpl: getApis lists the served
 * interface names, and newImplInstance returns a new instance on every call.
 */
package com.duowan.makefriends.voiceroom.common.api;

import com.duowan.makefriends.voiceroom.common.impl.RoomChatImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IRoomChat_ImplHelper implements IFindImplClz {
    /**
     * Static set filled once at class load; getApis hands out this same set.
     */
    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.voiceroom.common.api.IRoomChat");
    }

    public IRoomChat_ImplHelper() {
    }

    public RoomChatImpl newImplInstance() {
        return new RoomChatImpl();
    }

    public Set getApis() {
        return sameImplClass;
    }
}
