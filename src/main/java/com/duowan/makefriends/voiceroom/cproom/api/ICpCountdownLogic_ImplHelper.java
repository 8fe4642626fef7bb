/*
 * Supplies, through IFindImplClz, a new CpCountdownLogicImpl from newImplInstance and, from
 * getApis, the one interface name it serves.
 */
package com.duowan.makefriends.voiceroom.cproom.api;

import com.duowan.makefriends.voiceroom.cproom.impl.CpCountdownLogicImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ICpCountdownLogic_ImplHelper implements IFindImplClz{

	/**
	 * Filled once when the class loads and shared by every instance of this helper.
	 */
	private final static Set<String> sameImplClass = new HashSet<String>();

	static{
		sameImplClass.add("com.duowan.makefriends.voiceroom.cproom.api.ICpCountdownLogic");
	}

	@Override
	public CpCountdownLogicImpl newImplInstance() {
		return new CpCountdownLogicImpl();
	}

	@Override
	public Set getApis() {
   	    return sameImplClass;
	}

}
