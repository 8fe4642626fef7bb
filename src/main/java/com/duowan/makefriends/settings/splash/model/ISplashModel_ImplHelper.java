/*
 * Tells the hub lookup that the ISplashModel API name is served by SplashModelImpl. getApis
 * returns the one-entry name set filled in the static block, and newImplInstance builds a fresh
 * SplashModelImpl on every call.
 */
package com.duowan.makefriends.settings.splash.model;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ISplashModel_ImplHelper implements IFindImplClz {
    private static  Set<String> sameImplClass=new HashSet();

    static {
		sameImplClass.add("com.duowan.makefriends.settings.splash.model.ISplashModel");
    }

    public ISplashModel_ImplHelper() {
    }

    @Override
    public SplashModelImpl newImplInstance() {
        return new SplashModelImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
