/*
 * Ties the IBlackDaoApi interface name to BlackDaoApiImpl for an IFindImplClz lookup: the static
 * set holds that one name and getApis hands back that same set, while newImplInstance builds a
 * fresh impl on every call.
 */
package com.duowan.makefriends.common.provider.db.im.api;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IBlackDaoApi_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.db.im.api.IBlackDaoApi");
    }

    /**
     * Returns a new object per call, so any sharing of one instance has to happen in whoever calls
     * this.
     */
    @Override
    public com.duowan.makefriends.db.im.impl.BlackDaoApiImpl newImplInstance() {
        return new com.duowan.makefriends.db.im.impl.BlackDaoApiImpl();
    }

    @Override
    public Set getApis () {
        return sameImplClass;
    }
}
