/*
 * Registers ImGameImpl with hub_annotation; its static set names both IImGameInner and IImGame, so
 * one implementation class answers requests for either interface, and newImplInstance builds it
 * anew on each call.
 */
package com.duowan.makefriends.common.provider.im.api;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IImGame_ImplHelper implements IFindImplClz
{
	private static Set<String> sameImplClass=new HashSet();
	static{
		sameImplClass.add("com.duowan.makefriends.im.api.IImGameInner");
		sameImplClass.add("com.duowan.makefriends.common.provider.im.api.IImGame");
	}

	@Override
	public com.duowan.makefriends.im.api.ImGameImpl newImplInstance(){
		return new com.duowan.makefriends.im.api.ImGameImpl();
	}

	@Override
	public Set getApis(){
		return sameImplClass;
	}
}
