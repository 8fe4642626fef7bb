/*
 * Lets the hub lookup create one PKGameResultApiImpl and bind it to the two interface names in a
 * static set, so both interfaces resolve to that same implementation class.
 */
package com.duowan.makefriends.game.gameresult.api;

import com.duowan.makefriends.game.gameresult.PKGameResultApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IPKGameResultApi_ImplHelper implements IFindImplClz {
    /**
     * Filled once by the static initializer; getApis returns this same set, not a copy.
     */
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.game.pkgameresult.IPKGameResultRpApi");
        sameImplClass.add("com.duowan.makefriends.game.gameresult.api.IPKGameResultApi");
    }

    @Override
    public PKGameResultApiImpl newImplInstance() {
        return new PKGameResultApiImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
