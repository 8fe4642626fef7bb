/*
 * Pairs XhRoomApiImpl with two interface names from different packages, IJoinRoomInnerApi and
 * IXhRoomApi, under the IFindImplClz contract.
 */
package com.duowan.makefriends.common.provider.xunhuan.api;

import com.duowan.makefriends.xunhuan.common.impl.XhRoomApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IXhRoomApi_ImplHelper implements IFindImplClz{

	private static Set<String> sameImplClass = new HashSet<>();
    static {
        // These two entries sit in a HashSet, so getApis returns them in no set order.
        sameImplClass.add("com.duowan.makefriends.xunhuan.common.api.IJoinRoomInnerApi");
        sameImplClass.add("com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi");
	}

	@Override
	public XhRoomApiImpl newImplInstance() {
      return new XhRoomApiImpl();
    }

	@Override
	public Set getApis() {
      return sameImplClass;
    }

}
