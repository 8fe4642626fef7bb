/*
 * Binds the IRealNameAuth interface name to RealNameAuthorImpl. The static set is filled once in
 * the class initializer and returned as is by getApis, and newImplInstance creates a fresh
 * RealNameAuthorImpl on every call.
 */
package com.duowan.makefriends.common.provider.realnameauth.api;

import com.duowan.makefriends.realnameauth.RealNameAuthorImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final  class IRealNameAuth_ImplHelper implements  IFindImplClz{
    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.realnameauth.api.IRealNameAuth");
    }

    @Override
    public RealNameAuthorImpl newImplInstance() {
         return new RealNameAuthorImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
