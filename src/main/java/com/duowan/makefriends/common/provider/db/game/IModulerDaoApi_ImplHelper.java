package com.duowan.makefriends.common.provider.db.game;

import com.duowan.makefriends.db.game.ModulerDaoImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * Supplies ModulerDaoImpl for the IModulerDaoApi interface name: that name is the only entry in
 * the static set getApis returns, and newImplInstance constructs a separate ModulerDaoImpl on each
 * call.
 */
public final class IModulerDaoApi_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();

	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.db.game.IModulerDaoApi");	
	}
	public ModulerDaoImpl newImplInstance(){
		return new ModulerDaoImpl();
	}
	public Set getApis(){
		return sameImplClass;
	}
}
