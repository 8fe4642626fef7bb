/*
 * Binds the ITaketurns interface name to ITaketurnsImpl through the registered name set and the
 * factory method.
 */
package com.duowan.makefriends.common.provider.personaldata.api;

import com.duowan.makefriends.personaldata.provider.ITaketurnsImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ITaketurns_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.personaldata.api.ITaketurns");
    }

    public ITaketurns_ImplHelper() {
    }

    @Override
    public ITaketurnsImpl newImplInstance() {
        // Builds a new ITaketurnsImpl per call; the helper itself keeps only the name set.
        return new ITaketurnsImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
