/*
 * getApis hands out the same static set, filled once with one interface name.
 */
package com.duowan.makefriends.xunhuan.owneremotion;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * Hub's lookup of the room emotions' implementation: IRoomEmotion is served by RoomEmotionImpl.
 */
public final class IRoomEmotion_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.xunhuan.owneremotion.IRoomEmotion");
    }

    @Override
    public RoomEmotionImpl newImplInstance() {
        // Each call builds a fresh RoomEmotionImpl; nothing here caches it.
        return new RoomEmotionImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
