/*
 * Implements IFindImplClz: newImplInstance builds a new XhRoomGiftImpl on each call, and getApis
 * names IXhRoomGift as the interface it serves.
 */
package com.duowan.makefriends.xunhuan.gift;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IXhRoomGift_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static {
        sameImplClass.add("com.duowan.makefriends.xunhuan.gift.IXhRoomGift");
    }

    @Override
    public XhRoomGiftImpl newImplInstance() {
        return new XhRoomGiftImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
