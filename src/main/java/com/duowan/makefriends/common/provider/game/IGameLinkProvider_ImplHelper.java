/*
 * Maps the IGameLinkProvider interface name to GameLinkProviderImpl for the hub_annotation lookup:
 * getApis returns a static one-name set, and newImplInstance builds a fresh implementation on
 * every call.
 */
package com.duowan.makefriends.common.provider.game;

import com.duowan.makefriends.game.gamelink.GameLinkProviderImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IGameLinkProvider_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();
	
    static {
		sameImplClass.add("com.duowan.makefriends.common.provider.game.IGameLinkProvider");
    }
	
	public IGameLinkProvider_ImplHelper() {
		
	}

	@Override
    public GameLinkProviderImpl newImplInstance() {
        return new GameLinkProviderImpl();
    }

    @Override
    public Set getApis() {
	    return sameImplClass;
    }
}
