/*
 * Lists IRedPackets and IRedPacketsStatisApi as served by IRedPacketsImpl and creates a new
 * instance on each newImplInstance call. Its name set matches IRedPacketsStatisApi_ImplHelper's
 * entry for entry, so editing one list without the other leaves the two helpers disagreeing.
 */
package com.duowan.makefriends.common.provider.redpackets;

import com.duowan.makefriends.redpackets.IRedPacketsImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final  class IRedPackets_ImplHelper implements  IFindImplClz{
    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.redpackets.IRedPackets");
        sameImplClass.add("com.duowan.makefriends.common.provider.redpackets.IRedPacketsStatisApi");
    }

    @Override
    public IRedPacketsImpl newImplInstance() {
         return new IRedPacketsImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
