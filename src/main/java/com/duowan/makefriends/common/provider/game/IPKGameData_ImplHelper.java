/*
 * Lets the hub find the implementation of IPKGameData. getApis names the interface it serves, and
 * newImplInstance builds a PKGameDataImpl.
 */
package com.duowan.makefriends.common.provider.game;

import com.duowan.makefriends.game.gamedata.provider.PKGameDataImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IPKGameData_ImplHelper implements IFindImplClz {

    /**
     * The set is filled once by the static block and then shared. getApis hands out this same set
     * and not a copy.
     */
    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.game.IPKGameData");
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

    @Override
    public PKGameDataImpl newImplInstance() {
        // A new instance is built on every call. No instance is cached here.
        return new PKGameDataImpl();
    }

}
