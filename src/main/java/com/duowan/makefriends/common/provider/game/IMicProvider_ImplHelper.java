/*
 * Tells the hub_annotation lookup that PKGameCallApiImpl serves both IMicProvider and
 * IPKGameCallApi: getApis returns the two interface names from a static set, and newImplInstance
 * builds a new PKGameCallApiImpl on each call.
 */
package com.duowan.makefriends.common.provider.game;

import com.duowan.makefriends.game.gamelogic.provider.PKGameCallApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IMicProvider_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();
	
    static {
		sameImplClass.add("com.duowan.makefriends.common.provider.game.IMicProvider");
		sameImplClass.add("com.duowan.makefriends.game.gamelogic.provider.api.IPKGameCallApi");
    }
	
	public IMicProvider_ImplHelper() {
		
	}

	@Override
    public PKGameCallApiImpl newImplInstance() {
        return new PKGameCallApiImpl();
    }

    @Override
    public Set getApis() {
	    return sameImplClass;
    }
}
