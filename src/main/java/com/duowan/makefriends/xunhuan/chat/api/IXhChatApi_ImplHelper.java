/*
 * Implements IFindImplClz for XhChatImpl: getApis returns the one interface name it serves, and
 * newImplInstance builds a new XhChatImpl on each call.
 */
package com.duowan.makefriends.xunhuan.chat.api;

import com.duowan.makefriends.xunhuan.chat.impl.XhChatImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IXhChatApi_ImplHelper implements IFindImplClz{

    /**
     * Filled once by the static block; getApis hands out this set itself.
     */
    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.xunhuan.chat.api.IXhChatApi");
    }

    @Override
    public com.duowan.makefriends.xunhuan.chat.impl.XhChatImpl newImplInstance(){
        return new com.duowan.makefriends.xunhuan.chat.impl.XhChatImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
