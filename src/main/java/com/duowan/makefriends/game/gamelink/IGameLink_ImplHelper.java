/*
 * Implements IFindImplClz for IGameLink: getApis returns a static set holding IGameLink's class
 * name, and each newImplInstance call builds a new GameLinkImpl.
 */
package com.duowan.makefriends.game.gamelink;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IGameLink_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();
	static {
		String apiName = IGameLink.class.getName();

		sameImplClass.add(apiName);
	}
	@Override
	public GameLinkImpl newImplInstance() {
		return new GameLinkImpl();
	}

	@Override
	public Set getApis() {
		return sameImplClass;
	}
}
