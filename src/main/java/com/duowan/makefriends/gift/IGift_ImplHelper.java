/*
 * Tells the hub lookup which class implements IGift: getApis returns the set of interface names
 * this helper serves, and newImplInstance builds a new IGiftImpl on each call.
 */
package com.duowan.makefriends.gift;

import com.duowan.makefriends.gift.model.IGiftImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IGift_ImplHelper implements IFindImplClz {
    static private Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.gift.IGift");
    }

    @Override
    public IGiftImpl newImplInstance() {
        return new com.duowan.makefriends.gift.model.IGiftImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
