/*
 * Supplies a new TrueWordImpl on each newImplInstance call and reports, through getApis, the
 * single interface name that implementation serves, ITrueWord.
 */
package com.duowan.makefriends.im.api;

import java.util.HashSet;
import java.util.Set;

public final class ITrueWord_ImplHelper implements com.silencedut.hub_annotation.a {
	private static Set<String> sameImplClass =new HashSet<String>();
	static {
		sameImplClass.add("com.duowan.makefriends.im.api.ITrueWord");
	}
	@Override
	public com.duowan.makefriends.im.chat.trueword.TrueWordImpl newImplInstance() {
		return new com.duowan.makefriends.im.chat.trueword.TrueWordImpl();
	}
	@Override
	public Set getApis() {
		return sameImplClass;
	}
}
