/*
 * Lookup helper that pairs the IGameRoomAudioLogic API name with GameRoomAudioLogicImpl: getApis
 * reports which interface names it serves, and newImplInstance builds a new implementation on
 * every call.
 */
package com.duowan.makefriends.voiceroom.common.api;

import com.duowan.makefriends.voiceroom.common.impl.GameRoomAudioLogicImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IGameRoomAudioLogic_ImplHelper implements IFindImplClz {
    /**
     * One static set shared by all instances; getApis returns this same set.
     */
    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.voiceroom.common.api.IGameRoomAudioLogic");
    }

    public IGameRoomAudioLogic_ImplHelper() {
    }

    public GameRoomAudioLogicImpl newImplInstance() {
        return new GameRoomAudioLogicImpl();
    }

    public Set getApis() {
        return sameImplClass;
    }
}
