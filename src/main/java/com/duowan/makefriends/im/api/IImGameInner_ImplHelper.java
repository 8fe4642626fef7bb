/*
 * Lets one implementation class serve two interface names, IImGameInner and IImGame. getApis
 * returns both names from a shared static set, and newImplInstance creates a new ImGameImpl on
 * each call.
 */
package com.duowan.makefriends.im.api;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IImGameInner_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass= new java.util.HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.im.api.IImGameInner");
        sameImplClass.add("com.duowan.makefriends.common.provider.im.api.IImGame");
    }

    @Override
    public ImGameImpl newImplInstance() {
        return new ImGameImpl();
    }

    @Override
    public Set getApis(){
        return sameImplClass;
    }
}
