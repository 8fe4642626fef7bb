/*
 * Pairs the IVoiceRoomGiftProvider name with VoiceRoomGiftProviderImpl, which getApis and
 * newImplInstance expose under the IFindImplClz contract.
 */
package com.duowan.makefriends.common.provider.voiceroom;

import com.duowan.makefriends.voiceroom.provider.VoiceRoomGiftProviderImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IVoiceRoomGiftProvider_ImplHelper implements IFindImplClz{

	private static Set<String> sameImplClass = new HashSet<>();
    static {
        // The only entry is a full interface name held as a plain string.
        sameImplClass.add("com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomGiftProvider");
	}

	/**
	 * Each call builds a separate instance.
	 */
	@Override
	public VoiceRoomGiftProviderImpl newImplInstance() {
      return new VoiceRoomGiftProviderImpl();
    }

	@Override
	public Set getApis() {
      return sameImplClass;
    }

}
