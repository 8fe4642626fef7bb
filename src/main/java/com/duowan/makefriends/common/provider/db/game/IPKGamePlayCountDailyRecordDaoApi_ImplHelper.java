/*
 * Binds IPKGamePlayCountDailyRecordDaoApi to PKGamePlayCountDailyRecordDaoImpl, and each
 * newImplInstance call returns a new instance. getApis returns the static set that holds just that
 * interface name, added by the static initializer when the class loads.
 */
package com.duowan.makefriends.common.provider.db.game;

import com.duowan.makefriends.db.game.PKGamePlayCountDailyRecordDaoImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IPKGamePlayCountDailyRecordDaoApi_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();

	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.db.game.IPKGamePlayCountDailyRecordDaoApi");	
	}
	public PKGamePlayCountDailyRecordDaoImpl newImplInstance(){
		return new PKGamePlayCountDailyRecordDaoImpl();
	}
	public Set getApis(){
		return sameImplClass;
	}
}
