/*
 * Gives the hub lookup what it needs to serve IPKInfoData: getApis returns a static set holding
 * that single interface name, and each newImplInstance call builds a new PKInfoDataImpl.
 */
package com.duowan.makefriends.pkgame.data;

import com.duowan.makefriends.game.gamedata.provider.PKInfoDataImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IPKInfoData_ImplHelper implements IFindImplClz{

private static Set<String> sameImplClass = new HashSet<>(); 

	static {
		sameImplClass.add("com.duowan.makefriends.pkgame.data.IPKInfoData");
	}

	@Override
	public PKInfoDataImpl newImplInstance() {
		return new PKInfoDataImpl();
	}

	@Override
	public Set getApis() {
		return sameImplClass;
	}

}
