/*
 * Pairs the IJsGamePage interface name with JsGamePageImpl, so getApis lists that one name and
 * newImplInstance supplies a matching implementation.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.game.jsimpl.JsGamePageImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IJsGamePage_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<String>();
	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.js.IJsGamePage");
	}

	@Override
	public JsGamePageImpl newImplInstance() {
		// A fresh JsGamePageImpl is created on each call, so callers share no state through this
		// helper.
		return new JsGamePageImpl();
	}

	@Override
	public Set getApis() {
		return sameImplClass;
	}

}
