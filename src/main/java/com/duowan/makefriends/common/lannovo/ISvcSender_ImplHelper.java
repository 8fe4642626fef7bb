/*
 * Links the interface name ISvcSender to SvcSenderImpl: getApis returns the static set filled at
 * class load, and newImplInstance builds a new SvcSenderImpl on every call.
 */
package com.duowan.makefriends.common.lannovo;

import com.duowan.makefriends.settings.svc.SvcSenderImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ISvcSender_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();

	static {
		sameImplClass.add("com.duowan.makefriends.common.lannovo.ISvcSender");	
	}
	public SvcSenderImpl newImplInstance(){
		return new SvcSenderImpl();
	}
	public Set getApis(){
		return sameImplClass;
	}
}
