/*
 * Lets the hub annotation library create IGameinsideimpl for IGameInside: getApis returns the
 * single interface name served, and newImplInstance builds a new instance on each call.
 */
package com.duowan.makefriends.api;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IGameInside_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static{
		sameImplClass.add("com.duowan.makefriends.api.IGameInside");	}

    @Override
    public IGameinsideimpl newImplInstance() {
        return new IGameinsideimpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
