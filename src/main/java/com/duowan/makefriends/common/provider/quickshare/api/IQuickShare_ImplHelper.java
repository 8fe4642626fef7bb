/*
 * Binds the IQuickShare interface name to IQuickShareImpl. getApis hands back the same static set
 * object on every call, and newImplInstance constructs a new IQuickShareImpl each time.
 */
package com.duowan.makefriends.common.provider.quickshare.api;

import com.duowan.makefriends.quickshare.IQuickShareImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final  class IQuickShare_ImplHelper implements  IFindImplClz{
    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.quickshare.api.IQuickShare");
    }

    @Override
    public IQuickShareImpl newImplInstance() {
         return new IQuickShareImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
