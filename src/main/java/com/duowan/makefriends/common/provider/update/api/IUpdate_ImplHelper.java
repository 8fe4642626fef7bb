/*
 * Supplies UpdateImpl through the IFindImplClz contract and pairs that one class with two
 * interface names, IUpdate and IUpdateApi.
 */
package com.duowan.makefriends.common.provider.update.api;

import com.duowan.makefriends.update.fullupdate.UpdateImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IUpdate_ImplHelper implements IFindImplClz{

	private static Set<String> sameImplClass = new HashSet<>();
    static {
        // HashSet keeps no order, so these two names come back from getApis in no fixed sequence.
        sameImplClass.add("com.duowan.makefriends.common.provider.update.api.IUpdate");
		sameImplClass.add("com.duowan.makefriends.update.fullupdate.api.IUpdateApi");
	}

	@Override
	public UpdateImpl newImplInstance() {
      return new UpdateImpl();
    }

	@Override
	public Set getApis() {
      return sameImplClass;
    }

}
