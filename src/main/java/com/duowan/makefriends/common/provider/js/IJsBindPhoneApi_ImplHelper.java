/*
 * Links the IJsBindPhoneApi interface name to JBridgeBindPhoneImpl: getApis reports the single
 * registered name and newImplInstance builds the implementation.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.settings.web.JBridgeBindPhoneImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IJsBindPhoneApi_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<String>();
	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.js.IJsBindPhoneApi");
	}

	@Override
	public JBridgeBindPhoneImpl newImplInstance() {
		// Builds a new object on every call; nothing here caches it.
		return new JBridgeBindPhoneImpl();
	}

	@Override
	public Set getApis() {
		return sameImplClass;
	}

}
