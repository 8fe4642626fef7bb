/*
 * Tells the IFindImplClz lookup that NearbyImpl implements INearby. getApis names that one
 * interface, and newImplInstance builds a fresh NearbyImpl on every call.
 */
package com.duowan.makefriends.relation.api;

import com.duowan.makefriends.relation.model.NearbyImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * Implement IFindImplClz spi Interface
 */
public final class INearby_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass;

    static {
        // Filled once when the class loads, and getApis returns this same shared set.
        sameImplClass = new HashSet<>();
        sameImplClass.add("com.duowan.makefriends.relation.api.INearby");
    }

    @Override
    public NearbyImpl newImplInstance() {

        return new NearbyImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }


}
