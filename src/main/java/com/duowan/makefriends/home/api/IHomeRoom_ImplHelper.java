/*
 * Binds the IHomeRoom interface name to HomeRoomImpl through IFindImplClz. Each newImplInstance
 * call constructs a new HomeRoomImpl, while getApis hands back the static set that holds that one
 * name.
 */
package com.duowan.makefriends.home.api;

import com.duowan.makefriends.home.provider.HomeRoomImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IHomeRoom_ImplHelper implements IFindImplClz {

 private static Set<String> sameImplClass = new HashSet<>();
   static {
   sameImplClass.add("com.duowan.makefriends.home.api.IHomeRoom");
    }

    @Override
    public HomeRoomImpl newImplInstance() {
       return new HomeRoomImpl();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
