/*
 * Resolves two interface names to PKGameResultApiImpl. getApis returns the static set holding both
 * names, and newImplInstance builds a new implementation on every call.
 */
package com.duowan.makefriends.common.provider.game.pkgameresult;

import com.duowan.makefriends.game.gameresult.PKGameResultApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IPKGameResultRpApi_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<String>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.game.pkgameresult.IPKGameResultRpApi");
        // With this second name in the same set, a lookup through either interface reaches this
        // helper and the same implementation class.
        sameImplClass.add("com.duowan.makefriends.game.gameresult.api.IPKGameResultApi");
    }
    @Override
    public PKGameResultApiImpl newImplInstance() {
        return  new PKGameResultApiImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
    }
