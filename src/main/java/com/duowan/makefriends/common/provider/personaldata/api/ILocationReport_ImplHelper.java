/*
 * Registers LocationReportIml as the implementation behind the ILocationReport interface name
 * through the static set and the factory method.
 */
package com.duowan.makefriends.common.provider.personaldata.api;

import com.duowan.makefriends.personaldata.provider.LocationReportIml;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ILocationReport_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.personaldata.api.ILocationReport");
    }

    public ILocationReport_ImplHelper() {
    }

    @Override
    public LocationReportIml newImplInstance() {
        // Returns a freshly built LocationReportIml each time; the helper holds no state beyond
        // the name set.
        return new LocationReportIml();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
