/*
 * Through IFindImplClz, gives a new CpRoomRankListImpl for each call and the single interface name
 * that instance serves.
 */
package com.duowan.makefriends.voiceroom.cproom.api;

import com.duowan.makefriends.voiceroom.cproom.impl.CpRoomRankListImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ICpRoomRankList_ImplHelper implements IFindImplClz{

	private final static Set<String> sameImplClass = new HashSet<String>();

	static{
		sameImplClass.add("com.duowan.makefriends.voiceroom.cproom.api.ICpRoomRankList");
	}

	@Override
	public CpRoomRankListImpl newImplInstance() {
		return new CpRoomRankListImpl();
	}

	@Override
	public Set getApis() {
   	    // Returned as is rather than copied, so every caller sees the same static set.
   	    return sameImplClass;
	}

}
