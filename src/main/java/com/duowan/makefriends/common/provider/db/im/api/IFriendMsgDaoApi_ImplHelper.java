package com.duowan.makefriends.common.provider.db.im.api;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IFriendMsgDaoApi_ImplHelper implements IFindImplClz {
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        // Holds the interface name as text. Moving IFriendMsgDaoApi needs this literal edited by
        // hand.
        sameImplClass.add("com.duowan.makefriends.common.provider.db.im.api.IFriendMsgDaoApi");
    }

    @Override
    public com.duowan.makefriends.db.im.impl.FriendMsgDaoApiImpl newImplInstance() {
        // A fresh FriendMsgDaoApiImpl is built on every call.
        return new com.duowan.makefriends.db.im.impl.FriendMsgDaoApiImpl();
    }

    @Override
    public Set getApis () {
        return sameImplClass;
    }
}
