/*
 * Implements IFindImplClz for IGameVoice: getApis returns a static set with IGameVoice's class
 * name, and newImplInstance returns a new GameVoiceImpl on every call.
 */
package com.duowan.makefriends.game.gamelink;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IGameVoice_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();
	static {
		String apiName = IGameVoice.class.getName();

		sameImplClass.add(apiName);
	}
	@Override
	public GameVoiceImpl newImplInstance() {
		return new GameVoiceImpl();
	}

	@Override
	public Set getApis() {
		return sameImplClass;
	}
}
