/*
 * Maps the IHomeInside API name to IHomeInsideimpl for the hub. A new instance is created on every
 * newImplInstance call.
 */
package com.duowan.makefriends.home.provider;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IHomeInside_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.home.provider.IHomeInside");
    }

    @Override
    public IHomeInsideimpl newImplInstance() {
        return new com.duowan.makefriends.home.provider.IHomeInsideimpl();
    }

    @Override
    public Set getApis(){
        // Returns the same static set on every call.
        return sameImplClass;
    }
}
