/*
 * Links the IOrientation interface name to OrientationImpl. The static block fills a one-entry set
 * when the class loads, getApis hands back that set, and newImplInstance builds a new
 * OrientationImpl on each call.
 */
package com.duowan.makefriends.common.provider.home;

import com.duowan.makefriends.home.provider.OrientationImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unused")
final public class IOrientation_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();
    static{
        sameImplClass.add("com.duowan.makefriends.common.provider.home.IOrientation");
    }

    @Override
    public OrientationImpl newImplInstance() {
        return new OrientationImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
