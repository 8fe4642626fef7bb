/*
 * Maps the ICrashFixer interface name to CrashFixerImpl; a static initializer puts the name in the
 * set that getApis returns, and newImplInstance returns a newly built CrashFixerImpl on each call.
 */
package com.duowan.makefriends.common.provider.crash.api;

import com.duowan.makefriends.common.provider.crash.CrashFixerImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ICrashFixer_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();

	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.crash.api.ICrashFixer");	
	}
	public CrashFixerImpl newImplInstance(){
		return new CrashFixerImpl();
	}
	public Set getApis(){
		return sameImplClass;
	}
}
