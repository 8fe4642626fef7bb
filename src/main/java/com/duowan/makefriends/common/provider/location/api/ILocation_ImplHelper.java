/*
 * Registers LocationImpl as the implementation for the ILocation interface name, which the static
 * block puts into a shared set that getApis returns.
 */
package com.duowan.makefriends.common.provider.location.api;

import com.duowan.makefriends.location.provider.LocationImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ILocation_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.location.api.ILocation");
    }

    public ILocation_ImplHelper() {
    }

    @Override
    public LocationImpl newImplInstance() {
        return new LocationImpl();
    }

    @Override
    public Set getApis() {
        // Returns the static set itself, not a copy.
        return sameImplClass;
    }
}
