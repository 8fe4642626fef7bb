/*
 * Through IFindImplClz, builds a fresh ICpRoomLogicImpl on each call and reports the one interface
 * name it serves.
 */
package com.duowan.makefriends.voiceroom.cproom.api;

import com.duowan.makefriends.voiceroom.cproom.impl.ICpRoomLogicImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ICpRoomLogic_ImplHelper implements IFindImplClz{

	private final static Set<String> sameImplClass = new HashSet<String>();

	static{
		// The set is filled once at class load and then shared by all callers.
		sameImplClass.add("com.duowan.makefriends.voiceroom.cproom.api.ICpRoomLogic");
	}

	@Override
	public ICpRoomLogicImpl newImplInstance() {
		return new ICpRoomLogicImpl();
	}

	@Override
	public Set getApis() {
   	    return sameImplClass;
	}

}
