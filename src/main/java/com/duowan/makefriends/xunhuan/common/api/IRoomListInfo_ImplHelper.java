/*
 * Implements IFindImplClz by pairing the IRoomListInfo interface name with IRoomListInfoImpl,
 * which newImplInstance constructs anew on each call.
 */
package com.duowan.makefriends.xunhuan.common.api;

import com.duowan.makefriends.xunhuan.common.impl.IRoomListInfoImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IRoomListInfo_ImplHelper implements IFindImplClz{

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.xunhuan.common.api.IRoomListInfo");
    }

    @Override
    public com.duowan.makefriends.xunhuan.common.impl.IRoomListInfoImpl newImplInstance(){
        return new com.duowan.makefriends.xunhuan.common.impl.IRoomListInfoImpl();
    }

    /**
     * Returns the static set itself as a raw Set; it holds one entry, IRoomListInfo.
     */
    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
