/*
 * Ties the IJsRelationApi interface name to JsRelationImpl: the static set holds that single name
 * and newImplInstance constructs the implementation.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.relation.provider.JsRelationImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IJsRelationApi_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<String>();
	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.js.IJsRelationApi");
	}

	@Override
	public JsRelationImpl newImplInstance() {
		// Each call returns a newly built JsRelationImpl.
		return new JsRelationImpl();
	}

	@Override
	public Set getApis() {
		return sameImplClass;
	}

}
