/*
 * Tells the hub which API name this helper serves and builds a HomeModelImpl for it. The static
 * set is filled once when the class loads, and newImplInstance returns a new object on every call.
 */
package com.duowan.makefriends.home.model;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IHomeModel_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.home.model.IHomeModel");
    }

    @Override
    public HomeModelImpl newImplInstance() {
        return new com.duowan.makefriends.home.model.HomeModelImpl();
    }

    @Override
    public Set getApis(){
        // Returns the shared static set itself, so every call gets the same object holding the
        // single IHomeModel name.
        return sameImplClass;
    }
}
