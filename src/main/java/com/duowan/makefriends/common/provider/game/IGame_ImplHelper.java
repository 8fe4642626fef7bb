/*
 * Tells the hub_annotation lookup that PkGameImpl serves both IGame and IGradeInfo: getApis
 * returns the two interface names, and newImplInstance builds a new PkGameImpl on each call.
 */
package com.duowan.makefriends.common.provider.game;

import com.duowan.makefriends.game.impl.PkGameImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IGame_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();
	
    static {
		sameImplClass.add("com.duowan.makefriends.common.provider.game.IGame");
		sameImplClass.add("com.duowan.makefriends.game.gamegrade.IGradeInfo");
    }
	
	public IGame_ImplHelper() {
		
	}

	@Override
    public PkGameImpl newImplInstance() {
        return new PkGameImpl();
    }

    @Override
    public Set getApis() {
	    return sameImplClass;
    }
}
