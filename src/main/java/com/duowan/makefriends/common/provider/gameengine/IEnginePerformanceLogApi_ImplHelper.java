package com.duowan.makefriends.common.provider.gameengine;

import com.duowan.makefriends.provider.EnginePerformanceLogApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * Binds the IEnginePerformanceLogApi API name to EnginePerformanceLogApiImpl (its @HubInject class), and newImplInstance builds a
 * new object on every call.
 */
public final class IEnginePerformanceLogApi_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.gameengine.IEnginePerformanceLogApi");
    }

    @Override
    public EnginePerformanceLogApiImpl newImplInstance() {
        return new EnginePerformanceLogApiImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
