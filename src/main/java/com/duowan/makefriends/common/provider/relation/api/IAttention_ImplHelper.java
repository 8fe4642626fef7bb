/*
 * Registers AttentionImpl for the IAttention name through IFindImplClz, pairing an instance
 * factory with a one-entry set of API names.
 */
package com.duowan.makefriends.common.provider.relation.api;

import com.duowan.makefriends.relation.provider.AttentionImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * The impl of {@link IAttention}
 */
public final class IAttention_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        // A plain string, so it stays as written if IAttention is renamed or moved.
        sameImplClass.add("com.duowan.makefriends.common.provider.relation.api.IAttention");
    }

    @Override
    public AttentionImpl newImplInstance() {
        return new AttentionImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
