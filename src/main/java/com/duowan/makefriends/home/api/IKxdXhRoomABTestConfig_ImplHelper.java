/*
 * Maps the IKxdXhRoomABTestConfig interface name to KxdXhRoomABTestConfigImpl for IFindImplClz.
 * newImplInstance returns a newly constructed implementation on each call, and getApis returns the
 * shared static set containing only that name.
 */
package com.duowan.makefriends.home.api;

import com.duowan.makefriends.home.provider.KxdXhRoomABTestConfigImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IKxdXhRoomABTestConfig_ImplHelper implements IFindImplClz {

 private static Set<String> sameImplClass = new HashSet<>();
   static {
   sameImplClass.add("com.duowan.makefriends.home.api.IKxdXhRoomABTestConfig");
    }

    @Override
    public KxdXhRoomABTestConfigImpl newImplInstance() {
       return new KxdXhRoomABTestConfigImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
