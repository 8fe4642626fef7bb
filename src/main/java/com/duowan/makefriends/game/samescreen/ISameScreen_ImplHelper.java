/*
 * Lets the hub registry map the ISameScreen API name to its implementation: getApis reports the
 * single interface name served, and newImplInstance builds a new SameScreenImpl on each call.
 */
package com.duowan.makefriends.game.samescreen;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ISameScreen_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    public ISameScreen_ImplHelper() {
    }

    static {
        sameImplClass.add("com.duowan.makefriends.game.samescreen.ISameScreen");
    }

    @Override
    public SameScreenImpl newImplInstance() {
        return new SameScreenImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
