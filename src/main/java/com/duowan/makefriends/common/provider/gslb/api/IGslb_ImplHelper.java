/*
 * Pairs the IGslb interface name with GslbImpl. getApis returns a one-entry set, filled once when
 * the class loads, that names the interface. newImplInstance builds a fresh GslbImpl on every
 * call.
 */
package com.duowan.makefriends.common.provider.gslb.api;

import com.duowan.makefriends.download.GslbImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unused")
final public class IGslb_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();
    static{
        sameImplClass.add("com.duowan.makefriends.common.provider.gslb.api.IGslb");
    }

    @Override
    public GslbImpl newImplInstance() {
        return new GslbImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
