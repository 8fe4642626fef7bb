/*
 * Implements IFindImplClz for XhRoomCommonLogicImpl, with IXhRoomCommonLogic as the sole interface
 * name and a new XhRoomCommonLogicImpl built on each newImplInstance call.
 */
package com.duowan.makefriends.xunhuan.common.api;

import com.duowan.makefriends.xunhuan.common.impl.XhRoomCommonLogicImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IXhRoomCommonLogic_ImplHelper implements IFindImplClz{

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic");
    }

    /**
     * Does no caching: two calls give two separate XhRoomCommonLogicImpl objects.
     */
    @Override
    public com.duowan.makefriends.xunhuan.common.impl.XhRoomCommonLogicImpl newImplInstance(){
        return new com.duowan.makefriends.xunhuan.common.impl.XhRoomCommonLogicImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
