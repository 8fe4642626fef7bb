/*
 * Registers the IJsMoneyApi name in a one-entry static set and supplies JsMoneyApiImpl objects
 * through newImplInstance.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.gift.provider.JsMoneyApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IJsMoneyApi_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<String>();
	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.js.IJsMoneyApi");
	}

	@Override
	public JsMoneyApiImpl newImplInstance() {
		return new JsMoneyApiImpl();
	}

	@Override
	public Set getApis() {
		// Returns the same static set on every call, not a copy.
		return sameImplClass;
	}

}
