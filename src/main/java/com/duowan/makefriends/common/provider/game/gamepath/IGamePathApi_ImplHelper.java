/*
 * Resolves the IGamePathApi interface name to GamePathApiImpl. getApis returns a static set filled
 * once, and newImplInstance builds a new GamePathApiImpl on every call.
 */
package com.duowan.makefriends.common.provider.game.gamepath;

import com.duowan.makefriends.game.gamepath.GamePathApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IGamePathApi_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<String>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.game.gamepath.IGamePathApi");
    }
    @Override
    public GamePathApiImpl newImplInstance() {
        return  new GamePathApiImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
    }
