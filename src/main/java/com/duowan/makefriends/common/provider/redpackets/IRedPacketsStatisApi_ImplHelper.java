/*
 * Maps both IRedPackets and IRedPacketsStatisApi to IRedPacketsImpl, the same two names and class
 * that IRedPackets_ImplHelper lists, so either helper yields one implementation for both
 * interfaces. newImplInstance builds a new IRedPacketsImpl per call.
 */
package com.duowan.makefriends.common.provider.redpackets;

import com.duowan.makefriends.redpackets.IRedPacketsImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final  class IRedPacketsStatisApi_ImplHelper implements  IFindImplClz{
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
