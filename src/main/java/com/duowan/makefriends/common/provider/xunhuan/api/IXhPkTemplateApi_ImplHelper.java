/*
 * Pairs the IXhPkTemplateApi interface name with XhPkTemplateApiImpl via the IFindImplClz
 * contract.
 */
package com.duowan.makefriends.common.provider.xunhuan.api;

import com.duowan.makefriends.xunhuan.common.impl.XhPkTemplateApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IXhPkTemplateApi_ImplHelper implements IFindImplClz{

	private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.xunhuan.api.IXhPkTemplateApi");
	}

	/**
	 * Constructs a new XhPkTemplateApiImpl per call; the helper keeps no reference to it.
	 */
	@Override
	public XhPkTemplateApiImpl newImplInstance() {
      return new XhPkTemplateApiImpl();
    }

	/**
	 * Returns the same static set object each time.
	 */
	@Override
	public Set getApis() {
      return sameImplClass;
    }

}
