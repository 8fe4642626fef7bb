/*
 * Connects the IMostPlayData interface name to MostPlayDataImpl via IFindImplClz. A new
 * MostPlayDataImpl is created for every newImplInstance call, and getApis returns the static set
 * populated with just that name.
 */
package com.duowan.makefriends.home.api;

import com.duowan.makefriends.home.provider.MostPlayDataImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IMostPlayData_ImplHelper implements IFindImplClz {

 private static Set<String> sameImplClass = new HashSet<>();
   static {
   sameImplClass.add("com.duowan.makefriends.home.api.IMostPlayData");
    }

    @Override
    public MostPlayDataImpl newImplInstance() {
       return new MostPlayDataImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
