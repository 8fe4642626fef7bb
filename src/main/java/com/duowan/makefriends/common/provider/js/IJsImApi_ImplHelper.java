/*
 * Connects the IJsImApi name with JsImApiImpl; getApis returns the one registered name and
 * newImplInstance makes the implementation object.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.im.api.JsImApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IJsImApi_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<String>();
	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.js.IJsImApi");
	}

	@Override
	public JsImApiImpl newImplInstance() {
		// No caching: every call constructs a separate JsImApiImpl.
		return new JsImApiImpl();
	}

	@Override
	public Set getApis() {
		return sameImplClass;
	}

}
