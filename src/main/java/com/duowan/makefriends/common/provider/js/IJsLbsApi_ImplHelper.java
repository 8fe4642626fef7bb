/*
 * Associates the IJsLbsApi interface name with JsLbsApiImpl; the static block fills the set once,
 * when the class is initialized.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.location.provider.JsLbsApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IJsLbsApi_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<String>();
	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.js.IJsLbsApi");
	}

	@Override
	public JsLbsApiImpl newImplInstance() {
		// A new JsLbsApiImpl is constructed on each call rather than reused.
		return new JsLbsApiImpl();
	}

	@Override
	public Set getApis() {
		return sameImplClass;
	}

}
