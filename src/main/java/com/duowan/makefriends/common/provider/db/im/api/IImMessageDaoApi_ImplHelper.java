/*
 * Maps the IImMessageDaoApi name to ImMessageDaoApiImpl for IFindImplClz lookup; getApis returns
 * the static set holding only that name, and newImplInstance constructs a new ImMessageDaoApiImpl
 * on every call.
 */
package com.duowan.makefriends.common.provider.db.im.api;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IImMessageDaoApi_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.db.im.api.IImMessageDaoApi");
    }

    @Override
    public com.duowan.makefriends.db.im.impl.ImMessageDaoApiImpl newImplInstance() {
        return new com.duowan.makefriends.db.im.impl.ImMessageDaoApiImpl();
    }

    @Override
    public Set getApis () {
        return sameImplClass;
    }
}
