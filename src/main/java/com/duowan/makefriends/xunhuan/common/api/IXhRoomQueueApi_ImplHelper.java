/*
 * Implements IFindImplClz for XhRoomQueueApiImpl: IXhRoomQueueApi is the only name in its set, and
 * each newImplInstance call builds a new XhRoomQueueApiImpl.
 */
package com.duowan.makefriends.xunhuan.common.api;

import com.duowan.makefriends.xunhuan.common.impl.XhRoomQueueApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IXhRoomQueueApi_ImplHelper implements IFindImplClz{

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.xunhuan.common.api.IXhRoomQueueApi");
    }

    /**
     * No instance is kept, so callers wanting one shared object must hold on to the result.
     */
    @Override
    public com.duowan.makefriends.xunhuan.common.impl.XhRoomQueueApiImpl newImplInstance(){
        return new com.duowan.makefriends.xunhuan.common.impl.XhRoomQueueApiImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
