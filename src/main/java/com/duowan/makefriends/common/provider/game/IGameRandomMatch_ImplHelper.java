/*
 * Maps the IGameRandomMatch interface name to GameRandomMatchImpl for the hub_annotation lookup:
 * getApis returns a static one-name set, and newImplInstance builds a new instance on every call.
 */
package com.duowan.makefriends.common.provider.game;

import com.duowan.makefriends.game.impl.GameRandomMatchImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IGameRandomMatch_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();
	
    static {
		sameImplClass.add("com.duowan.makefriends.common.provider.game.IGameRandomMatch");
    }
	
	public IGameRandomMatch_ImplHelper() {
		
	}

	@Override
    public GameRandomMatchImpl newImplInstance() {
        return new GameRandomMatchImpl();
    }

    @Override
    public Set getApis() {
	    return sameImplClass;
    }
}
