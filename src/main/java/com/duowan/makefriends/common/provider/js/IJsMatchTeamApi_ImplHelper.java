/*
 * Maps the IJsMatchTeamApi interface name to JsMatchTeamImpl: getApis reports that single name and
 * newImplInstance constructs the implementation.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.game.jsimpl.JsMatchTeamImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IJsMatchTeamApi_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<String>();
	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.js.IJsMatchTeamApi");
	}

	@Override
	public JsMatchTeamImpl newImplInstance() {
		// Every call yields a distinct JsMatchTeamImpl object.
		return new JsMatchTeamImpl();
	}

	@Override
	public Set getApis() {
		return sameImplClass;
	}

}
