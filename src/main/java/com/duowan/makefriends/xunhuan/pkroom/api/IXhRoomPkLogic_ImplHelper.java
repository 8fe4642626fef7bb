package com.duowan.makefriends.xunhuan.pkroom.api;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * Maps the interface name in sameImplClass to XhRoomPkLogicImpl (its @HubInject api); the string must equal that
 * interface's fully qualified name exactly.
 */
public final class IXhRoomPkLogic_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.xunhuan.pkroom.api.IXhRoomPkLogic");
    }

    @Override
    public com.duowan.makefriends.xunhuan.pkroom.impl.XhRoomPkLogicImpl newImplInstance() {
        return new com.duowan.makefriends.xunhuan.pkroom.impl.XhRoomPkLogicImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
