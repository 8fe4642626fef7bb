/*
 * Pairs the IJsPersonalApi interface name with IJsPeronalApiImpl, which newImplInstance constructs
 * and getApis advertises via a one-name set.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.personaldata.provider.IJsPeronalApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IJsPersonalApi_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<String>();
	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.js.IJsPersonalApi");
	}

	@Override
	public IJsPeronalApiImpl newImplInstance() {
		// A separate IJsPeronalApiImpl is created for each call.
		return new IJsPeronalApiImpl();
	}

	@Override
	public Set getApis() {
		return sameImplClass;
	}

}
