/*
 * Implements IFindImplClz for XhDateRoomApiImpl: getApis reports IXhDateRoomApi as the only name
 * served, and newImplInstance makes a new instance on each call.
 */
package com.duowan.makefriends.xunhuan.common.api;

import com.duowan.makefriends.xunhuan.common.impl.XhDateRoomApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IXhDateRoomApi_ImplHelper implements IFindImplClz{

    /**
     * Filled once in the static block and not changed afterward by this class.
     */
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.xunhuan.common.api.IXhDateRoomApi");
    }

    @Override
    public com.duowan.makefriends.xunhuan.common.impl.XhDateRoomApiImpl newImplInstance(){
        return new com.duowan.makefriends.xunhuan.common.impl.XhDateRoomApiImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
