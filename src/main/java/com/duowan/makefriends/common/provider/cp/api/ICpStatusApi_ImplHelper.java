/*
 * Ties two interface names, ICpNotifyReciever and ICpStatusApi, to the single class CpStatusImpl:
 * both names sit in the static set getApis returns, and newImplInstance constructs a new
 * CpStatusImpl per call.
 */
package com.duowan.makefriends.common.provider.cp.api;

import com.duowan.makefriends.voiceroom.cproom.impl.CpStatusImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ICpStatusApi_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();

	static {
		sameImplClass.add("com.duowan.makefriends.voiceroom.cproom.impl.ICpNotifyReciever");	
		sameImplClass.add("com.duowan.makefriends.common.provider.cp.api.ICpStatusApi");	
	}
	public CpStatusImpl newImplInstance(){
		return new CpStatusImpl();
	}
	public Set getApis(){
		return sameImplClass;
	}
}
