/*
 * Through IFindImplClz, builds a fresh CpLikeImpl on each call and reports the interface names it
 * serves.
 */
package com.duowan.makefriends.voiceroom.cproom.impl;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ILikeNotifyReciever_ImplHelper implements IFindImplClz{

	private final static Set<String> sameImplClass = new HashSet<String>();

	static{
		// The same two names that ICPLikeApi_ImplHelper lists, both served by CpLikeImpl.
		sameImplClass.add("com.duowan.makefriends.voiceroom.cproom.api.ICPLikeApi");sameImplClass.add("com.duowan.makefriends.voiceroom.cproom.impl.ILikeNotifyReciever");
	}

	@Override
	public CpLikeImpl newImplInstance() {
		return new CpLikeImpl();
	}

	@Override
	public Set getApis() {
   	    return sameImplClass;
	}

}
