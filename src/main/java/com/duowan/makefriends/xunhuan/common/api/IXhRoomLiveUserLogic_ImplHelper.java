/*
 * Implements IFindImplClz for XhRoomLiveUserLogicImpl; getApis reports IXhRoomLiveUserLogic alone,
 * and newImplInstance creates a new XhRoomLiveUserLogicImpl whenever called.
 */
package com.duowan.makefriends.xunhuan.common.api;

import com.duowan.makefriends.xunhuan.common.impl.XhRoomLiveUserLogicImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IXhRoomLiveUserLogic_ImplHelper implements IFindImplClz{

    /**
     * Static, so all instances of this helper share the one set filled at class load.
     */
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.xunhuan.common.api.IXhRoomLiveUserLogic");
    }

    @Override
    public com.duowan.makefriends.xunhuan.common.impl.XhRoomLiveUserLogicImpl newImplInstance(){
        return new com.duowan.makefriends.xunhuan.common.impl.XhRoomLiveUserLogicImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
