/*
 * Lets the hub lookup map three interface names to one implementation: getApis reports the names,
 * and newImplInstance supplies a UlinkGameImpl for all of them.
 */
package com.duowan.makefriends.ulink.api;

import com.duowan.makefriends.ulink.impl.UlinkGameImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IGameController_ImplHelper implements IFindImplClz{

	/**
	 * Filled once by the static block and returned as-is by getApis, so every caller sees this
	 * same mutable set.
	 */
	private static Set<String> sameImplClass = new HashSet<>();

	static{
		sameImplClass.add("com.duowan.makefriends.ulink.api.IGameController");
		sameImplClass.add("com.duowan.makefriends.common.provider.ulink.IUlinkGame");
		sameImplClass.add("com.duowan.makefriends.common.provider.ulink.IUlinkEnvSetting");
	}

	@Override
	public UlinkGameImpl newImplInstance() {
		// Builds a new instance on each call; this helper keeps no cached copy.
		return new UlinkGameImpl();
	}

	@Override
	public Set getApis() {
		return sameImplClass;
	}
}
