/*
 * Supplies, through IFindImplClz, a new CpLikeImpl for each call and the static set of interface
 * names that instance serves.
 */
package com.duowan.makefriends.voiceroom.cproom.api;

import com.duowan.makefriends.voiceroom.cproom.impl.CpLikeImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ICPLikeApi_ImplHelper implements IFindImplClz{

	private final static Set<String> sameImplClass = new HashSet<String>();

	static{
		// Both names map to CpLikeImpl, the same pair that ILikeNotifyReciever_ImplHelper lists.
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
