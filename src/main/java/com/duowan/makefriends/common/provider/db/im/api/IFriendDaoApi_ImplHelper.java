/*
 * Maps the IFriendDaoApi name to FriendDaoApiImpl for IFindImplClz: getApis returns the one static
 * set naming that interface, and newImplInstance creates a new FriendDaoApiImpl each time it runs.
 */
package com.duowan.makefriends.common.provider.db.im.api;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IFriendDaoApi_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.db.im.api.IFriendDaoApi");
    }

    @Override
    public com.duowan.makefriends.db.im.impl.FriendDaoApiImpl newImplInstance() {
        return new com.duowan.makefriends.db.im.impl.FriendDaoApiImpl();
    }

    @Override
    public Set getApis () {
        return sameImplClass;
    }
}
