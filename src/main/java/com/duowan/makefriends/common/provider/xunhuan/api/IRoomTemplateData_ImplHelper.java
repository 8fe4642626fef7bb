/*
 * Pairs the IRoomTemplateData interface name with RoomTemplateDataImpl through IFindImplClz.
 */
package com.duowan.makefriends.common.provider.xunhuan.api;

import com.duowan.makefriends.xunhuan.provider.RoomTemplateDataImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IRoomTemplateData_ImplHelper implements IFindImplClz{

	private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.xunhuan.api.IRoomTemplateData");
	}

	/**
	 * Returns a newly constructed RoomTemplateDataImpl each time; this helper holds no instance.
	 */
	@Override
	public RoomTemplateDataImpl newImplInstance() {
      return new RoomTemplateDataImpl();
    }

	/**
	 * Gives back the static set itself rather than a copy.
	 */
	@Override
	public Set getApis() {
      return sameImplClass;
    }

}
