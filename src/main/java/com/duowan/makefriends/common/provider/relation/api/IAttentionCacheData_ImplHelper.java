/*
 * Registers AttentionCacheImpl as the implementation of IAttentionCacheData, giving both a factory
 * method and the set of API names it serves.
 */
package com.duowan.makefriends.common.provider.relation.api;

import com.duowan.makefriends.relation.provider.AttentionCacheImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * The impl of {@link IAttentionCacheData}
 */
public final class IAttentionCacheData_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.relation.api.IAttentionCacheData");
    }

    @Override
    public AttentionCacheImpl newImplInstance() {
        // Builds a new AttentionCacheImpl on each call; the helper keeps no instance.
        return new AttentionCacheImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
