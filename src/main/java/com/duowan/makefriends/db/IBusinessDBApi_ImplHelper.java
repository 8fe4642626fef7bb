/*
 * Maps IBusinessDBApi to BusinessDBApiImpl: newImplInstance() builds a new instance on every call,
 * and getApis() returns the set of interface names this implementation serves, filled once in the
 * static block.
 */
package com.duowan.makefriends.db;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * Implement helper of {@link IBusinessDBApi}
 *
 * @ImplementHost @BusinessDBApiImpl
 */
public final class IBusinessDBApi_ImplHelper implements IFindImplClz {

	private static Set<String> sameImplClass = new HashSet<>();
	
		static {
			sameImplClass.add("com.duowan.makefriends.db.IBusinessDBApi");
	}

	@Override
	public BusinessDBApiImpl newImplInstance(){
		return new BusinessDBApiImpl();
	}

	@Override
	public Set getApis() {
		return sameImplClass;
	}
}
