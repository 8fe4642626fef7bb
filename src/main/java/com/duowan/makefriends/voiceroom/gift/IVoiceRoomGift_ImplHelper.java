/*
 * Lets the hub_annotation lookup create VoiceRoomGiftImpl instances and names IVoiceRoomGift as
 * the API they serve. That name is held in a static set filled once when the class loads.
 */
package com.duowan.makefriends.voiceroom.gift;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IVoiceRoomGift_ImplHelper implements IFindImplClz{

    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.voiceroom.gift.IVoiceRoomGift");
    }

    @Override
    public VoiceRoomGiftImpl newImplInstance() {
        return new VoiceRoomGiftImpl();
    }

    @Override
    public Set getApis() {
        // Returns the shared static set itself on every call.
        return sameImplClass;
    }
}
