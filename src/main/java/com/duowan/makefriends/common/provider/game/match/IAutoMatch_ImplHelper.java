/*
 * Resolves the IAutoMatch interface name to AutoMatchImpl. getApis returns a static set filled
 * once, and newImplInstance builds a new AutoMatchImpl on every call.
 */
package com.duowan.makefriends.common.provider.game.match;

import com.duowan.makefriends.game.match.provider.AutoMatchImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IAutoMatch_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<String>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.game.match.IAutoMatch");
    }
    @Override
    public AutoMatchImpl newImplInstance() {
        return  new AutoMatchImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
    }
