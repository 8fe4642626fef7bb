/*
 * Ties the IVoiceRoomProvider name to VoiceRoomImpl via IFindImplClz; newImplInstance builds the
 * object and getApis lists the one name it covers.
 */
package com.duowan.makefriends.common.provider.voiceroom;

import com.duowan.makefriends.voiceroom.provider.VoiceRoomImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IVoiceRoomProvider_ImplHelper implements IFindImplClz{

	private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider");
	}

	/**
	 * No singleton here: every call returns a new VoiceRoomImpl.
	 */
	@Override
	public VoiceRoomImpl newImplInstance() {
      return new VoiceRoomImpl();
    }

	@Override
	public Set getApis() {
      return sameImplClass;
    }

}
