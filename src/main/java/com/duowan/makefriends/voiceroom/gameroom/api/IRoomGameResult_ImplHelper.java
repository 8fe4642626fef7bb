/*
 * Pairs IRoomGameResult with RoomGameResultImpl for IFindImplClz lookup. The static set holds only
 * that interface's name, and newImplInstance returns a fresh instance on every call.
 */
package com.duowan.makefriends.voiceroom.gameroom.api;

import com.duowan.makefriends.voiceroom.gameroom.impl.RoomGameResultImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IRoomGameResult_ImplHelper implements IFindImplClz {
    public IRoomGameResult_ImplHelper() {
    }

    private static Set<String> sameImplClass;

    static{
        sameImplClass = new HashSet<>();
        sameImplClass.add(IRoomGameResult.class.getName());
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

    @Override
    public RoomGameResultImpl newImplInstance() {
        return new RoomGameResultImpl();
    }
}
