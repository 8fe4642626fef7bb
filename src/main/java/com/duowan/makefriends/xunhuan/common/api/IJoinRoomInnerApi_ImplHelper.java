/*
 * Implements IFindImplClz so that two interface names, IJoinRoomInnerApi and IXhRoomApi, share
 * XhRoomApiImpl; newImplInstance returns a new instance on each call.
 */
package com.duowan.makefriends.xunhuan.common.api;

import com.duowan.makefriends.xunhuan.common.impl.XhRoomApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IJoinRoomInnerApi_ImplHelper implements IFindImplClz{

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        // Both names sit in one static set, and getApis returns that set itself rather than a
        // copy.
        sameImplClass.add("com.duowan.makefriends.xunhuan.common.api.IJoinRoomInnerApi");
        sameImplClass.add("com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi");
    }

    @Override
    public com.duowan.makefriends.xunhuan.common.impl.XhRoomApiImpl newImplInstance(){
        return new com.duowan.makefriends.xunhuan.common.impl.XhRoomApiImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
