/*
 * Pairs the IRoomMainPage interface name with RoomMainPageImpl through the IFindImplClz contract.
 */
package com.duowan.makefriends.common.provider.voiceroom;

import com.duowan.makefriends.voiceroom.outside.impl.RoomMainPageImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IRoomMainPage_ImplHelper implements IFindImplClz{

	private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.voiceroom.IRoomMainPage");
	}

	/**
	 * Creates a new RoomMainPageImpl on each call; nothing here caches it.
	 */
	@Override
	public RoomMainPageImpl newImplInstance() {
      return new RoomMainPageImpl();
    }

	@Override
	public Set getApis() {
      // Hands back the static set itself, not a copy.
      return sameImplClass;
    }

}
