/*
 * Pairs the IRecentPlayData interface name with RecentPlayDataImpl for IFindImplClz. Every
 * newImplInstance call yields a new RecentPlayDataImpl, and getApis returns the static set filled
 * once with that single name.
 */
package com.duowan.makefriends.home.api;

import com.duowan.makefriends.home.provider.RecentPlayDataImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IRecentPlayData_ImplHelper implements IFindImplClz {

 private static Set<String> sameImplClass = new HashSet<>();
   static {
   sameImplClass.add("com.duowan.makefriends.home.api.IRecentPlayData");
    }

    @Override
    public RecentPlayDataImpl newImplInstance() {
       return new RecentPlayDataImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
