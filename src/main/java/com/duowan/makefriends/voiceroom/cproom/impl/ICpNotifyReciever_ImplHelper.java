/*
 * Supplies, through IFindImplClz, a new CpStatusImpl for each call and the set of interface names
 * it answers for.
 */
package com.duowan.makefriends.voiceroom.cproom.impl;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ICpNotifyReciever_ImplHelper implements IFindImplClz{

	private final static Set<String> sameImplClass = new HashSet<String>();

	static{
		// One CpStatusImpl serves two interfaces, and they come from different packages.
		sameImplClass.add("com.duowan.makefriends.voiceroom.cproom.impl.ICpNotifyReciever");sameImplClass.add("com.duowan.makefriends.common.provider.cp.api.ICpStatusApi");
	}

	@Override
	public CpStatusImpl newImplInstance() {
		return new CpStatusImpl();
	}

	@Override
	public Set getApis() {
   	    return sameImplClass;
	}

}
