/*
 * Maps the IImLogic interface name to ImImpl. getApis returns a single-name static set, and
 * newImplInstance creates a new ImImpl each time it is called.
 */
package com.duowan.makefriends.im.api;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IImLogic_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass= new java.util.HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.im.api.IImLogic");
    }

    @Override
    public ImImpl newImplInstance() {
        return new ImImpl();
    }

    @Override
    public Set getApis(){
        return sameImplClass;
    }
}
