/*
 * Ties the IJsHiidoApi interface name to JsHiidoImpl: the static set holds that single name and
 * newImplInstance constructs the implementation.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.settings.impl.JsHiidoImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IJsHiidoApi_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<String>();
	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.js.IJsHiidoApi");
	}

	@Override
	public JsHiidoImpl newImplInstance() {
		// Each call returns a newly constructed JsHiidoImpl.
		return new JsHiidoImpl();
	}

	@Override
	public Set getApis() {
		return sameImplClass;
	}

}
