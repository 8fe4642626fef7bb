/*
 * Pairs a CpRoomAudioLogicImpl factory with the single interface name it answers for, through the
 * two IFindImplClz methods.
 */
package com.duowan.makefriends.voiceroom.cproom.api;

import com.duowan.makefriends.voiceroom.cproom.impl.CpRoomAudioLogicImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ICpRoomAudioLogic_ImplHelper implements IFindImplClz{

	private final static Set<String> sameImplClass = new HashSet<String>();

	static{
		sameImplClass.add("com.duowan.makefriends.voiceroom.cproom.api.ICpRoomAudioLogic");
	}

	@Override
	public CpRoomAudioLogicImpl newImplInstance() {
		// Nothing is cached here, so each call builds a separate CpRoomAudioLogicImpl.
		return new CpRoomAudioLogicImpl();
	}

	@Override
	public Set getApis() {
   	    return sameImplClass;
	}

}
