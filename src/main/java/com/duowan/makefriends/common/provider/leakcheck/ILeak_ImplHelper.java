/*
 * Binds the ILeak interface name to LeakImpl: getApis reports which interface names this helper
 * serves and newImplInstance builds the implementation.
 */
package com.duowan.makefriends.common.provider.leakcheck;

import com.duowan.makefriends.settings.impl.LeakImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ILeak_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.leakcheck.ILeak");
    }

    public ILeak_ImplHelper() {
    }

    @Override
    public LeakImpl newImplInstance() {
        // Builds a fresh LeakImpl on every call; nothing is cached here.
        return new LeakImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
