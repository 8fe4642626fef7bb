/*
 * Implements IFindImplClz for IRevengeData: getApis names the interface served and newImplInstance
 * builds a new RevengeDataImpl on each call.
 */
package com.duowan.makefriends.redpackets.api;

import com.duowan.makefriends.redpackets.provider.RevengeDataImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IRevengeData_ImplHelper implements IFindImplClz {

    /**
     * Static set shared by all instances and filled once at class load; getApis returns this same
     * set.
     */
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.redpackets.api.IRevengeData");
    }

    @Override
    public RevengeDataImpl newImplInstance() {
        return new RevengeDataImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
