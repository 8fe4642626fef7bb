/*
 * Maps the IXhBannerApi interface name to XhBannerImpl under the IFindImplClz contract.
 */
package com.duowan.makefriends.common.provider.xunhuan.api;

import com.duowan.makefriends.xunhuan.common.impl.XhBannerImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IXhBannerApi_ImplHelper implements IFindImplClz{

	private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.xunhuan.api.IXhBannerApi");
	}

	/**
	 * Each call creates a separate XhBannerImpl.
	 */
	@Override
	public XhBannerImpl newImplInstance() {
      return new XhBannerImpl();
    }

	/**
	 * Returns the shared static set, which holds one name.
	 */
	@Override
	public Set getApis() {
      return sameImplClass;
    }

}
