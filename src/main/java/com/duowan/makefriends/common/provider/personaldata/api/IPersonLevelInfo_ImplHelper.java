/*
 * Registers PersonLevelInfoImpl as the implementation for the IPersonLevelInfo interface name,
 * held in a static set that getApis returns.
 */
package com.duowan.makefriends.common.provider.personaldata.api;

import com.duowan.makefriends.personaldata.provider.PersonLevelInfoImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IPersonLevelInfo_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        // The static block runs once when the class loads, so the set is filled before any getApis
        // call.
        sameImplClass.add("com.duowan.makefriends.common.provider.personaldata.api.IPersonLevelInfo");
    }

    public IPersonLevelInfo_ImplHelper() {
    }

    @Override
    public PersonLevelInfoImpl newImplInstance() {
        return new PersonLevelInfoImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
