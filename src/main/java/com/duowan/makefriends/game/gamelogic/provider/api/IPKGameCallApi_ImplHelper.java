/*
 * Lets the hub find the implementation class for the PK call API. newImplInstance builds a
 * PKGameCallApiImpl, and getApis lists both interface names that this one instance serves.
 */
package com.duowan.makefriends.game.gamelogic.provider.api;

import com.duowan.makefriends.game.gamelogic.provider.PKGameCallApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IPKGameCallApi_ImplHelper implements IFindImplClz {
    /**
     * Holds the two interface names, the mic provider and the PK call API, so that a single
     * PKGameCallApiImpl answers lookups for either of them.
     */
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.game.IMicProvider");
        sameImplClass.add("com.duowan.makefriends.game.gamelogic.provider.api.IPKGameCallApi");
    }

    @Override
    public PKGameCallApiImpl newImplInstance() {
        return new PKGameCallApiImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
