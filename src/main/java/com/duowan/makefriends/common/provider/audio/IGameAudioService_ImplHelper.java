/*
 * Pairs the IGameAudioService name with PKGameAudioManager: the name enters a static set at class
 * load, getApis returns that same set, and each newImplInstance call constructs a new manager.
 */
package com.duowan.makefriends.common.provider.audio;

import com.duowan.makefriends.audio.PKGameAudioManager;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IGameAudioService_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();

	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.audio.IGameAudioService");	
	}
	public PKGameAudioManager newImplInstance(){
		return new PKGameAudioManager();
	}
	public Set getApis(){
		return sameImplClass;
	}
}
