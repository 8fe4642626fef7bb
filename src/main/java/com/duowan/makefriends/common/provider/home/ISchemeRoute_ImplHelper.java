/*
 * Links the ISchemeRoute interface name to SchemeRouteManager. getApis returns that one-entry set
 * of names, and each newImplInstance call returns a new SchemeRouteManager.
 */
package com.duowan.makefriends.common.provider.home;

import com.duowan.makefriends.home.ui.view.componentlist.viewdata.h5schemeroute.SchemeRouteManager;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unused")
final public class ISchemeRoute_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();
    static{
        sameImplClass.add("com.duowan.makefriends.common.provider.home.ISchemeRoute");
    }

    @Override
    public SchemeRouteManager newImplInstance() {
        return new SchemeRouteManager();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
