/*
 * Links the IWeb interface name to IWebImpl through IFindImplClz.
 */
package com.duowan.makefriends.common.provider.web;

import com.duowan.makefriends.webactivity.logic.IWebImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IWeb_ImplHelper implements IFindImplClz{

	private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.web.IWeb");
	}

	/**
	 * Each call constructs a new IWebImpl object.
	 */
	@Override
	public IWebImpl newImplInstance() {
      return new IWebImpl();
    }

	/**
	 * Returns the static one-entry set itself, not a copy.
	 */
	@Override
	public Set getApis() {
      return sameImplClass;
    }

}
