/*
 * Lets the hub find the implementation class for the PK game logic API. newImplInstance builds a
 * PKGameLogicApiImpl, and getApis returns a set holding that one interface name.
 */
package com.duowan.makefriends.game.gamelogic.provider.api;

import com.duowan.makefriends.game.gamelogic.provider.PKGameLogicApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IPKGameLogicApi_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi");
    }

    @Override
    public PKGameLogicApiImpl newImplInstance() {
        return new PKGameLogicApiImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
