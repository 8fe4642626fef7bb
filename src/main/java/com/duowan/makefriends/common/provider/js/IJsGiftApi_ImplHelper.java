/*
 * Registers the IJsGiftApi name in a one-entry static set and creates JsGiftApiImpl objects on
 * request through newImplInstance.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.gift.provider.JsGiftApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IJsGiftApi_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<String>();
	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.js.IJsGiftApi");
	}

	@Override
	public JsGiftApiImpl newImplInstance() {
		return new JsGiftApiImpl();
	}

	@Override
	public Set getApis() {
		// The same static set is returned every time, not a copy, so a caller's changes would be
		// seen by later callers.
		return sameImplClass;
	}

}
