/*
 * Maps the INet interface name to NetImpl; newImplInstance creates the object and getApis lists
 * the names it serves.
 */
package com.duowan.makefriends.common.provider.net;

import com.duowan.makefriends.settings.net.NetImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class INet_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.net.INet");
    }

    public INet_ImplHelper() {
    }

    @Override
    public NetImpl newImplInstance() {
        // A new NetImpl is built on each call.
        return new NetImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
