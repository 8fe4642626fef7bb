/*
 * Links the IJsPagePerformanceApi interface name, given only as a string here, to
 * JsPagePerformaceApiImpl; getApis lists that name and newImplInstance builds the implementation.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.settings.web.JsPagePerformaceApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IJsPagePerformanceApi_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<String>();
	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.js.IJsPagePerformanceApi");
	}

	@Override
	public JsPagePerformaceApiImpl newImplInstance() {
		// Constructs a new JsPagePerformaceApiImpl each time; no instance is kept.
		return new JsPagePerformaceApiImpl();
	}

	@Override
	public Set getApis() {
		return sameImplClass;
	}

}
