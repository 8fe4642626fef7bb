/*
 * Maps the IGameUser interface name to GameUserImpl, which newImplInstance constructs anew on each
 * call.
 */
package com.duowan.makefriends.common.provider.personaldata.api;

import com.duowan.makefriends.personaldata.provider.GameUserImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IGameUser_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        // This is the sole registered name; getApis returns this set directly, not a copy.
        sameImplClass.add("com.duowan.makefriends.common.provider.personaldata.api.IGameUser");
    }

    public IGameUser_ImplHelper() {
    }

    @Override
    public GameUserImpl newImplInstance() {
        return new GameUserImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
