/*
 * Supplies, through IFindImplClz, a new CpTagAndScoreImpl for each call and the one interface name
 * it answers for.
 */
package com.duowan.makefriends.voiceroom.cproom.api;

import com.duowan.makefriends.voiceroom.cproom.impl.CpTagAndScoreImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ICpTagAndScoreApi_ImplHelper implements IFindImplClz{

	/**
	 * A static set, built once at class load and shared across instances.
	 */
	private final static Set<String> sameImplClass = new HashSet<String>();

	static{
		sameImplClass.add("com.duowan.makefriends.voiceroom.cproom.api.ICpTagAndScoreApi");
	}

	@Override
	public CpTagAndScoreImpl newImplInstance() {
		return new CpTagAndScoreImpl();
	}

	@Override
	public Set getApis() {
   	    return sameImplClass;
	}

}
