/*
 * Binds the IJsShareApi interface name to IJsShareApiImpl, exposing the name through getApis and
 * building instances through newImplInstance.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.sharesdkp.provider.IJsShareApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IJsShareApi_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<String>();
	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.js.IJsShareApi");
	}

	@Override
	public IJsShareApiImpl newImplInstance() {
		// A fresh IJsShareApiImpl is produced on every call.
		return new IJsShareApiImpl();
	}

	@Override
	public Set getApis() {
		return sameImplClass;
	}

}
