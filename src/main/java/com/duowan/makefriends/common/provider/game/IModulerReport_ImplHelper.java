/*
 * Maps the IModulerReport interface name to ModulerReportImpl for the hub_annotation lookup:
 * getApis returns a static one-name set, and newImplInstance builds a new ModulerReportImpl on
 * every call.
 */
package com.duowan.makefriends.common.provider.game;

import com.duowan.makefriends.game.statics.ModulerReportImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IModulerReport_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();
	
    static {
		sameImplClass.add("com.duowan.makefriends.common.provider.game.IModulerReport");
    }
	
	public IModulerReport_ImplHelper() {
		
	}

	@Override
    public ModulerReportImpl newImplInstance() {
        return new ModulerReportImpl();
    }

    @Override
    public Set getApis() {
	    return sameImplClass;
    }
}
