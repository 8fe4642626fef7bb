/*
 * Gives the hub lookup what it needs to serve IPKModulerData: getApis returns a static set holding
 * that single interface name, and each newImplInstance call builds a new PKModulerDataImpl.
 */
package com.duowan.makefriends.pkgame.data;

import com.duowan.makefriends.game.gamedata.provider.PKModulerDataImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IPKModulerData_ImplHelper implements IFindImplClz{

private static Set<String> sameImplClass = new HashSet<>(); 

	static {
		sameImplClass.add("com.duowan.makefriends.pkgame.data.IPKModulerData");
	}

	@Override
	public PKModulerDataImpl newImplInstance() {
		return new PKModulerDataImpl();
	}

	@Override
	public Set getApis() {
		return sameImplClass;
	}

}
