/*
 * Associates the IJsWebApi interface name with IJsWebApiImpl; the static block adds that one name
 * when the class is initialized.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.webactivity.provider.IJsWebApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IJsWebApi_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<String>();
	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.js.IJsWebApi");
	}

	@Override
	public IJsWebApiImpl newImplInstance() {
		// Constructs a new IJsWebApiImpl on each call instead of reusing one.
		return new IJsWebApiImpl();
	}

	@Override
	public Set getApis() {
		return sameImplClass;
	}

}
