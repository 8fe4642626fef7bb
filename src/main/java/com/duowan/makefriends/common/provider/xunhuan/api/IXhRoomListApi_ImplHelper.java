/*
 * Maps the IXhRoomListApi interface name to XhRoomListApiImpl through the IFindImplClz contract.
 */
package com.duowan.makefriends.common.provider.xunhuan.api;

import com.duowan.makefriends.xunhuan.common.impl.XhRoomListApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IXhRoomListApi_ImplHelper implements IFindImplClz{

	private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomListApi");
	}

	/**
	 * A new XhRoomListApiImpl is made on every call.
	 */
	@Override
	public XhRoomListApiImpl newImplInstance() {
      return new XhRoomListApiImpl();
    }

	/**
	 * Yields the shared static set directly.
	 */
	@Override
	public Set getApis() {
      return sameImplClass;
    }

}
