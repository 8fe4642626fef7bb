/*
 * Ties the ISessionDaoApi name to SessionDaoApiImpl for IFindImplClz; getApis returns the static
 * one-name set, while newImplInstance produces a new SessionDaoApiImpl whenever it is called.
 */
package com.duowan.makefriends.common.provider.db.im.api;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ISessionDaoApi_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.db.im.api.ISessionDaoApi");
    }

    @Override
    public com.duowan.makefriends.db.im.impl.SessionDaoApiImpl newImplInstance() {
        return new com.duowan.makefriends.db.im.impl.SessionDaoApiImpl();
    }

    @Override
    public Set getApis () {
        return sameImplClass;
    }
}
