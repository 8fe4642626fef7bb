package com.duowan.makefriends.common.provider.gameengine;

import com.duowan.makefriends.GameEngineFactoryApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * Binds the IGameEngineFactoryApi API name to GameEngineFactoryApiImpl (its @HubInject class), and newImplInstance builds a
 * new object on every call.
 */
public final class IGameEngineFactoryApi_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.gameengine.IGameEngineFactoryApi");
    }

    @Override
    public GameEngineFactoryApiImpl newImplInstance() {
        return new GameEngineFactoryApiImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
