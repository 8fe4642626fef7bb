/*
 * Pairs the IXhRoomProtoApi interface name with XhRoomProtoApiImpl via IFindImplClz; getApis gives
 * the name and newImplInstance gives the object.
 */
package com.duowan.makefriends.common.provider.xunhuan.api;

import com.duowan.makefriends.xunhuan.common.impl.XhRoomProtoApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IXhRoomProtoApi_ImplHelper implements IFindImplClz{

	private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomProtoApi");
	}

	/**
	 * Constructs a separate XhRoomProtoApiImpl each time it is called.
	 */
	@Override
	public XhRoomProtoApiImpl newImplInstance() {
      return new XhRoomProtoApiImpl();
    }

	/**
	 * Returns the static set itself.
	 */
	@Override
	public Set getApis() {
      return sameImplClass;
    }

}
