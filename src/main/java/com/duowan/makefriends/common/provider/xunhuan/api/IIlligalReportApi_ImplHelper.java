/*
 * Connects the IIlligalReportApi name with ILLegalReportImpl for IFindImplClz; getApis yields the
 * name and newImplInstance yields the object.
 */
package com.duowan.makefriends.common.provider.xunhuan.api;

import com.duowan.makefriends.xunhuan.common.impl.ILLegalReportImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IIlligalReportApi_ImplHelper implements IFindImplClz{

	private static Set<String> sameImplClass = new HashSet<>();
    static {
        // The set's only entry is the full interface name, held as a plain string.
        sameImplClass.add("com.duowan.makefriends.common.provider.xunhuan.api.IIlligalReportApi");
	}

	/**
	 * Returns a new instance per call.
	 */
	@Override
	public ILLegalReportImpl newImplInstance() {
      return new ILLegalReportImpl();
    }

	@Override
	public Set getApis() {
      return sameImplClass;
    }

}
