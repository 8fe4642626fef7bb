package com.duowan.makefriends.common.provider.db.accountinfo;

import com.duowan.makefriends.db.accountinfo.model.AccountInfoDaoApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * Names AccountInfoDaoApiImpl as the implementation of IAccountInfoDaoApi: getApis exposes the
 * one-name static set filled at class load, and newImplInstance makes a new AccountInfoDaoApiImpl
 * whenever it is called.
 */
public final class IAccountInfoDaoApi_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();

	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.db.accountinfo.IAccountInfoDaoApi");	
	}
	public AccountInfoDaoApiImpl newImplInstance(){
		return new AccountInfoDaoApiImpl();
	}
	public Set getApis(){
		return sameImplClass;
	}
}
