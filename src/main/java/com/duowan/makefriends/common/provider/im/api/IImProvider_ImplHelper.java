/*
 * Resolves IImProvider for hub_annotation: newImplInstance constructs a new ImProvider per call,
 * and getApis returns the static set, loaded once, that lists the served interface.
 */
package com.duowan.makefriends.common.provider.im.api;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IImProvider_ImplHelper implements IFindImplClz
{
	private static Set<String> sameImplClass=new HashSet();
	static{
		sameImplClass.add("com.duowan.makefriends.common.provider.im.api.IImProvider");
	}

	@Override
	public com.duowan.makefriends.im.api.ImProvider newImplInstance(){
		return new com.duowan.makefriends.im.api.ImProvider();
	}

	@Override
	public Set getApis(){
		return sameImplClass;
	}
}
