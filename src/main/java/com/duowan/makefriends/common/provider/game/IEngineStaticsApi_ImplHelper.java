/*
 * Maps the IEngineStaticsApi interface name to IEngineStaticsApiImpl for the hub_annotation
 * lookup: getApis returns a static one-name set, and newImplInstance builds a fresh implementation
 * on every call.
 */
package com.duowan.makefriends.common.provider.game;

import com.duowan.makefriends.game.statics.IEngineStaticsApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IEngineStaticsApi_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();
	
    static {
		sameImplClass.add("com.duowan.makefriends.common.provider.game.IEngineStaticsApi");
    }
	
	public IEngineStaticsApi_ImplHelper() {
		
	}

	@Override
    public IEngineStaticsApiImpl newImplInstance() {
        return new IEngineStaticsApiImpl();
    }

    @Override
    public Set getApis() {
	    return sameImplClass;
    }
}
