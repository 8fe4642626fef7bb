/*
 * Links the IXhBoardApi interface name to XhBillBoardImpl, whose name differs, through
 * IFindImplClz.
 */
package com.duowan.makefriends.common.provider.xunhuan.api;

import com.duowan.makefriends.xunhuan.common.impl.XhBillBoardImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IXhBoardApi_ImplHelper implements IFindImplClz{

	private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.xunhuan.api.IXhBoardApi");
	}

	/**
	 * Builds a new XhBillBoardImpl on every call.
	 */
	@Override
	public XhBillBoardImpl newImplInstance() {
      return new XhBillBoardImpl();
    }

	/**
	 * Hands out the static set itself, not a copy.
	 */
	@Override
	public Set getApis() {
      return sameImplClass;
    }

}
