package com.duowan.makefriends.common.provider.gameengine;

import com.duowan.makefriends.provider.GameEngineApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * Binds the IGameEngineApi API name to GameEngineApiImpl (its @HubInject class), and newImplInstance builds a
 * new object on every call.
 */
public final class IGameEngineApi_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.gameengine.IGameEngineApi");
    }

    @Override
    public GameEngineApiImpl newImplInstance() {
        return new GameEngineApiImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
