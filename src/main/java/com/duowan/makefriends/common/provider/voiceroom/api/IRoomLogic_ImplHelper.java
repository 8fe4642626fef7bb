/*
 * Maps the IRoomLogic interface name to VoiceRoomLogicImpl under the IFindImplClz contract.
 */
package com.duowan.makefriends.common.provider.voiceroom.api;

import com.duowan.makefriends.voiceroom.common.impl.VoiceRoomLogicImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IRoomLogic_ImplHelper implements IFindImplClz{

	private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic");
	}

	/**
	 * The return type is the concrete VoiceRoomLogicImpl, and each call constructs a new one.
	 */
	@Override
	public VoiceRoomLogicImpl newImplInstance() {
      return new VoiceRoomLogicImpl();
    }

	/**
	 * Returns the same static set on each call.
	 */
	@Override
	public Set getApis() {
      return sameImplClass;
    }

}
