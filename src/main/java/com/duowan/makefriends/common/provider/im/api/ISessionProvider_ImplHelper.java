/*
 * Helper that hub_annotation uses to create SessionImpl afresh on each newImplInstance call; its
 * static set lists both ISessionLogic and ISessionProvider, so that class serves both interfaces.
 */
package com.duowan.makefriends.common.provider.im.api;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ISessionProvider_ImplHelper implements IFindImplClz
{
	private static Set<String> sameImplClass=new HashSet();
	static{
		sameImplClass.add("com.duowan.makefriends.im.api.ISessionLogic");
		sameImplClass.add("com.duowan.makefriends.common.provider.im.api.ISessionProvider");
	}

	@Override
	public com.duowan.makefriends.im.session.SessionImpl newImplInstance(){
		return new com.duowan.makefriends.im.session.SessionImpl();
	}

	@Override
	public Set getApis(){
		return sameImplClass;
	}
}
