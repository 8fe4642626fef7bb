/*
 * Tells the hub lookup which class implements ISend: getApis returns the served interface names,
 * and newImplInstance builds a new ISendImpl on each call.
 */
package com.duowan.makefriends.gift;

import com.duowan.makefriends.gift.model.ISendImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ISend_ImplHelper implements IFindImplClz {
    static private Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.gift.ISend");
    }

    @Override
    public ISendImpl newImplInstance() {
        return new com.duowan.makefriends.gift.model.ISendImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
