/*
 * Binds the IJsImageApi interface name to JsImageApiImpl, exposing the name through getApis and
 * building instances through newImplInstance.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.settings.web.JsImageApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IJsImageApi_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<String>();
	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.js.IJsImageApi");
	}

	@Override
	public JsImageApiImpl newImplInstance() {
		return new JsImageApiImpl();
	}

	@Override
	public Set getApis() {
		// Hands back the shared static set itself, so every caller sees the same single-entry
		// collection.
		return sameImplClass;
	}

}
