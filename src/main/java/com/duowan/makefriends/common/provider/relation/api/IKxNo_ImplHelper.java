/*
 * Links the IKxNo name to KxNoImpl: newImplInstance creates the object and getApis returns the
 * names it covers.
 */
package com.duowan.makefriends.common.provider.relation.api;

import com.duowan.makefriends.relation.provider.KxNoImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * The impl of {@link IKxNo}
 */
public final class IKxNo_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.relation.api.IKxNo");
    }

    @Override
    public KxNoImpl newImplInstance() {
        return new KxNoImpl();
    }

    @Override
    public Set getApis() {
        // Returns the static set itself, filled with one name by the static block.
        return sameImplClass;
    }
}
