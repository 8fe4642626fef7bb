/*
 * Pairs the IWxApiProvider interface name with WxPayImpl under the IFindImplClz contract.
 */
package com.duowan.makefriends.common.provider.wxapi;

import com.duowan.makefriends.wxapi.WxPayImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IWxApiProvider_ImplHelper implements IFindImplClz{

	private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.wxapi.IWxApiProvider");
	}

	/**
	 * Constructs a fresh WxPayImpl on every call.
	 */
	@Override
	public WxPayImpl newImplInstance() {
      return new WxPayImpl();
    }

	/**
	 * The set returned is the shared static field itself.
	 */
	@Override
	public Set getApis() {
      return sameImplClass;
    }

}
