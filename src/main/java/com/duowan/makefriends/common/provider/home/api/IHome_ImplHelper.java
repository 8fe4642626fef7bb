/*
 * Links the IHome interface name to IHomeImpl. The static block fills a one-entry set that getApis
 * returns, and newImplInstance constructs a new IHomeImpl on each call.
 */
package com.duowan.makefriends.common.provider.home.api;

import com.duowan.makefriends.home.provider.IHomeImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unused")
final public class IHome_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();
    static{
        sameImplClass.add("com.duowan.makefriends.common.provider.home.api.IHome");
    }

    @Override
    public IHomeImpl newImplInstance() {
        return new IHomeImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
