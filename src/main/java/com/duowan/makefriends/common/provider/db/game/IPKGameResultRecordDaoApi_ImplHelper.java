package com.duowan.makefriends.common.provider.db.game;

import com.duowan.makefriends.db.game.PKGameResultRecordDaoApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * Connects the IPKGameResultRecordDaoApi name to PKGameResultRecordDaoApiImpl: the static
 * initializer adds the name to a set that getApis returns as is, and newImplInstance builds a new
 * implementation on each call.
 */
public final class IPKGameResultRecordDaoApi_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();

	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.db.game.IPKGameResultRecordDaoApi");	
	}
	public PKGameResultRecordDaoApiImpl newImplInstance(){
		return new PKGameResultRecordDaoApiImpl();
	}
	public Set getApis(){
		return sameImplClass;
	}
}
