/*
 * Implements IFindImplClz for IRpBattleFriendApi: getApis gives the single interface name served
 * and newImplInstance returns a new RpBattleFriendImpl every time.
 */
package com.duowan.makefriends.redpackets.api;

import com.duowan.makefriends.redpackets.provider.RpBattleFriendImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IRpBattleFriendApi_ImplHelper implements IFindImplClz {

    /**
     * Holds exactly one name, added in the static block below, and is returned as is by getApis.
     */
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.redpackets.api.IRpBattleFriendApi");
    }

    @Override
    public RpBattleFriendImpl newImplInstance() {
        return new RpBattleFriendImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
