/*
 * Links the IXhRoomGiftProvider interface name to XhRoomGiftProviderImpl under IFindImplClz.
 */
package com.duowan.makefriends.common.provider.xunhuan.api;

import com.duowan.makefriends.xunhuan.provider.XhRoomGiftProviderImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IXhRoomGiftProvider_ImplHelper implements IFindImplClz{

	private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomGiftProvider");
	}

	/**
	 * Each call returns a newly built XhRoomGiftProviderImpl, declared as that concrete type.
	 */
	@Override
	public XhRoomGiftProviderImpl newImplInstance() {
      return new XhRoomGiftProviderImpl();
    }

	/**
	 * Returns the static one-name set, not a copy.
	 */
	@Override
	public Set getApis() {
      return sameImplClass;
    }

}
